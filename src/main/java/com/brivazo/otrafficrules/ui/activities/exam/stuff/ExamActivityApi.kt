/*
 * Declares the Retrofit calls for the exam screen: a GET that returns a list of ExamCard for a
 * category and question count, and a POST that sends an ExamBody and expects no response body.
 */
package com.brivazo.otrafficrules.ui.activities.exam.stuff

import com.brivazo.otrafficrules.objects.ExamCard
import com.brivazo.otrafficrules.retrofit.ExamBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ExamActivityApi {
    @GET("tests.php?return=examContent")
    fun getTicketCards(@Query("id_category") id_category: Int, @Query("questions") questions: Int): Call<List<ExamCard>>
    @POST("create_exams.php?type=saveTicketResults")
    fun saveTicketResults(@Body examBody: ExamBody): Call<Void>
}
