/*
 * Fetches the two lists the signs screen shows, road signs and test road signs, through Retrofit
 * and reports the result to the caller's OnFinishedListener. Each request builds a SignsApi
 * service from RetrofitApi.getInstance() and enqueues it, so the result arrives later in a
 * callback. A body reaches onFinished or onFinishedA, a null body arrives there as an empty list,
 * and a failed call goes to onFailure.
 */
package com.brivazo.otrafficrules.ui.botNavView.signs.model

import com.brivazo.otrafficrules.objects.Category
import com.brivazo.otrafficrules.objects.RoadSigns
import com.brivazo.otrafficrules.objects.TestsRoadSigns
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.ui.botNavView.signs.stuff.SignsApi
import com.brivazo.otrafficrules.ui.botNavView.signs.stuff.SignsInterfaces
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * categoryList is read by fixed index, so it needs at least two entries for requestSimpleSigns and
 * at least four for requestSimpleSignsTests.
 */
class SignsModel(val categoryList: ArrayList<Category>) : SignsInterfaces.Model {

    override fun requestSimpleSigns(onFinishedListener: SignsInterfaces.Model.OnFinishedListener) {
        RetrofitApi.getInstance().create(SignsApi::class.java)
            .getShownRoadSigns(
                categoryList[1].idCategory
            )
            .enqueue(object: Callback<List<RoadSigns>> {
                override fun onResponse(
                    call: Call<List<RoadSigns>>,
                    response: Response<List<RoadSigns>>
                ) {
                    try {
                        // Retrofit gives a null body for non-2xx responses, so the !! throws and
                        // an HTTP error reaches the listener as an empty list, not as onFailure. A
                        // NullPointerException thrown inside onFinished itself lands in the same
                        // catch, which calls onFinished a second time with an empty list.
                        onFinishedListener.onFinished(response.body()!!)
                    }catch (ex : IOException){
                        ex.printStackTrace()
                        onFinishedListener.onFinished(emptyList())
                    }catch (ex : NullPointerException){
                        ex.printStackTrace()
                        onFinishedListener.onFinished(emptyList())
                    }
                }
                // Retrofit calls this when the call itself fails, such as no connection or a body
                // that cannot be converted, not for HTTP error codes.
                override fun onFailure(call: Call<List<RoadSigns>>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }
            })
    }

    override fun requestSimpleSignsTests(onFinishedListener: SignsInterfaces.Model.OnFinishedListener) {
        // Same flow as requestSimpleSigns, but it asks for the category at index 3 and reports
        // through onFinishedA.
        RetrofitApi.getInstance().create(SignsApi::class.java)
            .getShownTestsRoadSigns(
                categoryList[3].idCategory
            )
            .enqueue(object: Callback<List<TestsRoadSigns>> {
                override fun onResponse(
                    call: Call<List<TestsRoadSigns>>,
                    response: Response<List<TestsRoadSigns>>
                ) {
                    try {
                        onFinishedListener.onFinishedA(response.body()!!)
                    }catch (ex : IOException){
                        ex.printStackTrace()
                        onFinishedListener.onFinishedA(emptyList())
                    }catch (ex : NullPointerException){
                        ex.printStackTrace()
                        onFinishedListener.onFinishedA(emptyList())
                    }
                }

                override fun onFailure(call: Call<List<TestsRoadSigns>>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }
            })

    }
}
