/*
 * Presenter for the ticket-signs screen: it loads a ticket's cards from the server, keeps track of
 * whether a user is signed in, and on finish either saves the results or simply closes the view.
 * requestData shows a progress dialog and asks the model for cards using the ticket's id and the
 * current userId. changeI and removeI update the sign-in state that requestData and
 * finishTicketSigns read. finishTicketSigns sends a save request only for a signed-in user with
 * something to save, and closes the view once the save succeeds.
 */
package com.brivazo.otrafficrules.ui.activities.ticketSigns.presenter

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.TicketSignsCard
import com.brivazo.otrafficrules.objects.TrafficRulesTest
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.retrofit.TicketSignsBody
import com.brivazo.otrafficrules.retrofit.TicketSignsFavouritesBody
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.activities.ticketSigns.model.TicketSignsActivityModel
import com.brivazo.otrafficrules.ui.activities.ticketSigns.stuff.TicketSignsActivityContract

class TicketSignsActivityPresenter(val model: TicketSignsActivityModel,
                                   val ticketSigns: TrafficRulesTest) : BasePresenterImpl<TicketSignsActivityContract.View>(),
        TicketSignsActivityContract.Presenter {

    
    /**
     * Set by changeI and cleared by removeI; finishTicketSigns saves nothing while this is false.
     */
    private var isUserAuth = false

    /**
     * Sent to the server as the user id; it stays -1 until changeI runs, and removeI does not
     * reset it.
     */
    private var userId = -1
    
    /**
     * Hides the dialog that requestData shows, because the success callback there leaves it open.
     */
    override fun viewIsReady() {
        mView?.hideProgressDialog()
        mView?.startTimer()
    }  

    override fun requestData() {
        mView?.showProgressDialog()
        model.requestDataFromServer(object : TicketSignsActivityContract.Model.OnFinishedListener{

            // Passes the card list and the favourites flag to the view without hiding the progress
            // dialog.
            override fun onFinished(ticketSignsBody: TicketSignsBody) {
                mView?.setData(ticketSignsBody.ticketCardList, ticketSignsBody.infavourites)
            }

            // The callback with no body is reported here as an error toast.
            override fun onFinished() {
                mView?.hideProgressDialog()
                mView?.showToast("UnhandledError", false)
            }

            override fun onFailure(t: Throwable) {
                mView?.hideProgressDialog()
                mView?.showToast(t.localizedMessage ?: "UnhandledError", false)
            }

        }, ticketSigns.id, userId)
    }

    override fun openBottomSheet(bundle: Bundle, manager: FragmentManager) {
        model.openTicketSignsBottomSheet(bundle, manager)
    }

    override fun auth(manager: FragmentManager) {
        model.authWithPass(manager)
    }

    override fun finishTicketSigns(ticketSignsCardList: List<TicketSignsCard>, inFavourites: Boolean, deleteFavourite: Boolean) {
        // Saves only when signed in and there is something to send: a non-empty list, or either
        // flag set. For example, an empty list with both flags false closes the view at once.
        if (isUserAuth && ((!ticketSignsCardList.isEmpty()) || inFavourites || deleteFavourite)) {
            mView?.showProgressDialog()
            val body = TicketSignsFavouritesBody(ticketSignsCardList, userId, ticketSigns.id, inFavourites, deleteFavourite)
            model.saveTicketSignsResults(body, object : BaseModel.OnFinishedListener {

                // The view closes only after the server confirms the save; after a failure it
                // stays open with a toast.
                override fun onFinished() {
                    mView?.hideProgressDialog()
                    mView?.closeView()
                }

                override fun onFailure(t: Throwable) {
                    mView?.hideProgressDialog()
                    mView?.showToast(t.localizedMessage?:"UnhandledError", false)
                }

            })
        } else {
            mView?.closeView()
        }
    }

    override fun changeI(user: User) {
        isUserAuth = true
        userId = user.id
    }

    override fun removeI() {
        isUserAuth = false
    }

    override fun updateI(user: User) {
        
    }
}
