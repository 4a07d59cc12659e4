/*
 * Contracts that tie the tests screen together. The fragment implements View and the presenter
 * implements Presenter. The Model reports back through OnFinishedListener, whose list callback the
 * presenter forwards to View.setDataToRecyclerView.
 */
package com.brivazo.otrafficrules.ui.botNavView.trafficRulesTests.stuff

import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface TrafficRulesTestsInterfaces {
    interface View : BaseView {
        fun setDataToRecyclerView(testArrayList: List<ItemType>)
        fun hideEmptyView()
        fun showEmptyView()
    }

    interface Presenter : BasePresenter<View> {
        fun requestDataFromServer()
    }

    interface Model : BaseModel {
        interface OnFinishedListener : BaseModel.OnFinishedListener {
            /**
             * An empty list here can mean the server sent no body, not only that the category has
             * no tests.
             */
            fun onFinished(testArrayList: List<ItemType>)
        }

        fun requestSimpleTestList(onFinishedListener: OnFinishedListener)
    }
}
