/*
 * Defines the MVP contract for the favourite-tickets screen. The presenter asks the model for
 * ticket titles or saved resume cards, and the model reports back through OnFinishedListener. The
 * presenter then pushes the results to the view or shows and hides its panels by ViewType.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesTickets.stuff

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.FavouritesTicketsTitle
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.TicketCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface FavouritesTicketsContract {

    interface View : BaseView {
        fun hideView(viewType: ViewType)

        fun showView(viewType: ViewType)

        /**
         * Receives the cards used to resume a test, as fetched through requestContinueData.
         */
        fun continueTest(continueArrayList: ArrayList<TicketCard>)

        fun setDataToRecyclerView(testArrayList: ArrayList<FavouritesTicketsTitle>)
    }

    interface Presenter : BasePresenter<View> {
        fun auth(userHelper: UserHelperImpl)

        fun requestTitleDataFromServer(itemId: Int, remove_itemId: Int)

        fun requestFullDataFromServer(itemId: Int, remove_itemId: Int)

        fun requestContinueData(testId: Int)

        fun changeI(user: User)

        fun updateI(user: User)

        fun removeI()
    }

    interface Model : BaseModel {

        fun requestTitleData(
            userId: Int,
            remove_itemId: Int,
            onFinishedListener: OnFinishedListener
        )

        /**
         * The listener comes first here, while in requestTitleData it comes last.
         */
        fun requestContinueDataFromServer(onFinishedListener: OnFinishedListener, userId: Int, itemId: Int)

        fun authWithPass(manager: FragmentManager)

        /**
         * Results arrive as ArrayList<out ItemType>, so one listener type serves both title lists
         * and ticket cards. Each receiver casts to the element type it asked for.
         */
        interface OnFinishedListener : BaseModel.OnFinishedListener {
            fun onFinished(testArrayList: ArrayList<out ItemType>)
        }
    }


}
