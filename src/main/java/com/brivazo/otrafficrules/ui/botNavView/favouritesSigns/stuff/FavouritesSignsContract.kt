/*
 * Defines the MVP contract for the favourite signs screen. The view shows title lists, continued
 * tests and toggled panels. The presenter turns user actions and account changes into requests.
 * The model fetches the data and reports back through one listener type.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesSigns.stuff

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.FavouritesSignsTitle
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.RoadSignsCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface FavouritesSignsContract {

    interface View : BaseView {
        fun setDataToRecyclerView(testArrayList: ArrayList<FavouritesSignsTitle>)
        fun continueTest(continueArrayList: ArrayList<RoadSignsCard>)

        fun hideView(viewType: ViewType)
        fun showView(viewType: ViewType)
    }

    interface Presenter : BasePresenter<View> {
        fun requestTitleDataFromServer(itemId: Int, remove_itemId: Int)
        fun requestFullDataFromServer(itemId: Int, remove_itemId: Int)
        fun requestContinueData(testId: Int)

        fun changeI(user: User)
        fun updateI(user: User)
        fun removeI()

        fun auth(userHelper: UserHelperImpl)
    }

    interface Model : BaseModel {
        fun requestTitleData(userId: Int, remove_itemId: Int, onFinishedListener: OnFinishedListener)
        fun requestContinueDataFromServer(onFinishedListener: OnFinishedListener, userId: Int, itemId: Int)
        fun authWithPass(manager: FragmentManager)

        /**
         * Results of both model requests arrive through onFinished with a list of ItemType, so the
         * presenter must cast it to the concrete item type it asked for; the remaining callbacks
         * come from the base listener.
         */
        interface OnFinishedListener : BaseModel.OnFinishedListener {
            fun onFinished(testArrayList: ArrayList<out ItemType>)
        }
    }
}
