/*
 * Defines the view, presenter and model roles of the favourites-training screen and how they talk
 * to each other. The presenter calls a model method with an OnFinishedListener. The model answers
 * through onFinished with a list, the no-argument onFinished or onFailure, and the presenter then
 * pushes the data into the View or toggles its parts by ViewType.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesTraining.stuff

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.FavouritesTrainingTitle
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.TrainingMapsCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface FavouritesTrainingContract {
    interface View : BaseView {

        fun setDataToRecyclerView(testArrayList: ArrayList<FavouritesTrainingTitle>)
        fun continueTest(continueArrayList: ArrayList<TrainingMapsCard>)

        fun hideView(viewType: ViewType)
        fun showView(viewType: ViewType)
    }

    interface Presenter : BasePresenter<View> {

        fun auth(userHelper: UserHelperImpl)
        fun changeI(user: User)
        fun updateI(user: User)
        fun removeI()

        fun requestContinueData(testId: Int)

        fun requestFullDataFromServer(itemId: Int, remove_itemId: Int)
        fun requestTitleDataFromServer(itemId: Int, remove_itemId: Int)
    }

    interface Model : BaseModel {

        fun authWithPass(manager: FragmentManager)
        /**
         * The listener comes first here but last in requestTitleData, so callers must follow each
         * signature's order.
         */
        fun requestContinueDataFromServer(onFinishedListener: OnFinishedListener, userId: Int, itemId: Int)
        fun requestTitleData(userId: Int, remove_itemId: Int, onFinishedListener: OnFinishedListener)
        /**
         * Adds a list-carrying callback to the base listener's callbacks. ItemType is declared
         * with the out modifier, so the presenter casts the list to the concrete item type it
         * expects.
         */
        interface OnFinishedListener : BaseModel.OnFinishedListener {
            fun onFinished(testArrayList: ArrayList<out ItemType>)
        }
    }
}
