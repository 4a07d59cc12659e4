/*
 * Presenter for the exam screen, coordinating the view and ExamActivityModel. requestData shows a
 * progress dialog and asks the model for exam cards using exam.id and questions. Results go to the
 * view, and errors become toasts. viewIsReady hides the dialog and starts the timer. changeI and
 * removeI record whether a user is signed in, and finishExam uses that to choose between saving
 * results and just closing.
 */
package com.brivazo.otrafficrules.ui.activities.exam.presenter

import androidx.fragment.app.FragmentManager

import com.brivazo.otrafficrules.objects.ExamCard
import com.brivazo.otrafficrules.objects.TrafficRulesTest
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.retrofit.ExamBody
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.activities.exam.model.ExamActivityModel
import com.brivazo.otrafficrules.ui.activities.exam.stuff.ExamActivityContract

class ExamActivityPresenter(val model: ExamActivityModel,
                            val exam: TrafficRulesTest,
                            val questions: Int)
    : BasePresenterImpl<ExamActivityContract.View>(), ExamActivityContract.Presenter {

    /**
     * Stays -1 until changeI supplies a user id.
     */
    private var userId: Int = -1
    private var isUserAuth: Boolean = false

    override fun viewIsReady() {
        mView?.hideProgressDialog()
        mView?.startTimer()
    }

    override fun requestData() {

        mView?.showProgressDialog()

        model.requestDataFromServer(object : ExamActivityContract.Model.OnFinishedListener {
            override fun onFinished(ticketArrayList: List<ExamCard>) {
                mView?.setData(ticketArrayList)
            }

            // The no-argument onFinished is treated as an error: the dialog is hidden and a
            // generic toast is shown.
            override fun onFinished() {
                mView?.hideProgressDialog()
                mView?.showToast("UnhandledError", false)
            }

            override fun onFailure(t: Throwable) {
                mView?.hideProgressDialog()
                mView?.showToast(t.localizedMessage ?: "UnhandledError", false)
            }
        }, exam.id, questions)
    }

    override fun auth(manager: FragmentManager) {
        model.authWithPass(manager)
    }

    override fun finishExam(ticketCardList: List<ExamCard>) {
        // Results are saved only for a signed-in user with at least one card. Otherwise the view
        // closes without a save.
        if (isUserAuth && ticketCardList.isNotEmpty()) {
            mView?.showProgressDialog()
            val request = ExamBody(ticketCardList, userId, exam.id)

            model.saveTicketResults(request, object : BaseModel.OnFinishedListener {
                override fun onFinished() {
                    mView?.hideProgressDialog()
                    // The view closes only after the save succeeds.
                    mView?.closeView()
                }

                override fun onFailure(t: Throwable) {
                    // On a failed save the progress dialog is hidden and the view stays open.
                    mView?.hideProgressDialog()
                    mView?.showToast(t.localizedMessage ?: "UnhandledError", false)
                }
            })
        } else {
            mView?.closeView()
        }
    }

    /**
     * Leaves the sign-in state unchanged.
     */
    override fun updateI(user: User) {

    }

    override fun changeI(user: User) {
        isUserAuth = true
        userId = user.id
    }

    override fun removeI() {
        // userId keeps its last value, but finishExam ignores it while isUserAuth is false.
        isUserAuth = false
    }
}
