/*
 * Groups the model, presenter and view contracts of the country screen, so the presenter reaches
 * both sides only through these interfaces.
 */
package com.brivazo.otrafficrules.ui.botNavView.choosingCountry.stuff

import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface CountriesInterfaces
{
    interface Model : BaseModel
    {
        fun requestSimpleCountriesList(onFinishedListener: OnFinishedListener)

        interface OnFinishedListener : BaseModel.OnFinishedListener
        {
            // Overload that carries the loaded items, used alongside the no-argument onFinished
            // and onFailure inherited from the base listener.
            fun onFinished(countriesArrayList: List<out ItemType>)
        }
    }

    interface Presenter : BasePresenter<View>
    {
        fun requestDataFromServer()
    }

    interface View : BaseView
    {
        fun hideEmptyView()

        fun setDataToRecyclerView(countriesArrayList: List<out ItemType>)

        fun showEmptyView()
    }
}
