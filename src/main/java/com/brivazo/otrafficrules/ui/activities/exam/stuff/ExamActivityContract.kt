/*
 * Sets out the MVP contract for the exam screen. The view shows cards, a timer and sign-in
 * prompts. The model fetches cards, saves results and runs password sign-in. The presenter
 * connects the two. Results reach the presenter through listener callbacks, not return values.
 */
package com.brivazo.otrafficrules.ui.activities.exam.stuff

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ExamCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.retrofit.ExamBody
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface ExamActivityContract {

    interface View : BaseView {
        fun initView()
        fun startTimer()
        fun stopTimer()
        fun hideNotAuth()
        fun showNotAuth()
        fun setData(cardArrayList: List<ExamCard>?)
        fun closeView()
    }

    interface Model : BaseModel {
        fun requestDataFromServer(onFinishedListener: OnFinishedListener?, idCategory: Int,questions: Int)
        fun saveTicketResults(examBody: ExamBody, onFinishedListener: BaseModel.OnFinishedListener)
        fun authWithPass(manager: FragmentManager)

        /**
         * Adds a success callback that carries the fetched cards, while the inherited onFinished()
         * and onFailure() cover the other outcomes.
         */
        interface OnFinishedListener : BaseModel.OnFinishedListener {
            fun onFinished(ticketArrayList:  List<ExamCard>)
        }
    }

    interface Presenter : BasePresenter<View> {

        fun requestData()
        fun finishExam(ticketCardList: List<ExamCard>)

        fun auth(manager: FragmentManager)

        fun changeI(user: User)

        fun removeI()

        fun updateI(user: User)

    }
}
