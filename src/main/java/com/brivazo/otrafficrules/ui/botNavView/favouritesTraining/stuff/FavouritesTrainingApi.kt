/*
 * Declares Retrofit GET calls on PHP endpoints relative to the configured base URL. Each method
 * returns an unexecuted Call, which the caller must enqueue or execute. Values marked with @Query
 * are appended to any query already fixed in the path.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesTraining.stuff

import com.brivazo.otrafficrules.objects.FavouritesTrainingTitle
import com.brivazo.otrafficrules.objects.TrainingMapsCard
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface FavouritesTrainingApi {
    //все тесты
    @GET("favourites_training.php?return=allByUserId")
    fun getAllTests(@Query("userId") userId: String) : Call<List<FavouritesTrainingTitle>>

    /**
     * userId is an Int here, while getAllTests takes it as a String.
     */
    @GET("favourites_training.php?return=simplePassedTests")
    fun getSimplePassedTests(@Query("userId") userId: Int, @Query("remove_itemId") remove_itemId: Int) : Call<List<FavouritesTrainingTitle>>

    //данные прошлых прохождений
    @GET("favourites_continue_training.php")
    fun getContinueTestHistory(@Query("userId") userId: Int, @Query("itemId") itemId: Int) : Call<List<TrainingMapsCard>>

}
