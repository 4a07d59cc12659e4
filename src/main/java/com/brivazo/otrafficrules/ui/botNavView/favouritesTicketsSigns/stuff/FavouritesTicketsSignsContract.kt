/*
 * Defines the MVP contract for the favourite tickets and signs screen. The Model fetches title and
 * continue data asynchronously and reports back through OnFinishedListener. The View receives the
 * resulting lists and shows or hides parts of itself by ViewType, and the Presenter declares the
 * requests the screen can make.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesTicketsSigns.stuff

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.FavouritesTicketsSignsTitle
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.TicketSignsCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface FavouritesTicketsSignsContract {
    interface Model : BaseModel {
        interface OnFinishedListener : BaseModel.OnFinishedListener {
            /**
             * Takes ArrayList<out ItemType> so one callback can carry either title rows or ticket
             * cards, and the receiver must know which kind it asked for.
             */
            fun onFinished(testArrayList: ArrayList<out ItemType>)
        }

        fun requestTitleData(
            userId: Int,
            removeItemId: Int,
            onFinishedListener: OnFinishedListener
        )

        fun requestContinueDataFromServer(
            onFinishedListener: OnFinishedListener,
            userId: Int,
            itemId: Int
        )

        fun authWithPass(manager: FragmentManager)
    }

    interface View : BaseView {
        /**
         * Title lists and continue card lists arrive through separate methods with concrete
         * element types, unlike the Model callback.
         */
        fun setDataToRecyclerView(testArrayList: ArrayList<FavouritesTicketsSignsTitle>)
        fun continueTest(continueArrayList: ArrayList<TicketSignsCard>)
        fun hideView(viewType: ViewType)
        fun showView(viewType: ViewType)
    }

    interface Presenter : BasePresenter<View> {
        fun auth(userHelper: UserHelperImpl)

        fun changeI(user: User)
        fun updateI(user: User)
        fun removeI()

        fun requestContinueData(testId: Int)
        fun requestTitleDataFromServer(itemId: Int, removeItemId: Int)
        fun requestFullDataFromServer(itemId: Int, removeItemId: Int)
    }
}
