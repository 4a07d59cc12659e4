/*
 * Declares a Retrofit GET endpoint returning road sign tests for one category id, sent as the
 * id_cat query parameter.
 */
package com.brivazo.otrafficrules.ui.botNavView.testsRoadSigns.stuff

import com.brivazo.otrafficrules.objects.TestsRoadSigns
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TestsRoadSignsApi {
    @GET("tests.php?return=simpleAllTestsRoadSigns")
    fun getShownTestsRoadSigns(@Query("id_cat") id_cat: Int): Call<List<TestsRoadSigns>>
}
