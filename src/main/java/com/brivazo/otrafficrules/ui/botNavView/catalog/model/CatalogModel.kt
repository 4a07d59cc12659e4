/*
 * Loads catalog data through CatalogApi using the shared Retrofit instance and hands the results
 * to a CatalogInterfaces listener. Each request is enqueued asynchronously. A body that arrives is
 * passed on as is, a missing body is reported as an empty list, and a transport failure goes to
 * onFailure. The category request depends on the first entry of categoryList.
 */
package com.brivazo.otrafficrules.ui.botNavView.catalog.model

import com.brivazo.otrafficrules.objects.Category
import com.brivazo.otrafficrules.objects.CategoryOfTests
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.ui.botNavView.catalog.stuff.CatalogApi
import com.brivazo.otrafficrules.ui.botNavView.catalog.stuff.CatalogInterfaces

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CatalogModel(val categoryList: ArrayList<Category>) : CatalogInterfaces.Model {


    /**
     * categoryList must hold at least one element, since its first idCategory is sent as the
     * parent id. An empty list throws before any request is made.
     */
    override fun requestTestCategoryList(onFinishedListener: CatalogInterfaces.Model.OnFinishedListener) {
        RetrofitApi.getInstance()
            .create(CatalogApi::class.java)
            .getShownTestCategory(categoryList[0].idCategory)
            .enqueue(object : Callback<List<CategoryOfTests>?> {
                override fun onResponse(call: Call<List<CategoryOfTests>?>, response: Response<List<CategoryOfTests>?>) {
                    try {
                        // Retrofit gives a null body for unsuccessful HTTP responses, so !! throws
                        // NullPointerException there and the catch below reports an empty list
                        // instead.
                        onFinishedListener.onFinished(response.body()!!)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(emptyList())
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(emptyList())
                    }
                }

                // Called on network errors or when a response cannot be converted; the Throwable
                // is forwarded unchanged.
                override fun onFailure(call: Call<List<CategoryOfTests>?>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }
            })
    }


    override fun requestSimpleTestList(onFinishedListener: CatalogInterfaces.Model.OnFinishedListener) {
        RetrofitApi.getInstance()
            .create(CatalogApi::class.java)
            .getShownTests()
            .enqueue(object : Callback<List<com.brivazo.otrafficrules.objects.Test>?> {
                override fun onResponse(call: Call<List<com.brivazo.otrafficrules.objects.Test>?>, response: Response<List<com.brivazo.otrafficrules.objects.Test>?>) {
                    try {
                        onFinishedListener.onFinished(response.body()!!)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(emptyList())
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(emptyList())
                    }
                }

                override fun onFailure(call: Call<List<com.brivazo.otrafficrules.objects.Test>?>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }
            })
    }

}
