/*
 * Drives the road-signs screen between its view and model: requestData asks the model for the
 * cards of roadSigns.id for the current userId and passes them to setData. finishRoadSigns either
 * closes the view at once or first saves the cards and favourite flags. Sign-in state arrives
 * through changeI and removeI, which set the two private fields that both requests read. Every
 * failure path hides the progress dialog and shows a toast.
 */
package com.brivazo.otrafficrules.ui.activities.roadSigns.presenter

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.brivazo.otrafficrules.objects.RoadSigns
import com.brivazo.otrafficrules.objects.RoadSignsCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.retrofit.RoadSignsBody
import com.brivazo.otrafficrules.retrofit.RoadSignsFavouritesBody
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.activities.roadSigns.model.RoadSignsActivityModel
import com.brivazo.otrafficrules.ui.activities.roadSigns.stuff.RoadSignsActivityContract

class RoadSignsActivityPresenter internal constructor(val model: RoadSignsActivityModel, val roadSigns: RoadSigns) : BasePresenterImpl<RoadSignsActivityContract.View>(), RoadSignsActivityContract.Presenter {
    
    /**
     * Set by changeI and cleared by removeI; while false, finishRoadSigns closes the view without
     * saving.
     */
    private var isUserAuth: Boolean = false
    /**
     * Stays -1 until changeI runs, and removeI leaves the last id in place.
     */
    private var userId: Int = -1
    
    override fun viewIsReady() {
        mView?.hideProgressDialog()
        mView?.startTimer()
    }
    
    override fun requestData() {
        mView?.showProgressDialog()
        model.requestDataFromServer(
                object : RoadSignsActivityContract.Model.OnFinishedListener {
                    override fun onFinished(roadSignsBody: RoadSignsBody) {
                        mView?.setData(roadSignsBody.roadSignsCardList, roadSignsBody.infavourites)
                    }
                    
                    // This success callback carries no data, so it is handled as an error.
                    override fun onFinished() {
                        mView?.hideProgressDialog()
                        mView?.showToast("UnhandledError", false)
                    }
                    
                    override fun onFailure(t: Throwable) {
                        mView?.hideProgressDialog()
                        mView?.showToast(t.localizedMessage ?: "UnhandledError", false)
                    }
                }, roadSigns.id, userId)
    }
    
    override fun openBottomSheet(bundle: Bundle, manager: FragmentManager) {
        model.openRoadSignsBottomSheet(bundle, manager)
    }
    
    override fun auth(manager: FragmentManager) {
        model.authWithPass(manager)
    }
    
    override fun finishRoadSigns(roadSignsCardList: List<RoadSignsCard>, inFavourites: Boolean, deleteFavourite: Boolean) {
        // && binds tighter than ||, so the view closes when the user is not signed in, or when
        // there are no cards and neither flag is set. For example, a signed-in user with an empty
        // list and inFavourites true still reaches the save branch.
        if (!isUserAuth || roadSignsCardList.isEmpty() && !inFavourites && !deleteFavourite) {
            mView?.closeView()
        } else {
            mView?.showProgressDialog()
            // Clears both image strings on the caller's own card objects before they are packed
            // into the request body.
            reduceDataRoadSignsCardList(roadSignsCardList)
            val roadSignsBody = RoadSignsFavouritesBody(roadSignsCardList, userId, roadSigns.id, inFavourites, deleteFavourite)
            model.saveRoadSignsResults(roadSignsBody, object : BaseModel.OnFinishedListener {
                override fun onFinished() {
                    mView?.hideProgressDialog()
                    mView?.closeView()
                }
                
                // The progress dialog is hidden and the view stays open after a failed save.
                override fun onFailure(t: Throwable) {
                    mView?.hideProgressDialog()
                    mView?.showToast(t.localizedMessage ?: "UnhandledError", false)
                }
            })
        }
    }
    
    private fun reduceDataRoadSignsCardList(roadSignsCardList: List<RoadSignsCard>) {
        for (card in roadSignsCardList) {
            card.img = ""
            card.imgb = ""
        }
    }
    
    override fun changeI(user: User) {
        isUserAuth = true
        userId = user.id
    }
    
    override fun updateI(user: User) {
        // no work
    }
    
    override fun removeI() {
        isUserAuth = false
    }
    
}
