/*
 * Drives the country screen: it shows a progress indicator and asks the model for the list. On
 * success it fills the list and hides the empty view; on failure it shows a loading-error toast
 * and the empty view. Both outcomes hide the progress indicator.
 */
package com.brivazo.otrafficrules.ui.botNavView.choosingCountry.presenter

import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.choosingCountry.model.CountriesModel
import com.brivazo.otrafficrules.ui.botNavView.choosingCountry.stuff.CountriesInterfaces

class CountriesPresenter (val model: CountriesModel) : BasePresenterImpl<CountriesInterfaces.View>(), CountriesInterfaces.Presenter
{
    override fun viewIsReady() {
    }

    override fun requestDataFromServer() {
        // With no attached view, no request is made; the callbacks below use this captured local
        // copy.
        val mView = this.mView ?: return

        mView.showProgressDialog()

        model.requestSimpleCountriesList(object : CountriesInterfaces.Model.OnFinishedListener
        {
            override fun onFinished(countriesArrayList: List<out ItemType>) {
                mView.setDataToRecyclerView(countriesArrayList)
                mView.hideEmptyView()
                mView.hideProgressDialog()
            }

            override fun onFinished() {
                // ничего
            }

            override fun onFailure(t: Throwable) {
                mView.showToast(ErrorText.LoadingError, false)
                mView.showEmptyView()
                mView.hideProgressDialog()
            }
        })
    }
}
