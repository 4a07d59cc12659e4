/*
 * Declares the Retrofit GET endpoints for sign-exam history, namely the title lists, one test's
 * history and the cards for continuing a test, with every argument sent as a query parameter.
 */
package com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.stuff

import com.brivazo.otrafficrules.objects.ExamSignsCard
import com.brivazo.otrafficrules.objects.StatExamSignsTitle
import com.brivazo.otrafficrules.objects.StatExamsSignsHistoryMain
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface StatExamsSignsApi {

    /**
     * userId is sent as a String here, while the other endpoints take an Int.
     */
    @GET("history_exams_signs.php?return=allByUserId")
    fun getAllTests(
        @Query("userId") userId: String
    ): Call<List<StatExamSignsTitle>>

    @GET("history_exams_signs.php?return=simpleTestHistory")
    fun getSimpleTestHistory(
        @Query("userId") userId: Int,
        @Query("itemId") itemId: Int,
    ): Call<StatExamsSignsHistoryMain>

    /**
     * Returns the same title type as getAllTests, with remove_itemId sent alongside the user id.
     */
    @GET("history_exams_signs.php?return=simplePassedTests")
    fun getSimplePassedTests(
        @Query("userId") userId: Int,
        @Query("remove_itemId") removeItemId: Int,
    ): Call<List<StatExamSignsTitle>>

    /**
     * The list of cards returned here is the type the presenter hands to the view's continueTest.
     */
    @GET("continue_exams_signs.php")
    fun getContinueTestHistory(
        @Query("userId") userId: Int,
        @Query("itemId") itemId: Int,
        @Query("startId") startId: Int,
    ): Call<List<ExamSignsCard>>
}
