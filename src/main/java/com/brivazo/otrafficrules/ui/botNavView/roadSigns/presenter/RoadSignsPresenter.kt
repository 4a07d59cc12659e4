/*
 * Drives the road-sign screen. On request it shows a progress indicator and asks the model for the
 * list. When the callback returns, it fills the view and switches between the content and the
 * empty state. The view is read once before the call and captured, so the callback updates that
 * same view object.
 */
package com.brivazo.otrafficrules.ui.botNavView.roadSigns.presenter

import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.roadSigns.model.RoadSignsModel
import com.brivazo.otrafficrules.ui.botNavView.roadSigns.stuff.RoadSignsInterfaces

class RoadSignsPresenter(val model: RoadSignsModel) : BasePresenterImpl<RoadSignsInterfaces.View>(),
    RoadSignsInterfaces.Presenter {

    override fun viewIsReady() {
        /**not using**/
    }

    override fun requestDataFromServer() {
        // If no view is attached, the request is skipped entirely and nothing is shown.
        mView?.let { view ->
            view.showProgressDialog()
            model.requestSimpleRoadSignsList(object : RoadSignsInterfaces.Model.OnFinishedListener {
                override fun onFinished(roadSignsArrayList: List<ItemType>) {
                    view.setDataToRecyclerView(roadSignsArrayList)

                    // An empty result, including the one the model substitutes for a missing body,
                    // switches to the empty view.
                    if (roadSignsArrayList.isNotEmpty())
                        view.hideEmptyView()
                    else view.showEmptyView()

                    view.hideProgressDialog()
                }

                override fun onFailure(t: Throwable) {
                    view.showToast(ErrorText.LoadingError, false)
                    view.showEmptyView()
                    view.hideProgressDialog()
                }

                // The base no-argument callback carries no data, so it is left empty here.
                override fun onFinished() {}
            })

        }
    }
}
