/*
 * Presenter of the training-maps screen, sitting between the view and the model. requestData shows
 * a progress dialog and asks the model for the cards of trainingMaps.id for the current user, then
 * hands the cards and the favourite flag to the view. changeI and removeI keep the login state in
 * userId and isUserAuth, which decide whether finishTrainingMaps posts results or only closes the
 * view. If changeI has not run yet, requests are sent with userId -1.
 */
package com.brivazo.otrafficrules.ui.activities.trainingMaps.presenter

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.TrainingMaps
import com.brivazo.otrafficrules.objects.TrainingMapsCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.retrofit.TrainingMapsBody
import com.brivazo.otrafficrules.retrofit.TrainingMapsFavouritesBody
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.activities.trainingMaps.model.TrainingMapsActivityModel
import com.brivazo.otrafficrules.ui.activities.trainingMaps.stuff.TrainingMapsActivityContract

class TrainingMapsActivityPresenter(val model: TrainingMapsActivityModel,
                                    val trainingMaps: TrainingMaps) : BasePresenterImpl<TrainingMapsActivityContract.View>()
        , TrainingMapsActivityContract.Presenter {

    /**
     * Stays -1 until changeI runs; removeI clears only isUserAuth, so the last id is kept after
     * logout.
     */
    private var userId: Int = -1
    private var isUserAuth: Boolean = false

    override fun viewIsReady() {
        // Hides the progress dialog and starts the screen timer once the view is ready.
        mView?.hideProgressDialog()
        mView?.startTimer()
    }

    override fun requestData() {
        mView?.showProgressDialog()
        model.requestDataFromServer(object : TrainingMapsActivityContract.Model.OnFinishedListener {
            override fun onFinished(trainingMapsBody: TrainingMapsBody) {
                // The view accepts a null card list here.
                mView?.setData(trainingMapsBody.trainingMapsCardList, trainingMapsBody.infavourites)
            }

            // A finish that carries no body is treated as an error.
            override fun onFinished() {
                mView?.hideProgressDialog()
                mView?.showToast("UnhandledError", false)
            }

            override fun onFailure(t: Throwable) {
                mView?.hideProgressDialog()
                mView?.showToast(t.localizedMessage ?: ("UnhandledError"), false)
            }
        }, trainingMaps.id, userId)
    }

    override fun openBottomSheet(bundle: Bundle, manager: FragmentManager) {
            model.openTrainingMapsBottomSheet(bundle, manager)
    }

    override fun auth(manager: FragmentManager) {
        model.authWithPass(manager)
    }

    // Clears card content so only the result data is sent to the server
    private fun reduceDataTrainingMapsCardList(trainingMapsCardList: List<TrainingMapsCard>) {
        for (trainingMapsCard in trainingMapsCardList) {
            trainingMapsCard.img = ""
            trainingMapsCard.description = ""
            trainingMapsCard.answer = ""
            trainingMapsCard.question = ""
        }
    }

    override fun finishTrainingMaps(trainingMapsCardList: List<TrainingMapsCard>, inFavourites: Boolean, deleteFavourite: Boolean) {
        // Results are posted only for a logged-in user who has something to save: cards, a
        // favourite to add or a favourite to delete. For example, a logged-in user with an empty
        // list and both flags false gets closeView at once, and no request is made.
        if (isUserAuth && (trainingMapsCardList.isNotEmpty() || inFavourites || deleteFavourite)){
            mView?.showProgressDialog()
            // This changes the card objects the caller passed in, so anything still showing them
            // loses their text and image.
            reduceDataTrainingMapsCardList(trainingMapsCardList)
            val trainingMapsBody = TrainingMapsFavouritesBody(trainingMapsCardList, userId, trainingMaps.id, inFavourites, deleteFavourite)
            model.saveTrainingMapsResults(trainingMapsBody, object : BaseModel.OnFinishedListener {
                override fun onFinished() {
                    mView?.hideProgressDialog()
                    mView?.closeView()
                }

                // On failure the progress dialog is dropped and the view stays open, leaving the
                // user on the screen to retry.
                override fun onFailure(t: Throwable) {
                    mView?.hideProgressDialog()
                    mView?.showToast(t.localizedMessage ?: ("UnhandledError"), false)
                }

            })
        } else {
            // Guests, and users with nothing to save, leave without a request.
            mView?.closeView()
        }
    }

    /**
     * Called with the logged-in user; it enables saving in finishTrainingMaps and sets the id used
     * by both requests.
     */
    override fun changeI(user: User) {
        isUserAuth = true
        userId = user.id
    }

    /**
     * Has no effect here, so profile updates change neither userId nor the login flag.
     */
    override fun updateI(user: User) {
    }

    override fun removeI() {
        isUserAuth = false
    }



}
