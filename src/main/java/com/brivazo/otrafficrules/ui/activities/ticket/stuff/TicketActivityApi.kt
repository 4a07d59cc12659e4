/*
 * Retrofit endpoints for the ticket screen: a POST that sends a TicketFavouritesBody and expects
 * no response body, and a GET that passes ticket and user ids as query parameters to fetch a
 * TicketBody.
 */
package com.brivazo.otrafficrules.ui.activities.ticket.stuff

import com.brivazo.otrafficrules.retrofit.TicketBody
import com.brivazo.otrafficrules.retrofit.TicketFavouritesBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TicketActivityApi {
    @POST("create_tickets.php?type=saveTicketResults")
    fun saveTicketResults(@Body ticketBody: TicketFavouritesBody) : Call<Void>

    @GET("tests.php?return=ticketContent")
    fun getTicketCards(@Query("itemId") ticketId : Int, @Query("userId") userId : Int) : Call<TicketBody>
}
