/*
 * Retrofit endpoints of the training-maps screen. The GET loads the cards for an item id and a
 * user id, passed as query parameters, into a TrainingMapsBody. The POST sends a
 * TrainingMapsFavouritesBody as the request body and expects no response content.
 */
package com.brivazo.otrafficrules.ui.activities.trainingMaps.stuff

import com.brivazo.otrafficrules.retrofit.TrainingMapsBody
import com.brivazo.otrafficrules.retrofit.TrainingMapsFavouritesBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TrainingMapsActivityApi {
    @POST("create_training.php?type=saveTrainingMapsResults")
    fun saveTrainingMapsResults(@Body trainingMapsBody: TrainingMapsFavouritesBody): Call<Void>

    @GET("tests.php?return=trainingMapsContent")
    fun getTrainingMapsCards(@Query("itemId") trainingMapsId : Int,
                             @Query("userId") userId : Int) : Call<TrainingMapsBody>
}
