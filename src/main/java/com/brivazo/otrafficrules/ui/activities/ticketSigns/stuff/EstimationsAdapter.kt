/*
 * Shows one numbered cell per ticket card, coloured by how that card was answered, and marks the
 * cell at ticketSelect. Tapping a cell sends a broadcast with the card's index so that the host
 * screen can scroll to it. The cell's index comes back from the number shown in the cell, so the
 * label written in onBindViewHolder and the parsing in onClick must stay in step.
 */
package com.brivazo.otrafficrules.ui.activities.ticketSigns.stuff

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.objects.TicketSignsCard
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayList

class EstimationsAdapter(ticketCardList: ObservableArrayList<TicketSignsCard>,
                         ticketSelect: Int) : RecyclerView.Adapter<EstimationsAdapter.MyViewHolder>(), View.OnClickListener {

    /**
     * Position of the card marked as current; only that cell shows select_img.
     */
    private val ticketSelect: Int
    private val ticketCardList: ObservableArrayList<TicketSignsCard>

    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v)

    init {
        this.ticketCardList = ticketCardList
        this.ticketSelect = ticketSelect
    }

    /**
     * One listener, this adapter, serves every cell, so the card is found from the label text
     * alone.
     */
    override fun onClick(v: View) {
        val tv = v as TextView
        // The label is position + 1, so a cell showing "5" sends ACTION_SCROLLTO = 4.
        val selectNumber = (tv.text as String).toInt()
        val intentSend = Intent().setAction("COMAND_TEST_SIGNS_ACTIVITY")
        intentSend.putExtra("ACTION_SCROLLTO", selectNumber - 1)
        v.context.sendBroadcast(intentSend)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.estimation_layout, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val ticketTitleTv = holder.itemView.findViewById<TextView>(R.id.ticket_title)
        val selectImg = holder.itemView.findViewById<ImageView>(R.id.select_img)

        val ticketSignsCard = ticketCardList[position]

        // One-based number shown to the user; onClick turns it back into a zero-based index.
        ticketTitleTv.text = "${(position + 1)}"
        // Unanswered cards get the neutral background, and answered ones get the right or wrong
        // background according to answersSelectRight.
        val currentBackgroundStringId: Int = if (ticketSignsCard.answersSelected()) {
            if (ticketSignsCard.answersSelectRight()) {
                R.drawable.answer_right_bkg
            } else {
                R.drawable.answer_wrong_bkg
            }
        } else {
            R.drawable.answer_neutral_bkg
        }
        // INVISIBLE rather than GONE keeps the marker's space, so the cells do not shift when the
        // selection moves.
        selectImg.visibility = if (ticketSelect == position) View.VISIBLE else View.INVISIBLE
        ticketTitleTv.setBackgroundResource(currentBackgroundStringId)
        ticketTitleTv.setOnClickListener(this)
    }

    override fun getItemCount(): Int {
        return ticketCardList.size
    }
}
