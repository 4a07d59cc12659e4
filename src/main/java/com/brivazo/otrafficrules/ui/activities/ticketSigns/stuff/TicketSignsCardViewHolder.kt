/*
 * Binds one traffic-sign ticket card that has a flippable front and back, and handles taps on it.
 * The front shows the question, up to four answers and the image. The back shows the question
 * again, the correct answers joined together, the comment (hidden behind a purchase button when
 * not paid) and the same image. `bindView` stores the adapter's list in `ticketsCardList`, and
 * `onClick` later reads that list and writes the card back into it, so a bind must come before any
 * tap. Tapping an answer records it, colours the result and rebuilds the estimations strip.
 * Tapping the question or the image flips the card, but only once the card has been answered.
 */
package com.brivazo.otrafficrules.ui.activities.ticketSigns.stuff

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.base.BaseCardViewHolder
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.TicketSignsCard
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayList
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.wajahatkarim3.easyflipview.EasyFlipView

class TicketSignsCardViewHolder(
    itemView: View, private val customRecyclerClickListener: CustomRecyclerClickListener, private val isPaid: Boolean
) : BaseCardViewHolder<TicketSignsCard>(itemView, customRecyclerClickListener) {
    /**
     * Set on each `bindView` and read by `onClick` and `initEstimations`, so it is not initialised
     * until the holder has been bound once.
     */
    private lateinit var ticketsCardList: ObservableArrayList<TicketSignsCard>
    private val frontImg = itemView.findViewById<ImageView>(R.id.front_img)
    private val backImg = itemView.findViewById<ImageView>(R.id.back_img)
    private val flipView = itemView.findViewById<EasyFlipView>(R.id.easyFlipView)
    private val questionTxv = itemView.findViewById<TextView>(R.id.question_txv)
    /**
     * The list order fixes the answer ids: index 0 holds answer 1 and index 3 holds answer 4. The
     * backgrounds, the correct-answer text and `onClick` all use this 1-based mapping.
     */
    private val answersViewList: ArrayList<TextView> = arrayListOf(
        itemView.findViewById(R.id.answerOne_txv), itemView.findViewById(R.id.answerTwo_txv),
        itemView.findViewById(R.id.answerThree_txv), itemView.findViewById(R.id.answerFour_txv)
    )
    private val questionBackTxv = itemView.findViewById<TextView>(R.id.question_back_txv)
    private val answerRightTxv = itemView.findViewById<TextView>(R.id.answer_right_txv)
    private val commentTxv = itemView.findViewById<TextView>(R.id.comment_txv)
    private val titleComment = itemView.findViewById<TextView>(R.id.title_comment)
    /**
     * Purchase button; its tap goes straight to the listener with the absolute position instead of
     * through this holder's `onClick`.
     */
    private val BtnShow = itemView.findViewById<Button>(R.id.btnShowPurchase)

    init {
        // The holder itself handles clicks and `onClick` dispatches on the view id, so every child
        // view that should react is given this same listener during binding.
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)

        BtnShow.setOnClickListener { customRecyclerClickListener.onClick(it, absoluteAdapterPosition) }
    }

    override fun bindView(
        position: Int,
        objectsList: ArrayList<out ItemType>
    ) {
        val ticketCard = objectsList[position] as TicketSignsCard
        // The list reference is kept so that `onClick` can write the modified card back into the
        // same list.
        ticketsCardList = objectsList as ObservableArrayList<TicketSignsCard>

        // Обнуляем флип
        if(flipView.currentFlipState == EasyFlipView.FlipState.BACK_SIDE) {
            // A recycled holder may still show the back side from an earlier card, so it is
            // flipped back to the front with no animation before new data is shown.
            flipView.flipDuration = 0
            flipView.flipTheView()
        }

        // Вопрос переднего плана билета
        val question: String? = ticketCard.question ?: ""
        // An empty question hides its view instead of leaving a blank row.
        questionTxv.visibility = if (question == "") View.GONE else {questionTxv.text = question; View.VISIBLE}
        questionTxv.setOnClickListener(this)
        // Ответы на вопрос переднего плана билета
        for ((position, answersView) in answersViewList.withIndex()) {
            // Missing answers are replaced on the card by four empty strings so the indexing below
            // cannot hit null.
            ticketCard.answers = ticketCard.answers ?: arrayOf("", "", "", "")
            // Positions past the array give "", so a card with two answers hides the third and
            // fourth views.
            val answer = if(position in 0 until ticketCard.answers!!.size) ticketCard.answers!![position] ?: "" else ""
            // A visible answer at index 2 reads "3. text". The neutral background is reset because
            // a recycled view may still carry the right or wrong colour from another card.
            answersView.visibility = if (answer == "") View.GONE else {
                answersView.text = "${position + 1}. $answer"
                answersView.setBackgroundResource(R.drawable.answer_neutral_bkg)
                answersView.setOnClickListener(this)
                View.VISIBLE
            }
        }
        // Цвет фона выбранных ответов
        ticketCard.answerSelects?.forEach { answerId ->
            if ((answerId - 1) in 0..answersViewList.size-1) {
                // Ids are 1-based, so id 3 colours `answersViewList[2]`; ids outside 1..4 are
                // skipped.
                if (ticketCard.answerSelectRight(answerId)) {
                    answersViewList[answerId - 1].setBackgroundResource(R.drawable.answer_right_bkg)
                } else answersViewList[answerId - 1].setBackgroundResource(R.drawable.answer_wrong_bkg)
            }
        }

        // Вопрос обратной стороны билета
        val questionRight: String? = ticketCard.question?:""
        questionBackTxv.visibility = if (questionRight == "") View.GONE else {
            questionBackTxv.text = questionRight
            View.VISIBLE
        }
        // Ответ на вопрос обратной стороны билета
        questionBackTxv.setOnClickListener(this)
        // Builds the back-side answer from the texts of the correct answer views, which already
        // carry the "n. " prefix. `text` is set before the newline is added, so `corrects` [1, 3]
        // shows "1. a\n3. c" with no trailing newline.
        answerRightTxv?.apply {
            var answer = ""
            ticketCard.corrects?.forEach { answerId ->
                if ((answerId - 1) in 0..answersViewList.size-1) {
                    answer += answersViewList[answerId - 1].text
                    text = answer
                    answer += "\n"
                }
            }
            // Hidden when no correct id falls within 1..4.
            visibility = if (answer == "") View.GONE else View.VISIBLE
            setOnClickListener(this@TicketSignsCardViewHolder)
        }
        // Пояснение к ответу обратной стороны билета
        var comment = ticketCard.comment ?: ""
        commentTxv?.apply {
            // For unpaid users the purchase button is shown. On API 31 and above the comment is
            // blurred with `RenderEffect`, which needs API 31. Below that, the text is replaced by
            // a placeholder.
            visibility = if (comment == "") View.GONE else {
                if(isPaid) BtnShow.visibility = View.GONE
                else {
                    BtnShow.visibility = View.VISIBLE
                    if (Build.VERSION.SDK_INT >= 31) {
                        commentTxv.setRenderEffect(RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.CLAMP))
                    }else{
                        // Без размытия пояснение заменяется заглушкой
                        comment = "*** ****** **** *** ********. ******** **** ***********, ****** **** "
                    }
                }
                text = comment
                View.VISIBLE
            }
            // The title follows the final value of `comment`, so the non-empty placeholder keeps
            // it visible.
            if(comment == ""){
                titleComment.visibility = View.GONE
            }else{
                titleComment.visibility = View.VISIBLE
            }
        }

        // Both sides load the same image. A 10% thumbnail is shown while loading, and the accent
        // colour is shown on error.
        if (ticketCard.img != "") {
            Glide.with(itemView.context)
                .load("https://www.roadquiz.example/${ticketCard.img}").error(R.color.colorAccent).thumbnail(0.1f)
                .into(backImg)
            Glide.with(itemView.context)
                .load("https://www.roadquiz.example/${ticketCard.img}").error(R.color.colorAccent).thumbnail(0.1f)
                .into(frontImg)
            // The images act as flip targets through `onClick`.
            frontImg.setOnClickListener(this)
            backImg.setOnClickListener(this)
            frontImg.visibility = View.VISIBLE
            backImg.visibility = View.VISIBLE
        } else {
            frontImg.visibility = View.GONE
            backImg.visibility = View.GONE
        }
    }

    private fun initEstimations(questionView: TextView) {
        // The estimations list is found from the root view, outside this item's own layout.
        questionView.rootView.findViewById<RecyclerView>(R.id.recyclerView_estimations).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = EstimationsAdapter(ticketsCardList, adapterPosition)
            // Scrolls to the start of the block of ten that contains the card: position 23 gives
            // index 2, so it scrolls to 20.
            val index = adapterPosition/10
            scrollToPosition(index*10)
        }
    }

    private fun verifyAnswer(
        answerView: TextView,
        ticketCard: TicketSignsCard,
        answerId: Int
    ) {
        initEstimations(answerView)
        // Assumes the choice is right and switches to the wrong background only when
        // `answerSelectRight` fails.
        var background = R.drawable.answer_right_bkg
        if (!ticketCard.answerSelectRight(answerId)) {
            try {
                // `corrects` is searched for an id different from the chosen one, falling back to
                // 0, which fails the range check. Any exception here, such as one from `!!` on
                // null `corrects`, is ignored, so the chosen view is still coloured.
                val answerRightId = ticketCard.corrects!!.find { it != answerId } ?: 0
                if ((answerRightId - 1) in 0..answersViewList.size-1) {
                    answersViewList[answerRightId - 1].setBackgroundResource(R.drawable.answer_right_bkg)
                }
            } catch (e: Exception) { }
            background = R.drawable.answer_wrong_bkg
        }
        answerView.setBackgroundResource(background)
    }

    override fun onClick(view: View) {
        // `absoluteAdapterPosition` can be `NO_POSITION` (-1) while the layout is changing, so
        // out-of-range taps are dropped.
        val position = absoluteAdapterPosition
        if (position !in ticketsCardList.indices) return
        val ticketCard = ticketsCardList[position]

        when (view.id) {
            R.id.front_img, R.id.question_txv, R.id.back_img,
            R.id.question_back_txv, R.id.easyFlipView -> {
                // The card flips only after an answer has been selected. The duration is set back
                // to 450 because `bindView` may have left it at 0.
                if (ticketCard.answersSelected()) {
                    flipView.flipDuration = 450
                    flipView.flipTheView()
                    customRecyclerClickListener.onClick(view, adapterPosition)
                }
            }

            // Ответ можно выбрать, пока ответы ещё не выбраны
            else -> if (!ticketCard.answersSelected()) {
                // Maps the tapped view to answer id 1..4. Any other view gives 0 and is ignored.
                when (view.id) {
                    R.id.answerOne_txv -> 1
                    R.id.answerTwo_txv -> 2
                    R.id.answerThree_txv -> 3
                    R.id.answerFour_txv -> 4
                    else -> 0
                }.also { answerId ->
                    if (answerId > 0) {
                        // Removing and then adding keeps a single entry for this id in
                        // `answerSelects`.
                        ticketCard.setAnswerSelect(answerId)
                        ticketCard.answerSelects!!.remove(answerId)
                        ticketCard.answerSelects!!.add(answerId)
                        // Writes the updated card back at its index in the shared list before the
                        // views are recoloured.
                        ticketsCardList[position] = ticketCard
                        verifyAnswer(view as TextView, ticketCard, answerId)
                    }
                }
            }
        }
    }
}
