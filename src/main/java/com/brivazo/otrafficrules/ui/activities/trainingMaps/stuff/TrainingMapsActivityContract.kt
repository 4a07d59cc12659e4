/*
 * MVP contract of the training-maps screen, made of three interfaces. The presenter reacts to view
 * events and calls the model, and the model answers through listeners. Card data comes back
 * through OnFinishedListener, while saving uses the base listener, which only reports completion
 * or failure.
 */
package com.brivazo.otrafficrules.ui.activities.trainingMaps.stuff

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.TrainingMapsCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.retrofit.TrainingMapsBody
import com.brivazo.otrafficrules.retrofit.TrainingMapsFavouritesBody
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface TrainingMapsActivityContract {
    interface View : BaseView {
        fun initView()
        fun startTimer()
        fun stopTimer()
        fun setData(cardArrayList: List<TrainingMapsCard>?, favourites: Boolean)
        fun closeView()
        fun showNotAuth()
        fun hideNotAuth()
    }

    interface Presenter : BasePresenter<View> {
        fun requestData()
        fun auth(manager: FragmentManager)
        fun openBottomSheet(bundle: Bundle, manager: FragmentManager)
        fun finishTrainingMaps(trainingMapsCardList: List<TrainingMapsCard>, inFavourites: Boolean, deleteFavourite: Boolean)

        fun changeI(user: User)

        fun updateI(user: User)

        fun removeI()
    }

    interface Model : BaseModel {
        /**
         * Adds a data-carrying onFinished to the base callbacks. The presenter treats the plain
         * onFinished() as an error when loading cards.
         */
        interface OnFinishedListener: BaseModel.OnFinishedListener {
            fun onFinished(trainingMapsBody: TrainingMapsBody)
        }

        /**
         * Takes the listener before the ids.
         */
        fun requestDataFromServer(onFinishedListener: OnFinishedListener, trainingMapsId: Int, userId: Int)
        fun authWithPass(manager: FragmentManager)
        fun openTrainingMapsBottomSheet(bundle: Bundle, manager: FragmentManager)
        fun saveTrainingMapsResults(trainingMapsBody: TrainingMapsFavouritesBody, onFinishedListener: BaseModel.OnFinishedListener)
    }
}
