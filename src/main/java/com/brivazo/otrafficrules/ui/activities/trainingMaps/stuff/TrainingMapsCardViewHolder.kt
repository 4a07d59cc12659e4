/*
 * Binds one TrainingMapsCard to a flip-card item of a RecyclerView. bindView turns the card back
 * to its front side, fills the question, answer and description texts, and loads the card image
 * with Glide. A tap flips the card with animation and reports the adapter position to the shared
 * click listener. Because bindView clears every field that is missing, a reused holder never shows
 * data from an earlier card.
 */
package com.brivazo.otrafficrules.ui.activities.trainingMaps.stuff

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.base.BaseCardViewHolder
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.TrainingMapsCard
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.wajahatkarim3.easyflipview.EasyFlipView

class TrainingMapsCardViewHolder(itemView: View,
                                 private val customRecyclerClickListener: CustomRecyclerClickListener) : BaseCardViewHolder<TrainingMapsCard>(itemView, customRecyclerClickListener)
        , View.OnClickListener, View.OnLongClickListener {

    private val textDescription = itemView.findViewById<TextView>(R.id.text_description)
    private val frontImg = itemView.findViewById<ImageView>(R.id.front_img)
    private val textAnswer = itemView.findViewById<TextView>(R.id.text_answer)
    private val textQuestionFront = itemView.findViewById<TextView>(R.id.text_question_front)
    private val textQuestionBack = itemView.findViewById<TextView>(R.id.text_question_back)
    private val flipView = itemView.findViewById<EasyFlipView>(R.id.easyFlipView)

    init {
        // Taps on the description and on the whole item both go to onClick, so either one flips
        // the card.
        textDescription.setOnClickListener(this)
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
    }

    /**
     * Empty fields are cleared, so a recycled holder shows no text or image of the card bound
     * before.
     */
    override fun bindView(position: Int, objectsList: ArrayList<out ItemType>) {
        // The item at this position must be a TrainingMapsCard, or the cast throws
        // ClassCastException.
        val trainingMapsCard = objectsList[position] as TrainingMapsCard

        // Recycled holders may still show the back side; reset it without animation
        if (flipView.currentFlipState == EasyFlipView.FlipState.BACK_SIDE){
            // Duration 0 makes the flip instant. onClick sets 450 again before each tap flip.
            flipView.flipDuration = 0
            flipView.flipTheView()
        }

        if (trainingMapsCard.question != null && trainingMapsCard.question != "") {
            // The question goes on both sides, so it stays visible after a flip.
            textQuestionFront.text = trainingMapsCard.question
            textQuestionBack.text = trainingMapsCard.question
        } else {
            textQuestionFront.text = ""
            textQuestionBack.text = ""
        }

        if (trainingMapsCard.answer != null && trainingMapsCard.answer != "") {
            textAnswer.text = trainingMapsCard.answer
        } else {
            textAnswer.text = ""
        }

        if (trainingMapsCard.description != null && trainingMapsCard.description != "") {
            textDescription.text = trainingMapsCard.description
        } else {
            textDescription.text = ""
        }

        // A null or empty img clears the image instead of building an address.
        if (trainingMapsCard.img != null && trainingMapsCard.img != ""){
            // The img value is a relative path added to a fixed host. If loading fails, the accent
            // colour is shown, and a thumbnail at 0.1 of full size appears first.
            Glide.with(itemView.context)
                    .load("https://www.quizcards.example/${trainingMapsCard.img}")
                    .error(R.color.colorAccent)
                    .thumbnail(0.1f)
                    .into(frontImg)
        } else {
            Glide.with(itemView.context).clear(frontImg)
        }
    }

    override fun onClick(view: View) {
        // Restores the animated duration, since bindView may have left it at 0.
        flipView.flipDuration = 450
        flipView.flipTheView()
        // adapterPosition can be RecyclerView.NO_POSITION if the holder is being removed when
        // tapped.
        customRecyclerClickListener.onClick(view, adapterPosition)
    }
}
