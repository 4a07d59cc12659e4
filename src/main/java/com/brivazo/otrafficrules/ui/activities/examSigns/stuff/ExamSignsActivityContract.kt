/*
 * Sets out the MVP contract for the sign-exam screen, in the same shape as the exam contract but
 * typed to ExamSignsCard and ExamSignsBody. The view handles cards, the timer and sign-in prompts.
 * The model loads cards, saves results and runs password sign-in. The presenter relays the user's
 * sign-in state to the view and model.
 */
package com.brivazo.otrafficrules.ui.activities.examSigns.stuff

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ExamSignsCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.retrofit.ExamSignsBody
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface ExamSignsActivityContract {

    interface View : BaseView {
        fun initView()
        fun startTimer()
        fun stopTimer()
        fun hideNotAuth()
        fun showNotAuth()
        fun setData(cardArrayList: List<ExamSignsCard>?)
        fun closeView()
    }

    interface Model : BaseModel {
        fun requestDataFromServer(onFinishedListener: OnFinishedListener?, idCategory: Int,questions: Int)
        /**
         * The listener is nullable here, unlike in ExamActivityContract, although
         * ExamSignsActivityPresenter always passes one.
         */
        fun saveTicketResults(examBody: ExamSignsBody, onFinishedListener: BaseModel.OnFinishedListener?)
        fun authWithPass(manager: FragmentManager)

        interface OnFinishedListener : BaseModel.OnFinishedListener {
            fun onFinished(ticketArrayList: List<ExamSignsCard>)
        }
    }

    interface Presenter : BasePresenter<View> {

        fun requestData()

        fun finishExam(ticketCardList: List<ExamSignsCard>)

        fun auth(manager: FragmentManager)

        fun changeI(user: User)

        fun removeI()

        fun updateI(user: User)
    }
}
