/*
 * Defines the MVP contract for the ticket screen. The presenter calls the model with a listener,
 * and the model reports back through OnFinishedListener, whose extra overload carries the fetched
 * TicketBody. The presenter also receives user changes through changeI, updateI and removeI. It
 * drives the View's progress, timer and close calls.
 */
package com.brivazo.otrafficrules.ui.activities.ticket.stuff

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.TicketCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.retrofit.TicketBody
import com.brivazo.otrafficrules.retrofit.TicketFavouritesBody
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface TicketActivityContract {
    interface View: BaseView {
        /**
         * Receives the card list, which may be null, and whether the ticket is already in
         * favourites.
         */
        fun setData(cardArrayList: List<TicketCard>?, favourites: Boolean)
        fun initView()
        fun startTimer()
        fun stopTimer()
        fun closeView()
        fun showNotAuth()
        fun hideNotAuth()

    }
    interface Model: BaseModel {
        fun requestDataFromServer(getTicketCardListener: OnFinishedListener, ticketId: Int, userId: Int)
        fun openTicketBottomSheet(bundle: Bundle?, manager: FragmentManager)
        fun saveTicketResults(ticketBody: TicketFavouritesBody, bodyCompleteListener: BaseModel.OnFinishedListener)
        fun authWithPass(manager: FragmentManager)
        /**
         * Adds a success callback that carries data. The inherited no-argument onFinished and
         * onFailure cover the other outcomes.
         */
        interface OnFinishedListener : BaseModel.OnFinishedListener {
            fun onFinished(ticketBody: TicketBody)
        }
    }
    interface Presenter: BasePresenter<View> {
        fun requestData()
        fun openBottomSheet(bundle: Bundle, manager: FragmentManager)
        fun auth(manager: FragmentManager)
        fun finishTicket(ticketCardList: List<TicketCard?>, inFavourites: Boolean, deleteFavourite: Boolean)
        fun changeI(user: User)
        fun updateI(user: User)
        fun removeI()
    }

}
