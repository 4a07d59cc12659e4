/*
 * Fetches the test categories to show for the first entry of the supplied category list through a
 * Retrofit API, and reports the outcome to an OnFinishedListener. The call is enqueued, so results
 * arrive later through Retrofit's callback. A response passes its body on, or an empty list when
 * the body is missing. A transport failure is forwarded as an error.
 */
package com.brivazo.otrafficrules.ui.botNavView.allCategoryOfTests.model

import com.brivazo.otrafficrules.objects.Category
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.ui.botNavView.allCategoryOfTests.stuff.AllCategoryOfTestsApi
import com.brivazo.otrafficrules.ui.botNavView.allCategoryOfTests.stuff.AllCategoryOfTestsInterfaces
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllCategoryOfTestsModel(
        private val categoriesArrayList: ArrayList<Category>) : AllCategoryOfTestsInterfaces.Model{

    /**
     * Precondition: categoriesArrayList must not be empty, since element 0's idCategory builds the
     * call; an empty list throws IndexOutOfBoundsException before any request is made.
     */
    override fun requestSimpleTestList(onFinishedListener: AllCategoryOfTestsInterfaces.Model.OnFinishedListener) {
        RetrofitApi.getInstance()
                .create(AllCategoryOfTestsApi::class.java)
                .getShownTestCategory(categoriesArrayList[0].idCategory)
                .enqueue(object : Callback<List<com.brivazo.otrafficrules.objects.CategoryOfTests>>{
                    override fun onResponse(call: Call<List<com.brivazo.otrafficrules.objects.CategoryOfTests>>, response: Response<List<com.brivazo.otrafficrules.objects.CategoryOfTests>>) {
                        try {
                            // A null body, as Retrofit gives for non-2xx responses, makes !! throw
                            // NullPointerException, caught below; return skips the fallback on
                            // success.
                            onFinishedListener.onFinished(response.body()!!)
                            return
                        } catch (e: IOException){
                            e.printStackTrace()
                        }catch (e: NullPointerException){
                            e.printStackTrace()
                        }
                        // Fallback so the listener still gets a result: an HTTP error reaches the
                        // caller as an empty list, not as onFailure.
                        onFinishedListener.onFinished(emptyList())
                    }

                    // Only network or conversion errors arrive here and go to onFailure.
                    override fun onFailure(call: Call<List<com.brivazo.otrafficrules.objects.CategoryOfTests>>, t: Throwable) {
                        onFinishedListener.onFailure(t)
                    }
                })
    }
}
