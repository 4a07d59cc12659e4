/*
 * Declares the Retrofit endpoints for exam history. Each method builds an unexecuted Call to a PHP
 * script, choosing the response kind with a fixed return query value plus per-call query
 * parameters. The caller must enqueue or execute that Call.
 */
package com.brivazo.otrafficrules.ui.botNavView.statExams.stuff

import com.brivazo.otrafficrules.objects.ExamCard
import com.brivazo.otrafficrules.objects.StatExamTitle
import com.brivazo.otrafficrules.objects.StatExamsHistoryMain
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface StatExamsApi {

    @GET("history_exams.php?return=simpleTestHistory")
    fun getSimpleTestHistory(
        @Query("userId") userId: Int,
        @Query("itemId") itemId: Int
    ): Call<StatExamsHistoryMain>

    /**
     * Unlike the other endpoints, userId is sent as a String here.
     */
    @GET("history_exams.php?return=allByUserId")
    fun getAllTests(@Query("userId") userId: String): Call<List<StatExamTitle>>

    @GET("history_exams.php?return=simplePassedTests")
    fun getSimplePassedTests(
        @Query("userId") userId: Int,
        @Query("remove_itemId") remove_itemId: Int
    ): Call<List<StatExamTitle>>

    @GET("continue_exams.php")
    fun getContinueTestHistory(
        @Query("userId") userId: Int,
        @Query("itemId") itemId: Int,
        @Query("startId") startId: Int
    ): Call<List<ExamCard>>
}
