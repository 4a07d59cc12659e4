/*
 * Drives the tests screen. It shows a progress indicator, asks the model for the category's tests
 * and waits for the asynchronous reply. On success it fills the list and hides the empty view; on
 * failure it shows an error toast and the empty view. The progress indicator is hidden in both
 * branches.
 */
package com.brivazo.otrafficrules.ui.botNavView.trafficRulesTests.presenter

import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.trafficRulesTests.model.TrafficRulesTestsModel
import com.brivazo.otrafficrules.ui.botNavView.trafficRulesTests.stuff.TrafficRulesTestsInterfaces

class TrafficRulesTestsPresenter(val model: TrafficRulesTestsModel) :
    BasePresenterImpl<TrafficRulesTestsInterfaces.View>(), TrafficRulesTestsInterfaces.Presenter {
    override fun requestDataFromServer() {
        // The view is read once: with no attached view nothing is requested, and the callbacks
        // keep using this captured reference.
        val view = mView
        view?.apply {
            showProgressDialog()
            model.requestSimpleTestList(object : TrafficRulesTestsInterfaces.Model.OnFinishedListener {
                override fun onFinished(testArrayList: List<ItemType>) {
                    setDataToRecyclerView(testArrayList)
                    hideEmptyView()
                    hideProgressDialog()
                }

                override fun onFailure(t: Throwable) {
                    showToast(ErrorText.LoadingError, false)
                    showEmptyView()
                    hideProgressDialog()
                }

                // The parameterless callback comes from BaseModel.OnFinishedListener, and
                // TrafficRulesTestsModel never calls it.
                override fun onFinished() {}
            })
        }
    }

    override fun viewIsReady() {}
}
