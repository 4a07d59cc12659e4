/*
 * Declares a Retrofit GET to continue_exams.php with the three ids as query parameters, parsed
 * into a list of exam cards.
 */
package com.brivazo.otrafficrules.ui.activities.resultExam.stuff

import com.brivazo.otrafficrules.objects.ExamCard
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ResultExamActivityApi {
    @GET("continue_exams.php")
    fun getContinueTestHistory(@Query("userId") userId: Int,
                               @Query("itemId") itemId: Int,
                               @Query("startId") startId: Int
    ): Call<List<ExamCard>>
}
