/*
 * Shows one numbered cell per ticket card, coloured by whether the card's answers were chosen and
 * whether they were right. A marker appears on the cell at index ticketSelect. Tapping a cell
 * broadcasts a scroll request that carries that cell's zero-based index, read back from its label.
 */
package com.brivazo.otrafficrules.ui.activities.ticket.stuff

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.objects.TicketCard
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayList

class EstimationsAdapter (private val ticketCardList: ObservableArrayList<TicketCard>,
                          private val ticketSelect: Int)
    : RecyclerView.Adapter<EstimationsAdapter.MyViewHolder>(), View.OnClickListener {

    /**
     * Holds no view references; onBindViewHolder looks the views up on every bind.
     */
    class MyViewHolder(v: View?) : RecyclerView.ViewHolder(v!!)

    /**
     * Turns the label set in onBindViewHolder back into an index. The cell at position 4 shows
     * "5", so a tap sends 4 under ACTION_SCROLLTO.
     */
    override fun onClick(view: View) {
        ((view as TextView).text as String).toInt().apply {
            val intentToMain = Intent("Comand_TicketActivity")
            intentToMain.putExtra("ACTION_SCROLLTO", this -1)
            view.context.sendBroadcast(intentToMain)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.estimation_layout, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val mContentView = holder.itemView
        val gaussianAssessment: TextView = mContentView.findViewById(R.id.ticket_title)
        val answersSelect: ImageView = mContentView.findViewById(R.id.select_img)
        val ticketCard = ticketCardList[position]
        gaussianAssessment.text = (position+1).toString()
        val background: Int
        // The background is neutral when the card is null or has no selected answer. Otherwise
        // answersSelectRight picks the right or the wrong background.
        background = if (ticketCard != null && ticketCard.answersSelected()) {
            if (ticketCard.answersSelectRight())   R.drawable.answer_right_bkg else R.drawable.answer_wrong_bkg
        } else R.drawable.answer_neutral_bkg
        answersSelect.visibility = if (ticketSelect == position) View.VISIBLE else View.INVISIBLE
        gaussianAssessment.setBackgroundResource(background)
        // The adapter itself handles every cell's click, so one listener serves all rows.
        gaussianAssessment.setOnClickListener(this)

    }

    override fun getItemCount(): Int {
        return ticketCardList.size
    }


}
