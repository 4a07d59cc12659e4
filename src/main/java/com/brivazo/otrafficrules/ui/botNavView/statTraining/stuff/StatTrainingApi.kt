/*
 * Declares the Retrofit calls for training history. Each path is resolved against the client's
 * base URL, the fixed return parameter in the path selects the server query, and the @Query
 * arguments are appended to it.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTraining.stuff

import com.brivazo.otrafficrules.objects.StatTrainingHistoryMain
import com.brivazo.otrafficrules.objects.StatTrainingTitle
import com.brivazo.otrafficrules.retrofit.TrainingMapsBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface StatTrainingApi {

    /**
     * userId is sent as a String here, unlike the Int used by the other calls.
     */
    @GET("history_training.php?return=allByUserId")
    fun getAllTests(@Query ("userId") userId: String): Call<List<StatTrainingTitle>>

    @GET("history_training.php?return=simpleTestHistory")
    fun getSimpleTestHistory(
        @Query ("userId") userId: Int,
        @Query ("itemId") itemId: Int
    ): Call<StatTrainingHistoryMain>


    @GET("history_training.php?return=simplePassedTests")
    fun getSimplePassedTests(
        @Query ("userId") userId: Int,
        @Query ("remove_itemId") remove_itemId: Int
    ): Call<List<StatTrainingTitle>>

    @GET("continue_training.php")
    fun getContinueTestHistory(
        @Query ("userId") userId: Int,
        @Query ("itemId") itemId: Int,
        @Query ("startId") startId: Int
    ): Call<TrainingMapsBody>
}
