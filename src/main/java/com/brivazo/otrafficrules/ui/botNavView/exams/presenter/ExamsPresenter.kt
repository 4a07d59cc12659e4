/*
 * Runs the exam list screen: it shows progress and requests the list from the model. It then
 * either fills the list and hides the empty view, or shows a loading-error toast and the empty
 * view. It hides progress in both cases.
 */
package com.brivazo.otrafficrules.ui.botNavView.exams.presenter

import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.exams.model.ExamsModel
import com.brivazo.otrafficrules.ui.botNavView.exams.stuff.ExamsInterfaces

class ExamsPresenter (val model: ExamsModel) : BasePresenterImpl<ExamsInterfaces.View>(), ExamsInterfaces.Presenter
{
    override fun viewIsReady() {
    }

    override fun requestDataFromServer() {
        // Returns early when no view is attached, so no request starts; the callbacks keep this
        // captured view.
        val mView = this.mView ?: return
        mView.showProgressDialog()

        model.requestSimpleTestList(object : ExamsInterfaces.Model.OnFinishedListener
        {
            override fun onFinished(testArrayList: List<out ItemType>) {
                mView.setDataToRecyclerView(testArrayList)
                mView.hideEmptyView()
                mView.hideProgressDialog()
            }

            override fun onFinished() {
            }

            override fun onFailure(t: Throwable) {
                mView.showToast(ErrorText.LoadingError, false)
                mView.showEmptyView()
                mView.hideProgressDialog()
            }
        })
    }
}
