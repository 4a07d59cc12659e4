/*
 * Loads the training maps list for the attached view. requestDataFromServer shows a progress
 * dialog and asks the model for the list. The listener callback then either fills the view and
 * hides the empty state, or shows a loading-error toast and the empty state; both paths close the
 * progress dialog.
 */
package com.brivazo.otrafficrules.ui.botNavView.trainingMaps.presenter

import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.trainingMaps.model.TrainingMapsModel
import com.brivazo.otrafficrules.ui.botNavView.trainingMaps.stuff.TrainingMapsInterfaces

class TrainingMapsPresenter(val model: TrainingMapsModel) : BasePresenterImpl<TrainingMapsInterfaces.View>(),
    TrainingMapsInterfaces.Presenter {
    override fun requestDataFromServer() {
        // With no attached view, nothing is shown or requested. The callbacks below keep using the
        // view captured here.
        mView?.let {
            it.showProgressDialog()
            model.requestSimpleTrainingMapsList(object :
                TrainingMapsInterfaces.Model.OnFinishedListener {
                // The argument-less completion does nothing; only the list variant updates the
                // view.
                override fun onFinished() {
                }
                override fun onFinished(trainingMapsArrayList: List<ItemType>) {
                    it.let { view ->
                        view.setDataToRecyclerView(trainingMapsArrayList)
                        view.hideEmptyView()
                        view.hideProgressDialog()
                    }
                }
                override fun onFailure(t: Throwable) {
                    it.let { view ->
                        view.showToast(ErrorText.LoadingError, false)
                        view.showEmptyView()
                        view.hideProgressDialog()
                    }
                }
            })
        }
    }
    override fun viewIsReady() {
    }
}
