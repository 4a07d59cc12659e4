/*
 * Fetches the tests of one category from the server and hands them to a listener, asynchronously.
 * Each call builds a service for TrafficRulesTestsApi and sends the category id as a string. A
 * parsed body goes to onFinished, a missing body becomes an empty list, and a transport failure
 * goes to onFailure.
 */
package com.brivazo.otrafficrules.ui.botNavView.trafficRulesTests.model

import com.brivazo.otrafficrules.objects.CategoryOfTests
import com.brivazo.otrafficrules.objects.TrafficRulesTest
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.ui.botNavView.trafficRulesTests.stuff.TrafficRulesTestsApi
import com.brivazo.otrafficrules.ui.botNavView.trafficRulesTests.stuff.TrafficRulesTestsInterfaces
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TrafficRulesTestsModel(private val categoryOfTests: CategoryOfTests) : TrafficRulesTestsInterfaces.Model {
    override fun requestSimpleTestList(onFinishedListener: TrafficRulesTestsInterfaces.Model.OnFinishedListener) {
        val requestCall = RetrofitApi.getInstance().create(TrafficRulesTestsApi::class.java)
        requestCall
            .getTicketsByCategory(categoryOfTests.id.toString())
            .enqueue(object : Callback<List<TrafficRulesTest>> {
                override fun onResponse(
                    call: Call<List<TrafficRulesTest>>,
                    response: Response<List<TrafficRulesTest>>
                ) {
                    try {
                        // Retrofit's body() is null both for an empty body and for any non-2xx
                        // response, which it keeps in errorBody. Both cases fall into the
                        // NullPointerException branch below, so a server error shows as an empty
                        // list rather than as a failure.
                        onFinishedListener.onFinished(response.body()!!)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(listOf())
                    } catch (e: NullPointerException) {
                        // An empty response body is reported as an empty list
                        e.printStackTrace()
                        onFinishedListener.onFinished(listOf())
                    }
                }

                // Retrofit calls this for network errors or when the response cannot be converted;
                // the presenter turns it into an error toast and the empty view.
                override fun onFailure(call: Call<List<TrafficRulesTest>>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }
            })
    }
}
