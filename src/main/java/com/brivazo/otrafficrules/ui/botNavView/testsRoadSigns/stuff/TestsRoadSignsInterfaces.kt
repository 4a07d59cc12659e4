/*
 * Sets out the MVP contract for the road sign tests screen: the presenter asks the model for
 * tests, gets them through the listener, and passes them to the view.
 */
package com.brivazo.otrafficrules.ui.botNavView.testsRoadSigns.stuff

import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface TestsRoadSignsInterfaces {

    interface Model : BaseModel {

        interface OnFinishedListener : BaseModel.OnFinishedListener {
            /**
             * An empty list makes the presenter show the empty view instead of the content.
             */
            fun onFinished(testsRoadSignsA : List<ItemType>)
        }

        fun requestSimpleTestsRoadSignsList(onFinishedListener: OnFinishedListener)

    }

    interface View : BaseView {

        fun setDataToRecyclerView(testsRoadSignsA : List<ItemType>)

        fun showEmptyView()

        fun hideEmptyView()

    }

    interface Presenter : BasePresenter<View> {

        fun requestDataFromServer()

    }

}
