/*
 * Contract linking the View, Model and Presenter of the ticket-signs screen. The presenter calls
 * Model methods and gets results through listener callbacks, then drives the View with setData,
 * showToast, closeView and the timer calls. Model.OnFinishedListener extends the base listener
 * with a callback that carries the loaded TicketSignsBody, so a loader has both a success callback
 * with a body and the base callback with none.
 */
package com.brivazo.otrafficrules.ui.activities.ticketSigns.stuff

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.TicketSignsCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.retrofit.TicketSignsBody
import com.brivazo.otrafficrules.retrofit.TicketSignsFavouritesBody
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface TicketSignsActivityContract {

    interface View : BaseView {
        fun initView()
        /**
         * The list may be null, so implementations must handle a response that has no cards.
         */
        fun setData(cardArrayList: List<TicketSignsCard>?, favourites: Boolean)
        fun closeView()
        fun hideNotAuth()
        fun showNotAuth()
        fun startTimer()
        fun stopTimer()
    }

    interface Model : BaseModel {
        /**
         * The result arrives through onFinishedListener, not as a return value; userId may be -1
         * when no user is signed in.
         */
        fun requestDataFromServer(onFinishedListener: OnFinishedListener,
                                  ticketSignsId: Int, userId: Int)
        /**
         * Uses the base listener, since a successful save returns no data.
         */
        fun saveTicketSignsResults(ticketSignsBody: TicketSignsFavouritesBody,
                                   onFinishedListener: BaseModel.OnFinishedListener)
        fun openTicketSignsBottomSheet(bundle: Bundle, manager: FragmentManager)
        fun authWithPass(manager: FragmentManager)

        interface OnFinishedListener : BaseModel.OnFinishedListener {
            fun onFinished(ticketSignsBody: TicketSignsBody)
        }
    }

    interface Presenter : BasePresenter<View> {
        fun requestData()
        /**
         * inFavourites and deleteFavourite travel to the server in the save body together with the
         * cards.
         */
        fun finishTicketSigns(ticketSignsCardList: List<TicketSignsCard>, inFavourites: Boolean, deleteFavourite: Boolean)
        fun openBottomSheet(bundle: Bundle, manager: FragmentManager)
        fun auth(manager: FragmentManager)
        fun changeI(user: User)
        fun removeI()
        fun updateI(user: User)
    }
}
