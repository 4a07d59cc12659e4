/*
 * Declares the Retrofit calls for the catalog. Both calls hit tests.php with a fixed return
 * selector: one fetches all simple tests, and the other fetches test categories filtered by an
 * id_parent query value.
 */
package com.brivazo.otrafficrules.ui.botNavView.catalog.stuff

import com.brivazo.otrafficrules.objects.CategoryOfTests
import com.brivazo.otrafficrules.objects.Test
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface CatalogApi {

    @GET("tests.php?return=simpleAll")
    fun getShownTests(): Call<List<Test>>

    @GET("tests.php?return=simpleAllTestCategory")
    fun getShownTestCategory(@Query("id_parent")id_parent:Int): Call<List<CategoryOfTests>>

}
