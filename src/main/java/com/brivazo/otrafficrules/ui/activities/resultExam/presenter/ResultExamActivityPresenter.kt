/*
 * Drives the result-exam view. It shows a progress dialog, asks the model for exam cards and
 * forwards the result or a loading-error toast to the view. Login requests pass straight to the
 * model. changeI and removeI track login state, and userId stays -1 until changeI supplies a user.
 */
package com.brivazo.otrafficrules.ui.activities.resultExam.presenter

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.ExamCard
import com.brivazo.otrafficrules.objects.TrafficRulesTest
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.activities.resultExam.model.ResultExamActivityModel
import com.brivazo.otrafficrules.ui.activities.resultExam.stuff.ResultExamActivityContract

class ResultExamActivityPresenter(
    val model: ResultExamActivityModel,
    val ticket: TrafficRulesTest) :
    BasePresenterImpl<ResultExamActivityContract.View>(),
    ResultExamActivityContract.Presenter {
    /**
     * Sent as the userId query parameter, so a request before changeI sends -1.
     */
    private var userId: Int = -1
    override fun viewIsReady() {
        mView?.hideProgressDialog()
    }

    override fun requestContinueData(testId: Int, startId: Int) {
        // Copied into a local so the null check smart-casts; the callbacks keep using this
        // captured view even if mView changes later.
        val view = mView
        // With no attached view nothing is requested and no dialog is shown.
        if(view != null){
            view.showProgressDialog()
            // testId is sent to the model as its itemId.
            model.requestContinueDataFromServer(
                object: ResultExamActivityContract.Model.OnFinishedListener{
                    override fun onFinished(ticketArrayList: List<ExamCard>) {
                        view.setData(ticketArrayList)
                    }

                    override fun onFinished() {
                        view.hideProgressDialog()
                    }

                    override fun onFailure(t: Throwable) {
                        view.hideProgressDialog()
                        view.showToast(ErrorText.LoadingError, false)
                    }
                }, userId, testId, startId
            )
        }
    }

    override fun auth(manager: FragmentManager) {
        model.authWithPass(manager)
    }

    private var isUserAuth = false
    override fun changeI(user: User) {
        isUserAuth = true
        userId = user.id
    }

    /**
     * userId is left unchanged, so later requests still send the last user's id.
     */
    override fun removeI() {
        isUserAuth = false
    }

    override fun updateI(user: User) {
    }
}
