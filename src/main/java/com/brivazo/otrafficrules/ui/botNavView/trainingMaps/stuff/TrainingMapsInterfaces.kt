/*
 * MVP contracts for the training maps screen. The model reports the list through its
 * OnFinishedListener, and the presenter turns that result into View calls. The view switches
 * between the filled grid and the empty state.
 */
package com.brivazo.otrafficrules.ui.botNavView.trainingMaps.stuff

import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

/* --------------------------------------------------------------------------------------- Model */
interface TrainingMapsInterfaces {
    interface Model : BaseModel {
        interface OnFinishedListener : BaseModel.OnFinishedListener {
            /**
             * Success callback. The fragment's setDataToRecyclerView casts these items to
             * TrainingMaps, so a model must supply only that type.
             */
            fun onFinished(trainingMapsArrayList: List<ItemType>)
        }
        fun requestSimpleTrainingMapsList(onFinishedListener: OnFinishedListener)
    }

    /* ----------------------------------------------------------------------------------- View */
    interface View : BaseView {
        fun setDataToRecyclerView(trainingArrayList: List<ItemType>)
        fun hideEmptyView()
        fun showEmptyView()
    }

    /* ----------------------------------------------------------------------------- Presenter */
    interface Presenter : BasePresenter<View> {
        fun requestDataFromServer()
    }
}
