/*
 * Defines the MVP contract for the exam-signs result screen. The model fetches cards and reports
 * through OnFinishedListener, the presenter drives the model and receives user-change events, and
 * the view renders the cards and shows or hides the auth prompt.
 */
package com.brivazo.otrafficrules.ui.activities.resultExamSigns.stuff

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ExamSignsCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface ResultExamSignsActivityContract {
    interface Model: BaseModel {
        fun authWithPass(manager: FragmentManager)
        /**
         * The presenter passes its testId as itemId; all three ids go straight into the query
         * string.
         */
        fun requestContinueDataFromServer(onFinishedListener: OnFinishedListener, userId: Int, itemId: Int, startId: Int)

        /**
         * Adds a list-carrying onFinished to the base listener's callbacks, which the presenter
         * implements as onFailure(Throwable) and a no-argument onFinished().
         */
        interface OnFinishedListener: BaseModel.OnFinishedListener {
            fun onFinished(ticketArrayList: List<ExamSignsCard>)
        }
    }

    interface View: BaseView {
        fun initView()
        fun closeView()
        fun setData(cardArrayList: List<ExamSignsCard>?)
        fun showNotAuth()
        fun hideNotAuth()
    }

    interface Presenter: BasePresenter<View> {
        fun requestContinueData(testId: Int, startId: Int)
        fun auth(manager: FragmentManager)
        fun updateI(user: User)
        fun removeI()
        fun changeI(user: User)
    }
}
