/*
 * Presenter that asks its model for the category list and updates the attached view. It shows a
 * progress dialog first. On success it fills the recycler and hides the empty view. On failure it
 * shows a loading-error toast and the empty view. Both paths close the dialog.
 */
package com.brivazo.otrafficrules.ui.botNavView.allCategoryOfTests.presenter

import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.allCategoryOfTests.model.AllCategoryOfTestsModel
import com.brivazo.otrafficrules.ui.botNavView.allCategoryOfTests.stuff.AllCategoryOfTestsInterfaces

class AllCategoryOfTestsPresenter(
        val model: AllCategoryOfTestsModel): BasePresenterImpl<AllCategoryOfTestsInterfaces.View>(), AllCategoryOfTestsInterfaces.Presenter{


    override fun requestDataFromServer() {
        // With no attached view nothing happens, not even the request; callbacks use the view
        // captured here, even if it detaches before the reply.
        mView?.apply {
            showProgressDialog()
            model.requestSimpleTestList(object : AllCategoryOfTestsInterfaces.Model.OnFinishedListener{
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

                // The shown model never calls this no-argument variant, so it stays empty.
                override fun onFinished() {}

            })
        }
    }

    override fun viewIsReady() {
        //Do nothing
    }


}
