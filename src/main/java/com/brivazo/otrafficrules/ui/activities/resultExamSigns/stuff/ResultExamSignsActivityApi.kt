/*
 * Retrofit endpoint that sends the three ids as query parameters of a GET to
 * continue_exams_signs.php and decodes the reply as a list of ExamSignsCard.
 */
package com.brivazo.otrafficrules.ui.activities.resultExamSigns.stuff

import com.brivazo.otrafficrules.objects.ExamSignsCard
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ResultExamSignsActivityApi {
    @GET("continue_exams_signs.php")
    fun getContinueTestHistory(
        @Query("userId") userId: Int,
        @Query("itemId") itemId: Int,
        @Query("startId") startId: Int
        ) :
            Call<List<ExamSignsCard>>
}
