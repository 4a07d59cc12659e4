/*
 * Defines the interfaces linking the result-exam model, presenter and view. The presenter calls
 * the model with a listener. The model answers through that listener's list-taking onFinished or
 * the callbacks it inherits from BaseModel. The presenter then pushes cards to the view.
 */
package com.brivazo.otrafficrules.ui.activities.resultExam.stuff

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ExamCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface ResultExamActivityContract {
    interface Model: BaseModel{
        /**
         * Adds a list-carrying onFinished beside the inherited callbacks; implementers also
         * override onFinished() and onFailure.
         */
        interface OnFinishedListener: BaseModel.OnFinishedListener {
            fun onFinished(ticketArrayList: List<ExamCard>)
        }
        fun authWithPass(manager: FragmentManager)
        fun requestContinueDataFromServer(
            onFinishedListener: OnFinishedListener,
            userId: Int,
            itemId: Int,
            startId: Int
        )
    }

    interface Presenter: BasePresenter<View>{
        fun requestContinueData(testId: Int, startId: Int)
        fun auth(manager: FragmentManager)
        fun changeI(user: User)
        fun removeI()
        fun updateI(user: User)
    }

    interface View: BaseView {
        fun initView()
        /**
         * Accepts null, so implementations must handle a missing list.
         */
        fun setData(cardArrayList: List<ExamCard>?)
        fun closeView()
        fun showNotAuth()
        fun hideNotAuth()
    }
}
