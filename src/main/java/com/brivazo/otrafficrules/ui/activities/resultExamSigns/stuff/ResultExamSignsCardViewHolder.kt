/*
 * Renders one ExamSignsCard into a recycled card row. The row shows the question, up to four
 * numbered answers, a comment with its title, and an image loaded with Glide. Any text that is
 * null or empty hides its view. Each bind first resets every answer to the neutral background. It
 * then marks the user's selections that answerSelectRight rejects as wrong, and finally marks the
 * correct answers as right. Because the right marks come last, a correct answer never keeps the
 * wrong background.
 */
package com.brivazo.otrafficrules.ui.activities.resultExamSigns.stuff

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.base.BaseCardViewHolder
import com.brivazo.otrafficrules.objects.ExamSignsCard
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener

class ResultExamSignsCardViewHolder(itemView: View, customRecyclerClickListener: CustomRecyclerClickListener) :
    BaseCardViewHolder<ExamSignsCard>(itemView, customRecyclerClickListener) {
    private val frontImg: ImageView = itemView.findViewById(R.id.front_img)
    private val questionTxv: TextView = itemView.findViewById(R.id.question_txv)

    /**
     * Index i holds answer number i + 1, which is the 1-based numbering used by answerSelects and
     * corrects.
     */
    private val answersViewList =  arrayListOf<TextView>(
        itemView.findViewById(R.id.answerOne_txv),
        itemView.findViewById(R.id.answerTwo_txv),
        itemView.findViewById(R.id.answerThree_txv),
        itemView.findViewById(R.id.answerFour_txv)
    )

    private val commentTxv: TextView = itemView.findViewById(R.id.comment_txv)
    private val titleComment: TextView = itemView.findViewById(R.id.title_comment)

    override fun bindView(position: Int, objectsList: ArrayList<out ItemType>) {
        // Throws ClassCastException if the item at this position is not an ExamSignsCard.
        val signsCard = objectsList[position] as ExamSignsCard

        val question =  signsCard.question ?: ""
        questionTxv.visibility = if (question == "") {
            View.GONE
        } else {
            questionTxv.text = question
            View.VISIBLE
        }

        for(i in answersViewList.indices) {
            val each = answersViewList[i]
            // Writes the default back into the card, so a card with null answers keeps four empty
            // strings afterwards and all four answer rows are hidden.
            signsCard.answers = signsCard.answers ?: arrayOf("", "", "", "")
            // Positions past the array end count as empty; with three answers, the fourth view is
            // hidden.
            val answer = if (i >= 0 && i < signsCard.answers!!.size) {
                signsCard.answers!![i] ?: ""
            } else {
                ""
            }
            each.visibility = if (answer == "") {
                View.GONE
            } else {
                each.text = "${i+1}. $answer"
                // The reset is needed because view holders are reused, and otherwise the marks
                // from a previous card would stay.
                each.setBackgroundResource(R.drawable.answer_result_neutral_bkg)
                View.VISIBLE
            }
        }

        signsCard.answerSelects?.forEach { answerSelectText ->
            val answerNumber = answerSelectText.toInt()
            if (answerNumber - 1 > -1 && answerNumber - 1 < answersViewList.size) {
                if (!signsCard.answerSelectRight(answerNumber)) {
                    answersViewList[answerNumber - 1].setBackgroundResource(R.drawable.answer_wrong_bkg)
                }
            }
        }
        signsCard.corrects?.forEach { correctNumberText ->
            val correctNumber = correctNumberText.toInt()
            if (correctNumber - 1 >= 0 && correctNumber - 1 < answersViewList.size) {
                answersViewList[correctNumber - 1].setBackgroundResource(R.drawable.answer_right_bkg)
            }
        }

        val comment =  signsCard.comment ?: ""
        commentTxv.visibility = if (comment == "") {
            View.GONE
        } else {
            commentTxv.text = comment
            View.VISIBLE
        }
        // The "comment" title appears and disappears together with the comment text.
        titleComment.visibility = commentTxv.visibility

        if (signsCard.img != "") {
            // The img path is appended to a fixed base URL. Glide first shows a preview at a tenth
            // of the full size, and it shows colorAccent if the load fails.
            Glide.with(itemView.context)
                .load("https://www.signs-quiz.example/" + signsCard.img)
                .error(R.color.colorAccent)
                .thumbnail(0.1f)
                .into(frontImg)
            frontImg.visibility = View.VISIBLE
        } else {
            frontImg.visibility = View.GONE
        }

    }
}
