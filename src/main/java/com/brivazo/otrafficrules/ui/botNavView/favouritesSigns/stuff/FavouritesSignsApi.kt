/*
 * Declares Retrofit GET endpoints for favourite sign tests: passed-test titles filtered by a
 * removed item id, the road sign cards of one test, and all titles for a user.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesSigns.stuff

import com.brivazo.otrafficrules.objects.FavouritesSignsTitle
import com.brivazo.otrafficrules.objects.RoadSignsCard
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface FavouritesSignsApi {
    @GET("favourites_signs.php?return=simplePassedTests")
    fun getSimplePassedTests(
        @Query("userId") userId: Int,
        @Query("remove_itemId") remove_itemId: Int
    ): Call<List<FavouritesSignsTitle>>

    @GET("favourites_continue_signs.php")
    fun getContinueTestHistory(
        @Query("userId") userId: Int,
        @Query("itemId") itemId: Int
    ): Call<List<RoadSignsCard>>

    /**
     * Here the user id is a String, while the other two calls take Int ids.
     */
    @GET("favourites_signs.php?return=allByUserId")
    fun getAllTests(
        @Query("userId") userId: String
    ): Call<List<FavouritesSignsTitle>>
}
