/*
 * Ties the road-sign model, presenter and view together. The model reports through its
 * OnFinishedListener, which adds a list-bearing onFinished to the base listener. The presenter
 * turns those callbacks into the view calls declared here.
 */
package com.brivazo.otrafficrules.ui.botNavView.roadSigns.stuff

import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface RoadSignsInterfaces {

    interface Model : BaseModel {
        interface OnFinishedListener : BaseModel.OnFinishedListener {
            /**
             * Delivers the loaded items. An empty list means there is nothing to show.
             */
            fun onFinished(roadSignsArrayList: List<ItemType>)
        }

        fun requestSimpleRoadSignsList(onFinishedListener: OnFinishedListener)
    }

    interface Presenter : BasePresenter<View> {
        fun requestDataFromServer()
    }

    interface View : BaseView {
        fun setDataToRecyclerView(roadSignsArrayListA: List<ItemType>)
        fun hideEmptyView()
        fun showEmptyView()

    }
}
