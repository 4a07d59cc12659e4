/*
 * Fills each estimations row with its card number, a highlight when that card reports selected
 * answers, and a marker that shows only on the row at ticketSelect, the card the strip was built
 * for.
 */
package com.brivazo.otrafficrules.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayList

class BaseExamEstimationsAdapter<T: BaseCard>(
    override val ticketCardList: ObservableArrayList<T>,
    override val ticketSelect: Int
) : BaseEstimationsAdapter<T>(ticketCardList, ticketSelect) {

     override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val holder = myViewHolder.itemView
        val ticketTitle = holder.findViewById<TextView>(R.id.ticket_title)
        val selectImg = holder.findViewById<ImageView>(R.id.select_img)
        // A null card keeps the neutral background.
        val examCard = ticketCardList[position]
        // Numbering is 1-based, so position 0 shows as 1.
        ticketTitle.text = (position + 1).toString()
        var backId = R.drawable.answer_neutral_bkg
        if (examCard != null && examCard.isAnswersSelected) {
            backId = R.drawable.answer_prev_bkg
        }
        selectImg.visibility = if (ticketSelect == position) View.VISIBLE else View.INVISIBLE
        ticketTitle.setBackgroundResource(backId)
    }


}
