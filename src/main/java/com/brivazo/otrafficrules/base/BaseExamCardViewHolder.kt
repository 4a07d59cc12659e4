/*
 * Exam card holder that shows a question, up to four answer rows and an optional image on a flip
 * view, and hides the answers from unpaid users. bindView turns the card to its front, fills the
 * text and image, then highlights stored selections. onClick toggles the tapped answer in the
 * card's answerSelects and, on a new selection, rebuilds the estimations strip. ticketCards is set
 * only in bindView, so onClick must come after binding.
 */
package com.brivazo.otrafficrules.base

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
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayList
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.wajahatkarim3.easyflipview.EasyFlipView

class BaseExamCardViewHolder<T: BaseCard>(
    itemView: View,
    private val customRecyclerClickListener: CustomRecyclerClickListener,
    private val isPaid: Boolean
): BaseCardViewHolder<T>(itemView = itemView, customRecyclerClickListener = customRecyclerClickListener) {
    private val frontImg: ImageView
    private val flipView: EasyFlipView
    private val questionTxv: TextView
    private val answersViewList: MutableList<TextView>
    private val btnShow: Button

    init {
        frontImg = itemView.findViewById<ImageView>(R.id.front_img)
        flipView = itemView.findViewById<EasyFlipView>(R.id.easyFlipView)
        questionTxv = itemView.findViewById<TextView>(R.id.question_txv)
        answersViewList = ArrayList<TextView>()
        answersViewList.add(itemView.findViewById<TextView>(R.id.answerOne_txv))
        answersViewList.add(itemView.findViewById<TextView>(R.id.answerTwo_txv))
        answersViewList.add(itemView.findViewById<TextView>(R.id.answerThree_txv))
        answersViewList.add(itemView.findViewById<TextView>(R.id.answerFour_txv))
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)

        btnShow = itemView.findViewById<Button>(R.id.btnShowPurchaseA)
        // Taps on the purchase button go to the external listener, not to this holder's onClick.
        btnShow.setOnClickListener{ view ->
            customRecyclerClickListener.onClick(view, absoluteAdapterPosition)
        }
    }

    override fun bindView(position: Int, objectsList: ArrayList<out ItemType>) {
        // The list is stored so that onClick and the estimations adapter can later reach any card
        // by position.
        val examCard = objectsList[position] as T
        ticketCards = objectsList as ObservableArrayList<T>
        // Holders are recycled, so a card left on its back is turned over with zero duration, and
        // no animation plays during binding.
        if (flipView.getCurrentFlipState() == EasyFlipView.FlipState.BACK_SIDE) {
            flipView.setFlipDuration(0)
            flipView.flipTheView()
        }
        val question = examCard!!.question ?: ""
        if (question == "") questionTxv.visibility = View.GONE else {
            questionTxv.text = question
            questionTxv.setOnClickListener(this)
            questionTxv.visibility = View.VISIBLE
        }
        run {
            var i = 0
            val size = answersViewList.size
            while (i < size) {
                val answerTxv = answersViewList[i]
                // A card without answers gets four empty strings, so every row is hidden.
                examCard.answers = examCard.answers ?: arrayOf("", "", "", "")
                val answer =
                    if (i >= 0 && i < examCard.answers!!.size) examCard.answers!![i] ?: "" else ""
                if (answer == "") answerTxv.visibility = View.GONE else {
                    var answerText = "${(i + 1)}. $answer"
                    if (isPaid)
                        btnShow.visibility = View.GONE
                    else {
                        btnShow.visibility = View.VISIBLE

                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // From API 31 (S) the real text is set but drawn with a 20-pixel blur.
                            val blurEffect = RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.CLAMP)
                            answerTxv.setRenderEffect(blurEffect)
                        }
                        else
                            // Without blur support the answer text is masked instead
                            answerText = "*** ****** **** *** ********. ******** **** ***********, ****** **** "
                    }

                    answerTxv.text = answerText
                    // Each shown row starts neutral; fillAnswerSelects then reapplies the
                    // highlights.
                    answerTxv.setBackgroundResource(R.drawable.answer_neutral_bkg)
                    answerTxv.setOnClickListener(this)
                    answerTxv.visibility = View.VISIBLE
                }
                i++
            }
        }
        fillAnswerSelects(examCard)
        // An empty image path hides the image. Otherwise the image loads with a tenth-size
        // thumbnail first and shows the accent colour on error.
        if (examCard.getImg() != "") {
            Glide.with(itemView.context)
                .load("https://www.media-host.example/" + examCard.getImg())
                .error(R.color.colorAccent)
                .thumbnail(0.1f)
                .into(frontImg)
            frontImg.setOnClickListener((this))
            frontImg.visibility = View.VISIBLE
        } else frontImg.visibility = View.GONE
    }

    /**
     * Each selection is a 1-based answer number: selection 3 highlights index 2, the third row.
     * Values outside 1..4 are skipped.
     */
    private fun fillAnswerSelects(examCard: T) {
        val answerSelects = examCard.getAnswerSelects()
        if (answerSelects != null) {
            for (select in answerSelects) {
                val selectD = select.toInt()
                val answerSelectIndex = selectD - 1
                if (answerSelectIndex > -1 && answerSelectIndex < answersViewList.size) {
                    val answerPos = answersViewList[answerSelectIndex]
                    answerPos.setBackgroundResource(R.drawable.answer_prev_bkg)
                }
            }
        }
    }

    private fun initEstimations(textView: TextView) {
        val recyclerView = textView.rootView.findViewById<RecyclerView>(R.id.recyclerView_estimations)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        val position = absoluteAdapterPosition
        recyclerView.adapter = BaseExamEstimationsAdapter<T>(ticketCards, position)
        // For example, position 23 gives 23 / 10 * 10 = 20.
        var npos = position / 10 * 10 //Scroll to the start of the group of ten
        recyclerView.scrollToPosition(npos)
    }

    override fun onClick(view: View) {
        val position = absoluteAdapterPosition
        // An unbound holder has position -1, which is outside the indices, so the click is
        // ignored.
        if (position !in ticketCards.indices) return
        val examCard = ticketCards[position]

        for (a in answersViewList) {
            a.setBackgroundResource(R.drawable.answer_neutral_bkg)
        }
        // Taps on the question, the image or the card leave curSel at 0, so only the highlights
        // are refreshed.
        var curSel = 0
        when (view.id) {
            R.id.answerFour_txv -> {
                curSel = 4
            } 

            R.id.answerOne_txv -> {
                curSel = 1
            } 

            R.id.answerThree_txv -> {
                curSel = 3
            } 

            R.id.answerTwo_txv -> {
                curSel = 2
            } 
        }
        if (curSel > 0) {
            // Tapping a selected answer removes it. Otherwise the answer goes to setAnswerSelect,
            // is added to the list, and the strip is rebuilt around this card.
            if (examCard!!.answerSelects!!.remove(curSel)) {
                //_нежали удалили кнопку
            } else {
                //можно нажимать
                examCard.setAnswerSelect(curSel)
                examCard.answerSelects!!.add(curSel)
                initEstimations(view as TextView)
            }
        }
        fillAnswerSelects(examCard)
    }
}
