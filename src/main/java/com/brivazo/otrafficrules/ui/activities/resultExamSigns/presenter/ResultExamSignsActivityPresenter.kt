/*
 * Connects the exam-signs result view to its model. It records the signed-in user from the
 * changeI/removeI callbacks and sends that user's id with each continuation request. While a
 * request runs, the view shows a progress dialog; on failure the presenter hides it and shows a
 * loading-error toast. Every view call is skipped while no view is attached.
 */
package com.brivazo.otrafficrules.ui.activities.resultExamSigns.presenter

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.ExamSignsCard
import com.brivazo.otrafficrules.objects.TrafficRulesTest
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.activities.resultExamSigns.model.ResultExamSignsActivityModel
import com.brivazo.otrafficrules.ui.activities.resultExamSigns.stuff.ResultExamSignsActivityContract

class ResultExamSignsActivityPresenter constructor(val model: ResultExamSignsActivityModel, val ticket: TrafficRulesTest):
    BasePresenterImpl<ResultExamSignsActivityContract.View>(), ResultExamSignsActivityContract.Presenter {

    private var isUserAuth: Boolean = false
    /**
     * Stays -1 until changeI runs, so a request made earlier is sent with userId -1.
     */
    private var userId: Int = -1

    override fun viewIsReady() {
        mView?.hideProgressDialog()
    }

    override fun requestContinueData(testId: Int, startId: Int) {
        // With no attached view, no request is made; otherwise the callbacks keep this same view
        // reference even if it is detached later.
        mView?.let { view ->
            view.showProgressDialog()
            model.requestContinueDataFromServer(
                object : ResultExamSignsActivityContract.Model.OnFinishedListener {
                    override fun onFinished(ticketArrayList: List<ExamSignsCard>) {
                        // Only the data is handed on here; hiding the progress dialog happens only
                        // in onFailure or in the no-argument onFinished.
                        view.setData(ticketArrayList)
                    }

                    override fun onFailure(t: Throwable) {
                        view.hideProgressDialog()
                        view.showToast(ErrorText.LoadingError, false)
                    }

                    override fun onFinished() {
                        view.hideProgressDialog()
                    }
                }, userId, testId, startId
            )
        }
    }

    /**
     * Deliberately does nothing, so auth state and userId do not change here.
     */
    override fun updateI(user: User) {
    }

    override fun removeI() {
        // Only the flag is cleared; userId keeps the last value set by changeI.
        isUserAuth = false
    }

    override fun changeI(user: User) {
        isUserAuth = true
        userId = user.id
    }

    override fun auth(manager: FragmentManager) {
        model.authWithPass(manager)
    }
}
