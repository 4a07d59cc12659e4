/*
 * Defines the catalog screen's MVP contracts. The presenter forwards each request to the model
 * with an OnFinishedListener. The model answers through that listener with a List<ItemType>, which
 * the presenter passes to one of the view's two recycler setters, or to the view's error and
 * empty-view methods on failure.
 */
package com.brivazo.otrafficrules.ui.botNavView.catalog.stuff

import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.ViewErrorCodes
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface CatalogInterfaces {
    interface Model : BaseModel {
        interface OnFinishedListener : BaseModel.OnFinishedListener {
            fun onFinished(testArrayList:List<ItemType>)
        }


        fun requestTestCategoryList(onFinishedListener: OnFinishedListener)


        fun requestSimpleTestList(onFinishedListener: OnFinishedListener)
    }

    interface View : BaseView {

        /**
         * A null list means no specific error codes, which is what the presenter passes when
         * loading fails.
         */
        fun setViewError(viewErrorCodeList: List<ViewErrorCodes>?)

        fun hideViewError()

        fun showEmptyView()

        fun hideEmptyView()


        fun setTestCategoryToRecyclerView(categorytestArrayList:List<ItemType>)

        fun setDataToRecyclerView(testArrayList:List<ItemType>)
    }

    interface Presenter : BasePresenter<View> {

        fun requestTestCategoryList()

        fun requestSimpleTestList()
    }
}
