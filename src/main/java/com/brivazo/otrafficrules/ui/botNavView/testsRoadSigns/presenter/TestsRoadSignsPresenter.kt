package com.brivazo.otrafficrules.ui.botNavView.testsRoadSigns.presenter

import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.testsRoadSigns.model.TestsRoadSignsModel
import com.brivazo.otrafficrules.ui.botNavView.testsRoadSigns.stuff.TestsRoadSignsInterfaces

class TestsRoadSignsPresenter(val model: TestsRoadSignsModel) :
    BasePresenterImpl<TestsRoadSignsInterfaces.View>(), TestsRoadSignsInterfaces.Presenter {
    /**
     * Initializes the presenter.
     */
    override fun viewIsReady() {
        // no initial data loading here; loading is triggered from the View's initView() method
    }

    /**
     * Requests data about tests from the model.
     */
    override fun requestDataFromServer() {
        // If no view is attached the request is never made and no progress dialog is shown.
        mView?.let {
            // the view captured here is used by the callbacks below
            it.showProgressDialog()
            model.requestSimpleTestsRoadSignsList(object : TestsRoadSignsInterfaces.Model.OnFinishedListener {
                // Hides the progress dialog last, after the list and the empty or content view
                // have been updated.
                override fun onFinished(testsRoadSignsA: List<ItemType>) {
                    it.setDataToRecyclerView(testsRoadSignsA)
                    if (testsRoadSignsA.isNotEmpty()) {
                        it.hideEmptyView()
                    } else {
                        it.showEmptyView()
                    }
                    it.hideProgressDialog()
                }
                // The parameterless variant from the base listener is not used by this model.
                override fun onFinished() {
                    // nothing to do here
                }
                // On failure the empty view stays visible, since that is where the refresh button
                // lives.
                override fun onFailure(t: Throwable) {
                    it.showToast(ErrorText.LoadingError, false)
                    it.showEmptyView()
                    it.hideProgressDialog()
                }
            })
        }
    }
}
