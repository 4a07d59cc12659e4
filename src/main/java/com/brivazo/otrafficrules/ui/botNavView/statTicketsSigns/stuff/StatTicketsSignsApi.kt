/*
 * Retrofit service for ticket-signs test history, with four GET endpoints: a user's full test
 * list, passed tests minus one item, one test's history, and the data for resuming a test from a
 * start position. Each method only builds a Call, which the caller must enqueue or execute, and
 * every request sends the path's fixed return query value along with its @Query parameters.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.stuff

import com.brivazo.otrafficrules.objects.StatTicketsSignsHistoryMain
import com.brivazo.otrafficrules.objects.StatTicketsSignsTitle
import com.brivazo.otrafficrules.retrofit.TicketSignsBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface StatTicketsSignsApi {
    @GET("history_tickets_signs.php?return=allByUserId")
    fun getAllTests(@Query("userId") userId: String?): Call<List<StatTicketsSignsTitle>>

    @GET("history_tickets_signs.php?return=simplePassedTests")
    fun getSimplePassedTests(@Query("userId") userId: Int, @Query("remove_itemId") remove_itemId: Int): Call<List<StatTicketsSignsTitle>>

    @GET("history_tickets_signs.php?return=simpleTestHistory")
    fun getSimpleTestHistory(@Query("userId") userId: Int, @Query("itemId") itemId: Int): Call<StatTicketsSignsHistoryMain>

    /**
     * startId is sent as-is, and the response is parsed as a TicketSignsBody rather than a list.
     */
    @GET("continue_tickets_signs.php")
    fun getContinueTestHistory(@Query("userId") userId: Int, @Query("itemId") itemId: Int, @Query("startId") startId: Int): Call<TicketSignsBody>
}
