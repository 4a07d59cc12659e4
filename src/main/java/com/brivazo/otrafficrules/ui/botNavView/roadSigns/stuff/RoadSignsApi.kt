/*
 * Declares the Retrofit endpoint that returns the road signs for a category id sent as the id_cat
 * query parameter.
 */
package com.brivazo.otrafficrules.ui.botNavView.roadSigns.stuff

import com.brivazo.otrafficrules.objects.RoadSigns
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface RoadSignsApi {

    @GET("tests.php?return=simpleAllRoadSigns")
    fun getShownRoadSigns(@Query("id_cat") id_cat: Int): Call<List<RoadSigns>>
}
