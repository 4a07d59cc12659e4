/*
 * Binds one ExamCard to a result card: the question, up to four numbered answers, a comment and an
 * optional image. Each of these is hidden when empty. Answers first get a neutral background.
 * Wrongly selected ones are then painted wrong, and every correct one painted right last. That
 * order decides the final color, so a correct answer always ends green even if it was also
 * selected.
 */
package com.brivazo.otrafficrules.ui.activities.resultExam.stuff

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.base.BaseCardViewHolder
import com.brivazo.otrafficrules.objects.ExamCard
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener

class ResultExamCardViewHolder(
    itemView: View,
    private val customRecyclerClickListener: CustomRecyclerClickListener
) : BaseCardViewHolder<ExamCard>(itemView, customRecyclerClickListener) {
    private val frontImg = itemView.findViewById<ImageView>(R.id.front_img)
    private val questionTxv = itemView.findViewById<TextView>(R.id.question_txv)
    /**
     * Fixed four slots; position i holds answer i+1, and answers past the fourth are never shown.
     */
    private val answersList: ArrayList<TextView> = arrayListOf(
        itemView.findViewById(R.id.answerOne_txv),
        itemView.findViewById(R.id.answerTwo_txv),
        itemView.findViewById(R.id.answerThree_txv),
        itemView.findViewById(R.id.answerFour_txv)
    )
    private val commentTxv = itemView.findViewById<TextView>(R.id.comment_txv)
    private val titleComment = itemView.findViewById<TextView>(R.id.title_comment)

    override fun bindView(position: Int, objectsList: ArrayList<out ItemType>) {
        val card = objectsList[position] as ExamCard
        var text: String? = card.question ?: ""
        if (text == "") {
            questionTxv.visibility = View.GONE
        } else {
            questionTxv.text = text
            questionTxv.visibility = View.VISIBLE
        }

        var i = 0
        for (textView: TextView in answersList) {
            // A null answers array is replaced on the card itself with four empty strings, hiding
            // every slot.
            if (card.answers == null) card.answers = arrayOf("", "", "", "")
            // Indices past the array end count as empty, so a two-answer card hides slots three
            // and four.
            text =
                if (i in 0 until card.answers!!.size) (if (card.answers!![i] == null) "" else card.answers!![i])
                else ""
            if (text == "") {
                textView.visibility = View.GONE
            } else {
                // For i = 1 this shows "2. " followed by the answer.
                textView.text = "${i + 1}. $text"
                // Reset on every bind because recycled holders may still carry a right or wrong
                // background.
                textView.setBackgroundResource(R.drawable.answer_result_neutral_bkg)
                textView.visibility = View.VISIBLE
            }
            i++
        }

        // Selected answers are 1-based; mark the wrong ones
        card.answerSelects?.let {
            for (select in it){
                val answer = select - 1
                // Out-of-range selections are ignored, e.g. select 0 gives -1 and select 5 gives
                // 4; both are skipped.
                if (answer <= -1 || answer >= answersList.size) continue
                // Selections for which answerSelectRight is true keep their current background
                // here.
                if (card.answerSelectRight(select)) continue else
                answersList[answer].setBackgroundResource(R.drawable.answer_wrong_bkg)
            }
        }

        // corrects must not be null, and this pass runs after the wrong-answer pass so right
        // answers win.
        for (select in card.corrects!!){
            val answer = select - 1
            if (answer <= -1 || answer >= answersList.size) continue else
            answersList[answer].setBackgroundResource(R.drawable.answer_right_bkg)
        }

        // A null comment is treated like an empty one and hides both the comment and its title.
        text = if (card.comment == null) "" else card.comment
        if (text == "") {
            commentTxv.visibility = View.GONE
            titleComment.visibility = View.GONE
        } else {
            commentTxv.text = text
            commentTxv.visibility = View.VISIBLE
            titleComment.visibility = View.VISIBLE
        }

        // Load failures show the accent color, and thumbnail(0.1f) first shows a tenth-size
        // preview.
        if (card.img != "") {
            Glide.with(itemView.context)
                .load("https://www.testsite.example/" + card.img)
                .error(R.color.colorAccent)
                .thumbnail(0.1f)
                .into(frontImg)
            frontImg.visibility = View.VISIBLE
        } else {
            frontImg.visibility = View.GONE
        }
    }
}
