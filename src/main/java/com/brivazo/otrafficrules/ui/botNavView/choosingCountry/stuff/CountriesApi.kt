/*
 * Declares the Retrofit GET request, relative to the client's base URL, that returns all
 * countries.
 */
package com.brivazo.otrafficrules.ui.botNavView.choosingCountry.stuff

import com.brivazo.otrafficrules.objects.Country
import retrofit2.Call
import retrofit2.http.GET

interface CountriesApi
{
    @GET("tests.php?return=allCountries")
    fun getShownCountries(): Call<List<Country>>
}
