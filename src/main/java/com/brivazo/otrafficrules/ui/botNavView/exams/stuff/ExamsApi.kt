/*
 * Declares a Retrofit GET endpoint that returns the exam categories under a parent id, sent as the
 * id_parent query parameter.
 */
package com.brivazo.otrafficrules.ui.botNavView.exams.stuff

import com.brivazo.otrafficrules.objects.CategoryOfExams
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ExamsApi {
    @GET("tests.php?return=simpleAllTestCategory")
    fun getShownExamsCategory(@Query("id_parent") id_parent: Int): Call<List<CategoryOfExams>>
}
