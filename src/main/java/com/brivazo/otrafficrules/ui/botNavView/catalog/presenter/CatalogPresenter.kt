/*
 * Bridges the catalog screen's view and model. Each request method asks the model for a list and,
 * through an anonymous listener, either hands the result to one of the view's recycler setters or
 * switches the view to its empty state with an error toast. Both outcomes finish by hiding the
 * progress dialog.
 */
package com.brivazo.otrafficrules.ui.botNavView.catalog.presenter

import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.catalog.model.CatalogModel
import com.brivazo.otrafficrules.ui.botNavView.catalog.stuff.CatalogInterfaces

class CatalogPresenter(val model: CatalogModel) : BasePresenterImpl<CatalogInterfaces.View>(), CatalogInterfaces.Presenter {

    //region mvp
    override fun requestTestCategoryList() {
        // Copying the inherited view into a local val lets Kotlin smart-cast it to non-null. It
        // also gives the callbacks the view that was attached when the request began. If no view
        // is attached, nothing is requested.
        val mView = mView
        if (mView != null) {
            mView.showProgressDialog()

            model.requestTestCategoryList(object : CatalogInterfaces.Model.OnFinishedListener {
                override fun onFinished(testArrayList:List<ItemType>) {
                    mView.setTestCategoryToRecyclerView(categorytestArrayList = testArrayList)

                    mView.hideEmptyView()
                    mView.hideProgressDialog()
                }

                override fun onFailure(t: Throwable) {
                    // Null passes no specific error codes; the toast and the empty view carry the
                    // failure instead.
                    mView.setViewError(null)
                    mView.showToast(ErrorText.LoadingError,false)
                    mView.showEmptyView()
                    mView.hideProgressDialog()
                }

                // The listener's no-argument completion overload is left empty, so only the list
                // and failure callbacks change the view.
                override fun onFinished() {

                }
            })
        }
    }

    override fun requestSimpleTestList() {
        val mView = mView
        if (mView != null) {
            model.requestSimpleTestList(object : CatalogInterfaces.Model.OnFinishedListener {
                override fun onFinished(testArrayList:List<ItemType>) {
                    mView.setDataToRecyclerView(testArrayList = testArrayList)
                    mView.hideEmptyView()
                    mView.hideProgressDialog()
                }

                override fun onFailure(t: Throwable) {
                    mView.showToast(ErrorText.LoadingError,false)
                    mView.showEmptyView()
                    mView.hideProgressDialog()
                }

                override fun onFinished() {

                }
            })
        }
    }


    override fun viewIsReady() {}
    //endregion

}
