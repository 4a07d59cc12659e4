/*
 * Retrofit declarations for the sign-test history endpoints, each returning a Call the caller must
 * enqueue or execute. The fixed return selector sits in the path, and the @Query arguments are
 * appended after it.
 */
package com.brivazo.otrafficrules.ui.botNavView.statSigns.stuff

import com.brivazo.otrafficrules.objects.StatSignsHistoryMain
import com.brivazo.otrafficrules.objects.StatSignsTitle
import com.brivazo.otrafficrules.retrofit.RoadSignsBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface StatSignsApi {
    /**
     * Unlike the other endpoints, this one takes the user id as a String.
     */
    @GET("history_signs.php?return=allByUserId")
    fun getAllTests(@Query("userId") userId: String): Call<List<StatSignsTitle>>

    /**
     * Returns the user's test titles, passing remove_itemId alongside the user id.
     */
    @GET("history_signs.php?return=simplePassedTests")
    fun getSimplePassedTests(@Query("userId") userId: Int,
                             @Query("remove_itemId") remove_itemId: Int): Call<List<StatSignsTitle>>

    @GET("history_signs.php?return=simpleTestHistory")
    fun getSimpleTestHistory(@Query("userId") userId: Int,
                             @Query("itemId") itemId: Int): Call<StatSignsHistoryMain>

    /**
     * Fetches the sign-test body to resume from startId.
     */
    @GET("continue_signs.php")
    fun getContinueTestHistory(@Query("userId") userId: Int,
                         @Query("itemId") itemId: Int,
                         @Query("startId") startId: Int): Call<RoadSignsBody>

}
