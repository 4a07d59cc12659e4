/*
 * Defines the MVP contract of the signs screen. The Presenter starts the loads, the Model fetches
 * the data and reports back through its OnFinishedListener, and the View receives the lists and
 * shows or hides its empty view.
 */
package com.brivazo.otrafficrules.ui.botNavView.signs.stuff

import com.brivazo.otrafficrules.objects.RoadSigns
import com.brivazo.otrafficrules.objects.TestsRoadSigns
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface SignsInterfaces {

    interface Presenter : BasePresenter<View> {
        fun requestDataFromServer()
        fun requestDataTestsFromServer()
    }

    interface Model : BaseModel {
        fun requestSimpleSigns(onFinishedListener: OnFinishedListener)
        fun requestSimpleSignsTests(onFinishedListener: OnFinishedListener)

        /**
         * onFinished carries road signs and onFinishedA carries test road signs. The onFailure
         * that SignsModel calls comes from BaseModel.OnFinishedListener.
         */
        interface OnFinishedListener : BaseModel.OnFinishedListener {
            fun onFinished(data: List<RoadSigns>?)
            fun onFinishedA(data: List<TestsRoadSigns>?)
        }
    }

    interface View : BaseView {
        fun setDataToRecyclerSigns(data: List<RoadSigns>?)
        fun setDataToRecyclerSignsTests(data: List<TestsRoadSigns>?)
        fun showEmptyView()
        fun hideEmptyView()
    }

}
