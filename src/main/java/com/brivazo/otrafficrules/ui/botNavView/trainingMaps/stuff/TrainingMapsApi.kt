/*
 * Retrofit endpoint that fetches the training maps list for one category id from tests.php, with
 * the return selector fixed in the path.
 */
package com.brivazo.otrafficrules.ui.botNavView.trainingMaps.stuff

import com.brivazo.otrafficrules.objects.TrainingMaps
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TrainingMapsApi {
    /* ---- TrainingMaps ---- */
    @GET("tests.php?return=simpleAllTrainingMaps")
    fun getShownTrainingMaps(@Query("id_cat") id_cat: Int): Call<List<TrainingMaps>>
}
