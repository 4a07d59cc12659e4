/*
 * Declares the Retrofit endpoints on tests.php. Each returns a list of CategoryOfTests, and the
 * return query value selects the full, simple or per-parent category listing.
 */
package com.brivazo.otrafficrules.ui.botNavView.allCategoryOfTests.stuff

import com.brivazo.otrafficrules.objects.CategoryOfTests

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface AllCategoryOfTestsApi {

    @GET("tests.php?return=fullAll")
    fun getAllTests(): Call<List<CategoryOfTests>>


    @GET("tests.php?return=simpleAll")
    fun getShownTests(): Call<List<CategoryOfTests>>

    /**
     * id_parent is appended as a query parameter, so the request becomes
     * tests.php?return=simpleAllTestCategory&id_parent=<value>.
     */
    @GET("tests.php?return=simpleAllTestCategory")
    fun getShownTestCategory(@Query("id_parent") id_parent: Int): Call<List<CategoryOfTests>>

}
