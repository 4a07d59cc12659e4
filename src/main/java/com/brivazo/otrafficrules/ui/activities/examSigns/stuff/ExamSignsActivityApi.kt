/*
 * Declares the Retrofit calls for the sign exam: a GET that returns ExamSignsCard items for a
 * category and question count, and a POST that uploads an ExamSignsBody and expects no response
 * body.
 */
package com.brivazo.otrafficrules.ui.activities.examSigns.stuff

import com.brivazo.otrafficrules.objects.ExamSignsCard
import com.brivazo.otrafficrules.retrofit.ExamSignsBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ExamSignsActivityApi {

    @GET("tests.php?return=examSignsContent")
    fun getTicketCards(@Query("id_category") idCategory: Int, @Query("questions") questions: Int): Call<List<ExamSignsCard>>
    @POST("create_exams_signs.php?type=saveTicketResults")
    fun saveTicketResults(@Body examBody: ExamSignsBody): Call<Void>

}
