/*
 * Retrofit endpoints for this screen: a GET that loads a ticket's cards by item id and user id,
 * and a POST that sends the user's results as a JSON body and expects no response body.
 */
package com.brivazo.otrafficrules.ui.activities.ticketSigns.stuff

import com.brivazo.otrafficrules.retrofit.TicketSignsBody
import com.brivazo.otrafficrules.retrofit.TicketSignsFavouritesBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TicketSignsActivityApi {

    @POST("create_tickets_signs.php?type=saveTicketResults")
    fun saveTicketSignsResults(@Body ticketSignsBody: TicketSignsFavouritesBody):

            Call<Void>

    @GET("tests.php?return=ticketContent")
    fun getTicketSignsCards(@Query("itemId") ticketSignsId: Int,
                            @Query("userId") userId: Int) :

            Call<TicketSignsBody>

}
