/*
 * Declares the single GET request that returns the tests of a category, with the category id sent
 * as the id_category query parameter.
 */
package com.brivazo.otrafficrules.ui.botNavView.trafficRulesTests.stuff

import com.brivazo.otrafficrules.objects.TrafficRulesTest
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TrafficRulesTestsApi {
    @GET("tests.php?return=ticketsByCategory")
    fun getTicketsByCategory(
        @Query("id_category") id_category: String
    ): Call<List<TrafficRulesTest>>
}
