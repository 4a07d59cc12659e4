/*
 * Runs the sign-exam screen. requestData shows a progress dialog and asks the model for cards,
 * using the category and question count given to the constructor. viewIsReady hides that dialog
 * and starts the timer. changeI and removeI set the user id and the auth flag that finishExam
 * reads. finishExam uploads results only for a signed-in user whose card list is not empty, and
 * every other case just closes the view.
 */
package com.brivazo.otrafficrules.ui.activities.examSigns.presenter

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ExamSignsCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.retrofit.ExamSignsBody
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.activities.examSigns.model.ExamSignsActivityModel
import com.brivazo.otrafficrules.ui.activities.examSigns.stuff.ExamSignsActivityContract

class ExamSignsActivityPresenter(val model: ExamSignsActivityModel, val idCategory: Int, val questions: Int) :
    BasePresenterImpl<ExamSignsActivityContract.View>(), ExamSignsActivityContract.Presenter {

    /**
     * Stays -1 until changeI supplies a user, and finishExam sends it only while isUserAuth is
     * true, which only changeI sets.
     */
    private var userId: Int = -1

    private var isUserAuth: Boolean = false

    override fun viewIsReady() {
        mView?.hideProgressDialog()
        mView?.startTimer()
    }

    override fun requestData() {
        mView?.showProgressDialog()
        model.requestDataFromServer(object : ExamSignsActivityContract.Model.OnFinishedListener {
            // The success path hands the cards to the view but does not hide the progress dialog
            // here, because viewIsReady does that.
            override fun onFinished(ticketArrayList: List<ExamSignsCard>) {
                mView?.setData(ticketArrayList)
            }

            // The inherited no-argument callback is treated as an error here, so it hides the
            // dialog and shows a generic toast.
            override fun onFinished() {
                mView?.hideProgressDialog()
                mView?.showToast("UnhandledError", false)
            }

            override fun onFailure(t: Throwable) {
                mView?.hideProgressDialog()
                mView?.showToast(if(t.localizedMessage!= null) t.localizedMessage!! else  "UnhandledError", false)
            }
        }, idCategory, questions)
    }

    override fun auth(manager: FragmentManager) {
        model.authWithPass(manager)
    }

    override fun finishExam(ticketCardList: List<ExamSignsCard>) {
        if (isUserAuth) {
            if (ticketCardList.isNotEmpty()) {
                mView?.showProgressDialog()
                // The body combines the answered cards with the stored user id and the category
                // from the constructor.
                val body = ExamSignsBody(ticketCardList, userId, idCategory)
                model.saveTicketResults(body, object : BaseModel.OnFinishedListener {
                    override fun onFinished() {
                        mView?.hideProgressDialog()

                        mView?.closeView()
                    }

                    // On failure the progress dialog is hidden and the view stays open, so the
                    // user can retry.
                    override fun onFailure(t: Throwable) {
                        mView?.hideProgressDialog()
                        mView?.showToast(if(t.localizedMessage != null) t.localizedMessage!! else  "UnhandledError", false)
                    }
                })
            } else {
                // An empty list leaves nothing to save, so the view closes without sending a
                // request.
                mView?.closeView()
            }
        } else {
            // For a signed-out user, no upload happens and the results are not sent anywhere
            // before the view closes.
            mView?.closeView()
        }
    }

    override fun changeI(user: User) {
        isUserAuth = true
        userId = user.id
    }

    /**
     * This is empty, so an updated user changes neither the stored id nor the auth flag.
     */
    override fun updateI(user: User) {

    }

    /**
     * This only clears the flag. userId keeps its last value, but finishExam will not send it
     * while the flag is false.
     */
    override fun removeI() {
        isUserAuth = false
    }

}
