/*
 * Defines the MVP contract for the exams screen. The view takes a list through
 * setDataToRecyclerView and switches between its content and empty states. The presenter exposes a
 * request trigger. The model hands its result back through the onFinished callback of its
 * OnFinishedListener.
 */
package com.brivazo.otrafficrules.ui.botNavView.exams.stuff

import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface ExamsInterfaces {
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
            fun onFinished(testArrayList: List<ItemType>)
        }

        fun requestSimpleTestList(onFinishedListener: OnFinishedListener)
    }
}
