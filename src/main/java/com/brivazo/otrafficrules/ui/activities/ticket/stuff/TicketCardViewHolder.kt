/*
 * Binds one quiz ticket into a two-sided flip card and handles taps on it. The front shows the
 * question, up to four numbered answers and optional images. The back shows the question again,
 * the text of the correct answers and a comment, which is blurred or masked when `isPaid` is
 * false. `bindView` has to run before any click, because it resets the card to its front side,
 * redraws past selections and stores the shared ticket list that `onClick` and `initEstimations`
 * read. Before any answer is selected, a tap on an answer records that choice, colours it and
 * rebuilds the estimations strip; once `answersSelected()` reports true, taps on the image,
 * question or back areas flip the card instead.
 */
package com.brivazo.otrafficrules.ui.activities.ticket.stuff

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.base.BaseCardViewHolder
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.TicketCard
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayList
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.wajahatkarim3.easyflipview.EasyFlipView

/**
 * `isPaid` decides whether the comment text is shown as is or hidden behind the purchase button.
 */
class TicketCardViewHolder(
    val itemView: View, private val customRecyclerClickListener: CustomRecyclerClickListener,
    private val isPaid: Boolean
) : BaseCardViewHolder<TicketCard>(itemView, customRecyclerClickListener), View.OnClickListener,
    View.OnLongClickListener {

    private val frontImg: ImageView = itemView.findViewById(R.id.front_img)
    private val backImg: ImageView = itemView.findViewById(R.id.back_img)
    private val flipView: EasyFlipView = itemView.findViewById(R.id.easyFlipView)
    private val questionTxv: TextView = itemView.findViewById(R.id.question_txv)
    private val answersViewList: ArrayList<TextView> = arrayListOf(
        itemView.findViewById(R.id.answerOne_txv),
        itemView.findViewById(R.id.answerTwo_txv),
        itemView.findViewById(R.id.answerThree_txv),
        itemView.findViewById(R.id.answerFour_txv)
    )
    private val questionBackTxv: TextView = itemView.findViewById(R.id.question_back_txv)
    private val answerRightTxv: TextView = itemView.findViewById(R.id.answer_right_txv)
    private val commentTxv: TextView = itemView.findViewById(R.id.comment_txv)
    private val titleComment: TextView = itemView.findViewById(R.id.title_comment)
    private val btnShow: Button = itemView.findViewById(R.id.btnShowPurchase)
    /**
     * Assigned only in `bindView`; a click handled before the first bind would throw because this
     * is still uninitialised.
     */
    private lateinit var ticketsCardList: ObservableArrayList<TicketCard>

    init {
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
        answerRightTxv.setOnClickListener(this)
        btnShow.setOnClickListener {
            // The purchase button forwards its own view and the current adapter position to the
            // shared listener.
            customRecyclerClickListener.onClick(it, absoluteAdapterPosition)
        }
    }

    override fun bindView(position: Int, objectsList: ArrayList<out ItemType>) {
        // The holder is reused for other tickets, so the old correct-answer text is cleared before
        // anything else.
        answerRightTxv.text = ""
        val ticketCard = objectsList[position] as TicketCard
        // This cast assumes the adapter always passes an `ObservableArrayList`; any other list
        // type throws a `ClassCastException` here.
        ticketsCardList = objectsList as ObservableArrayList<TicketCard>
        // A recycled holder may have been left on its back side, so it is flipped back at once,
        // with a duration of 0, before the new ticket is shown.
        if (flipView.currentFlipState == EasyFlipView.FlipState.BACK_SIDE) {
            flipView.flipDuration = 0
            flipView.flipTheView()
        }
        //front
        var visQ: Int
        (ticketCard.question ?: "").let {
            if (it.isEmpty()) visQ = View.GONE
            else {
                questionTxv.text = it
                visQ = View.VISIBLE
            }
        }
        questionTxv.visibility = visQ
        for (i in 0 until answersViewList.size) {
            val textView = answersViewList[i]
            // A null answers array is replaced on the card itself with four empty strings, so the
            // loop below never sees null.
            ticketCard.answers = ticketCard.answers ?: arrayOf("", "", "", "")
            // `getOrElse` covers arrays shorter than four and the Elvis operator covers null
            // entries; for example, a three-answer ticket gets "" at index 3, and that view is
            // hidden.
            val answer = ticketCard.answers!!.getOrElse(i) { "" } ?: ""
            if (answer.isEmpty()) visQ = View.GONE
            else {
                textView.text = "${i + 1}. $answer"
                visQ = View.VISIBLE
                // Every visible answer is reset to the neutral background first, so only the
                // selections reapplied below are coloured.
                textView.setBackgroundResource(R.drawable.answer_neutral_bkg)
                textView.setOnClickListener(this)
            }
            textView.visibility = visQ
        }

        ticketCard.answerSelects?.forEach { sel ->
            if (sel - 1 > -1 && sel - 1 < answersViewList.size) { //есть у тебя такой вариант ответа?
                answersViewList[sel - 1].setBackgroundResource(
                    if (ticketCard.answerSelectRight(sel)) R.drawable.answer_right_bkg
                    else R.drawable.answer_wrong_bkg
                )
            }
        }
        //back
        (ticketCard.question ?: "").let {
            if (it.isEmpty()) visQ = View.GONE
            else {
                questionBackTxv.text = it
                visQ = View.VISIBLE
            }
        }
        questionBackTxv.visibility = visQ
        var text = ""
        // Each valid correct number adds that answer view's shown text, including its "n. "
        // prefix, to the back side. Lines are separated by newlines, and the text is set before
        // each newline is added, so there is no trailing newline.
        ticketCard.corrects?.let { corrects ->
            corrects.forEach { i ->
                if (i - 1 > (-1) && i - 1 < answersViewList.size) {
                    text += answersViewList[i - 1].text
                    answerRightTxv.text = text
                    text += "\n"
                }
            }
        }
        // If no correct number was in range, `text` stays empty and the back-side answer is
        // hidden.
        answerRightTxv.visibility =
            if (text.isEmpty()) View.GONE else View.VISIBLE
        //comment
        (ticketCard.comment ?: "").let {
            // With no comment, the comment, its title and the purchase button are all hidden.
            if (it.isEmpty()) {
                visQ = View.GONE
                btnShow.visibility = View.GONE
            } else {
                var comment: String = it
                if (isPaid) {
                    btnShow.visibility = View.GONE
                } else {
                    btnShow.visibility = View.VISIBLE
                    // unpaid: blur the comment where supported, otherwise mask it
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val effect =
                            RenderEffect.createBlurEffect(20F, 20F, Shader.TileMode.CLAMP)
                        commentTxv.setRenderEffect(effect)
                    } else {
                        // Below Android 12, `RenderEffect` is not available, so a fixed
                        // placeholder replaces the real text instead.
                        comment = "*** ****** **** *** ********. ******** **** ***********, ****** **** "
                    }
                }
                commentTxv.text = comment
                visQ = View.VISIBLE
            }
        }
        questionTxv.setOnClickListener(this)
        questionBackTxv.setOnClickListener(this)
        answerRightTxv.setOnClickListener(this)
        commentTxv.setOnClickListener(this)
        // At this point `visQ` holds the comment's visibility, because the comment block above was
        // the last to set it.
        commentTxv.visibility = visQ
        titleComment.visibility = visQ
        // Both sides load the same image path with a 10% thumbnail first and fall back to the
        // accent colour on error.
        if (ticketCard.img != "") {
            Glide.with(itemView.context).load("https://www.quizhost.example/" + ticketCard.img)
                .error(R.color.colorAccent)
                .thumbnail(0.1f)
                .into(backImg)
            Glide.with(itemView.context).load("https://www.quizhost.example/" + ticketCard.img)
                .error(R.color.colorAccent)
                .thumbnail(0.1f)
                .into(frontImg)
            frontImg.setOnClickListener(this)
            backImg.setOnClickListener(this)
            frontImg.visibility = View.VISIBLE
            backImg.visibility = View.VISIBLE
        } else {
            frontImg.visibility = View.GONE
            backImg.visibility = View.GONE
        }
    }

    private fun initEstimations(textView: TextView) {
        // The estimations list is found through the tapped view's root view, so it sits outside
        // this card's own layout.
        val rvEstimations = textView.rootView.findViewById<RecyclerView>(R.id.recyclerView_estimations)
        rvEstimations.setHasFixedSize(true)
        rvEstimations.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(rvEstimations.context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
        val pos = absoluteAdapterPosition
        rvEstimations.adapter = EstimationsAdapter(ticketsCardList, pos)
        // Scrolls to the start of the block of ten that holds this ticket; for example, position
        // 27 scrolls to 20.
        rvEstimations.scrollToPosition(pos / 10 * 10)
    }

    private fun verifyAnswer(textView: TextView, ticketCard: TicketCard, selectAnswerId: Int) {
        initEstimations(textView)
        val bkg: Int
        if (ticketCard.answerSelectRight(selectAnswerId)) bkg = R.drawable.answer_right_bkg
        else {
            // When the chosen answer is wrong, the first right answer is highlighted as well.
            ticketCard.corrects?.find { it != selectAnswerId }?.let {
                val answerId: Int = it - 1
                if (answerId > (-1) && answerId < answersViewList.size)
                    answersViewList[answerId].setBackgroundResource(R.drawable.answer_right_bkg)
            }
            bkg = R.drawable.answer_wrong_bkg
        }
        textView.setBackgroundResource(bkg)
    }

    /**
     * Positions that are no longer valid, such as -1 during removal, are ignored.
     */
    override fun onClick(view: View) {
        val pos = absoluteAdapterPosition
        if (pos !in ticketsCardList.indices) return
        val ticketCard: TicketCard = ticketsCardList[pos]
        val id = view.id

        // After answers are selected, only the listed areas respond: they flip the card with a 450
        // ms animation and notify the listener. Taps on answers do nothing.
        if (ticketCard.answersSelected()) when (id) {
            R.id.front_img, R.id.back_img, R.id.question_txv, R.id.question_back_txv,
            R.id.answer_right_txv, R.id.easyFlipView -> {
                flipView.flipDuration = 450
                flipView.flipTheView()
                customRecyclerClickListener.onClick(view, adapterPosition)
                return
            }
        }
        else {
            // Answer views map to 1-based numbers; any other view gives 0 and is ignored below.
            val selectAnswerId: Int = when (id) {
                R.id.answerOne_txv -> 1
                R.id.answerTwo_txv -> 2
                R.id.answerThree_txv -> 3
                R.id.answerFour_txv -> 4
                else -> 0
            }
            if (selectAnswerId > 0) {
                ticketCard.setAnswerSelect(selectAnswerId)
                // Removing and then adding the number leaves it at the end of `answerSelects`.
                ticketCard.answerSelects!!.remove(selectAnswerId)
                ticketCard.answerSelects!!.add(selectAnswerId)
                // The changed card is written back to the same index of the shared list.
                ticketsCardList[pos] = ticketCard
                verifyAnswer(view as TextView, ticketCard, selectAnswerId)
            }
        }

    }

}
