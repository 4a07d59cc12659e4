/*
 * Drives the ticket screen: it asks the model for the ticket's cards, forwards bottom-sheet and
 * login requests, and on finishing either saves results or just closes. Login state arrives
 * through changeI and removeI. These set the auth flag and user id that requestData and
 * finishTicket then read. Every model callback reaches the view only through the nullable mView,
 * so a reply that arrives with no view attached does nothing.
 */
package com.brivazo.otrafficrules.ui.activities.ticket.presenter

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.TicketCard
import com.brivazo.otrafficrules.objects.TrafficRulesTest
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.retrofit.TicketBody
import com.brivazo.otrafficrules.retrofit.TicketFavouritesBody
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.activities.ticket.model.TicketActivityModel
import com.brivazo.otrafficrules.ui.activities.ticket.stuff.TicketActivityContract

class TicketActivityPresenter(val model: TicketActivityModel,
                              val ticket: TrafficRulesTest)
    :BasePresenterImpl<TicketActivityContract.View>(), TicketActivityContract.Presenter {
    /**
     * Cleared by removeI; finishTicket saves to the server only while this is true.
     */
    private var isUserAuth = false
    /**
     * Stays -1 until changeI supplies a user, and is sent unchanged with both the card request and
     * the save body.
     */
    private var userId: Int = -1
    /**
     * Hides any open progress dialog and starts the view's timer.
     */
    override fun viewIsReady() {
        mView?.hideProgressDialog()
        mView?.startTimer()
    }

    /**
     * Shows the progress dialog and asks the model for this ticket's cards with the current
     * userId. A reply with data hands the card list and favourite flag to the view. The
     * no-argument onFinished and onFailure hide the dialog and show a toast.
     */
    override fun requestData() {
        mView?.showProgressDialog()
        model.requestDataFromServer(object : TicketActivityContract.Model.OnFinishedListener{
            override fun onFinished(ticketBody: TicketBody) {
                mView?.setData(ticketBody.ticketCardList, ticketBody.infavourites)
            }

            override fun onFinished() {
                mView?.hideProgressDialog()
                mView?.showToast("UnhandledError",false)
            }

            override fun onFailure(t: Throwable) {
                mView?.hideProgressDialog()
                // Falls back to the fixed text when the throwable has no localized message.
                mView?.showToast(t.localizedMessage?:"UnhandledError",false)

            }

        },ticket.id, userId)
    }

    override fun openBottomSheet(bundle: Bundle, manager: FragmentManager) {
        model.openTicketBottomSheet(bundle, manager)
    }

    override fun auth(manager: FragmentManager) {
        model.authWithPass(manager)
    }

    override fun finishTicket(ticketCardList: List<TicketCard?>, inFavourites: Boolean, deleteFavourite: Boolean) {
        // A save happens only for a logged-in user with something to store: at least one card, or
        // a request to add or remove the favourite. For example, an empty list with both flags
        // false goes straight to closeView.
        if(isUserAuth && (ticketCardList.isNotEmpty() || inFavourites || deleteFavourite)){
            mView?.showProgressDialog()
            val body = TicketFavouritesBody(ticketCardList, userId, ticket.id, inFavourites, deleteFavourite)
            model.saveTicketResults(body, object: BaseModel.OnFinishedListener{
                override fun onFinished() {
                    mView?.hideProgressDialog()
                    mView?.closeView()
                }

                // On failure the dialog is hidden and the screen stays open, so the user can retry.
                override fun onFailure(t: Throwable) {
                    mView?.hideProgressDialog()
                    mView?.showToast(t.localizedMessage?: "UnhandledError", false)
                }
            })
        }else{
            mView?.closeView()
        }

    }

    /**
     * Marks the user as logged in and keeps their id for later requests and saves.
     */
    override fun changeI(user: User) {
        isUserAuth = true
        userId = user.id
    }

    override fun updateI(user: User) {

    }

    /**
     * Only the flag is cleared; after this, finishTicket closes without saving.
     */
    override fun removeI() {
        isUserAuth = false
    }
}
