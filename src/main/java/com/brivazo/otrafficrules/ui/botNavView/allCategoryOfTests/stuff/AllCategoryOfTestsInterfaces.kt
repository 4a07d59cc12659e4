/*
 * Defines the MVP contract for the all-categories screen. The view renders a list and toggles an
 * empty state, the presenter starts loading, and the model reports its results asynchronously
 * through its own OnFinishedListener.
 */
package com.brivazo.otrafficrules.ui.botNavView.allCategoryOfTests.stuff

import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface AllCategoryOfTestsInterfaces {

    interface View: BaseView {

        fun setDataToRecyclerView(testArrayList: List<ItemType>)

        fun hideEmptyView()

        fun showEmptyView()
    }


    interface Presenter : BasePresenter<View> {

        fun requestDataFromServer()
    }


    interface Model : BaseModel {

        interface OnFinishedListener : BaseModel.OnFinishedListener {

            fun onFinished(testArrayList: List<ItemType>)
        }

        fun requestSimpleTestList(onFinishedListener: OnFinishedListener)
    }
}
