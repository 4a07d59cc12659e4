/*
 * Declares the Retrofit endpoints of the signs screen. Both call tests.php with a fixed return
 * value, and @Query appends id_cat, for example tests.php?return=simpleAllRoadSigns&id_cat=7.
 */
package com.brivazo.otrafficrules.ui.botNavView.signs.stuff

import com.brivazo.otrafficrules.objects.RoadSigns
import com.brivazo.otrafficrules.objects.TestsRoadSigns
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface SignsApi {
    @GET("tests.php?return=simpleAllRoadSigns")
    fun getShownRoadSigns(@Query("id_cat") id_cat: Int): Call<List<RoadSigns>>

    @GET("tests.php?return=simpleAllTestsRoadSigns")
    fun getShownTestsRoadSigns(@Query("id_cat") id_cat: Int): Call<List<TestsRoadSigns>>
}
