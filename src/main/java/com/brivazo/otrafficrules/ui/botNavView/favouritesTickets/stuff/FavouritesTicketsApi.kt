/*
 * Declares the Retrofit endpoints for favourite tickets. Each method only builds a Call, which
 * does nothing until the caller enqueues or executes it. The fixed query in each path is sent
 * together with the @Query parameters.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesTickets.stuff

import com.brivazo.otrafficrules.objects.FavouritesTicketsTitle
import com.brivazo.otrafficrules.objects.TicketCard
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface FavouritesTicketsApi {
    /**
     * Unlike the other two endpoints, this one takes userId as a String.
     */
    @GET("favourites_tickets.php?return=allByUserId")
    fun getAllTests(@Query("userId") userId: String): Call<List<FavouritesTicketsTitle>>

    @GET("favourites_tickets.php?return=simplePassedTests")
    fun getSimplePassedTests(@Query("userId") userId: Int, @Query("remove_itemId") remove_itemId: Int): Call<List<FavouritesTicketsTitle>>

    @GET("favourites_continue_tickets.php")
    fun getContinueTestHistory(@Query("userId") userId: Int, @Query("itemId") itemId: Int): Call<List<TicketCard>>
}
