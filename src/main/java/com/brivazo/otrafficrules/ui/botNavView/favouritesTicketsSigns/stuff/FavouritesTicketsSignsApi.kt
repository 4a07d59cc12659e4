/*
 * Declares the Retrofit endpoints for favourite ticket and sign tests, and each method returns a
 * Call that the caller must enqueue or execute. Two methods hit the same script and differ only in
 * the fixed return query value. getAllTests takes userId as a String, while the others take an
 * Int.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesTicketsSigns.stuff

import com.brivazo.otrafficrules.objects.FavouritesTicketsSignsTitle
import com.brivazo.otrafficrules.objects.TicketSignsCard
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface FavouritesTicketsSignsApi {
    @GET("favourites_tickets_signs.php?return=allByUserId")
    fun getAllTests(@Query("userId") userId: String): Call<List<FavouritesTicketsSignsTitle>>

    @GET("favourites_continue_tickets_signs.php")
    fun getContinueTestHistory(
        @Query("userId") userId: Int,
        @Query("itemId") itemId: Int
    ): Call<List<TicketSignsCard>>

    @GET("favourites_tickets_signs.php?return=simplePassedTests")
    fun getSimplePassedTests(
        @Query("userId") userId: Int,
        @Query("remove_itemId") remove_itemId: Int
    ): Call<List<FavouritesTicketsSignsTitle>>
}
