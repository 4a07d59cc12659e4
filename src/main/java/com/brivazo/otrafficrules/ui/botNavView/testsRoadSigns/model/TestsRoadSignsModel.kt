package com.brivazo.otrafficrules.ui.botNavView.testsRoadSigns.model

import com.brivazo.otrafficrules.objects.Category
import com.brivazo.otrafficrules.objects.TestsRoadSigns
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.ui.botNavView.testsRoadSigns.stuff.TestsRoadSignsApi
import com.brivazo.otrafficrules.ui.botNavView.testsRoadSigns.stuff.TestsRoadSignsInterfaces
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Fetches road sign tests for the category at index 3 of the list it is given, so that list must
 * hold at least four entries.
 */
class TestsRoadSignsModel(private val categoryList: ArrayList<Category>) : TestsRoadSignsInterfaces.Model {
    /**
     * Requests a list of road sign tests from the server using Retrofit.
     *
     * It takes the road signs category, then creates a Retrofit call to the server
     * to get the list of corresponding tests. The results are passed back to the
     * provided listener.
     *
     * @param onFinishedListener Callback to receive the list of tests on success or an error on failure.
     */
    override fun requestSimpleTestsRoadSignsList(
        onFinishedListener: TestsRoadSignsInterfaces.Model.OnFinishedListener
    ) {
            val testsRoadSignsApi: TestsRoadSignsApi =
                RetrofitApi.getInstance().create(TestsRoadSignsApi::class.java)
            val shownTestsRoadSigns: Call<List<TestsRoadSigns>> =
                testsRoadSignsApi.getShownTestsRoadSigns(categoryList[3].idCategory)
            // enqueue runs the request asynchronously, so this method returns before the listener
            // is called.
            shownTestsRoadSigns.enqueue(object : Callback<List<TestsRoadSigns>> {
                override fun onResponse(
                    call: Call<List<TestsRoadSigns>>, response: Response<List<TestsRoadSigns>>
                ) {
                    try {
                        // A response with no body, such as an error status, throws here and is
                        // reported as an empty list rather than as a failure.
                        onFinishedListener.onFinished(response.body()!!)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(emptyList())
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(emptyList())
                    }
                }

                // Only transport errors arrive here; HTTP error codes go through onResponse.
                override fun onFailure(call: Call<List<TestsRoadSigns>>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }
            })

    }
}
