/*
 * Declares the Retrofit endpoints for ticket test history. Each method only builds a Call, and
 * nothing is sent until the caller executes or enqueues it. Three methods share
 * history_tickets.php, and a fixed "return" value in the path selects which response shape the
 * server sends.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTickets.stuff

import com.brivazo.otrafficrules.objects.StatTicketsHistoryMain
import com.brivazo.otrafficrules.objects.StatTicketsTitle
import com.brivazo.otrafficrules.retrofit.TicketBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface StatTicketsApi {
    @GET("continue_tickets.php")
    fun getContinueTestHistory(
        @Query("userId") userId: Int,
        @Query("itemId") itemId: Int,
        @Query("startId") startId: Int
    ): Call<TicketBody>

    @GET("history_tickets.php?return=simplePassedTests")
    fun getSimplePassedTests(
        @Query("userId") userId: Int,
        @Query("remove_itemId") remove_itemId: Int
    ): Call<List<StatTicketsTitle>>

    @GET("history_tickets.php?return=simpleTestHistory")
    fun getSimpleTestHistory(
        @Query("userId") userId: Int,
        @Query("itemId") itemId: Int
    ): Call<StatTicketsHistoryMain>

    /**
     * Retrofit leaves a query parameter out when its value is null, so a null userId sends the
     * request without it.
     */
    @GET("history_tickets.php?return=allByUserId")
    fun getAllTests(@Query("userId") userId: String?): Call<List<StatTicketsTitle?>?>
}
