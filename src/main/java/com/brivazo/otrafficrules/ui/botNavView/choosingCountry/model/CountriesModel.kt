/*
 * Fetches the country list asynchronously through Retrofit and reports the result to a listener
 * instead of returning it. A completed HTTP exchange calls onFinished with the body list, or with
 * an empty list when the body is missing. A transport failure calls onFailure.
 */
package com.brivazo.otrafficrules.ui.botNavView.choosingCountry.model

import com.brivazo.otrafficrules.objects.Country
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.ui.botNavView.choosingCountry.stuff.CountriesApi
import com.brivazo.otrafficrules.ui.botNavView.choosingCountry.stuff.CountriesInterfaces
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class CountriesModel : CountriesInterfaces.Model
{
    override fun requestSimpleCountriesList(onFinishedListener: CountriesInterfaces.Model.OnFinishedListener)
    {
        val callback = RetrofitApi
            .getInstance()
            .create(CountriesApi::class.java)
            .getShownCountries()

        callback.enqueue(object : Callback<List<Country>>
        {
            override fun onResponse(call: Call<List<Country>>, response: Response<List<Country>>)
            {
                // Retrofit also calls onResponse for non-2xx statuses, where body() is null; the
                // !! then throws, and the NullPointerException branch reports an empty list rather
                // than calling onFailure.
                try { onFinishedListener.onFinished(response.body()!!) }
                catch (e: IOException) { e.printStackTrace(); onFinishedListener.onFinished(emptyList()) }
                catch (e: NullPointerException) { e.printStackTrace(); onFinishedListener.onFinished(emptyList()) }
            }

            override fun onFailure(call: Call<List<Country>>, t: Throwable) {
                onFinishedListener.onFailure(t)
            }
        })
    }
}
