/*
 * Fetches the road-sign list for one category through Retrofit and hands it to a listener
 * asynchronously. The request is enqueued, so the result arrives later in onResponse or onFailure,
 * and the caller learns of it only through the listener. A response that has no body is reported
 * as an empty list, not as a failure.
 */
package com.brivazo.otrafficrules.ui.botNavView.roadSigns.model

import com.brivazo.otrafficrules.objects.Category
import com.brivazo.otrafficrules.objects.RoadSigns
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.ui.botNavView.roadSigns.stuff.RoadSignsApi
import com.brivazo.otrafficrules.ui.botNavView.roadSigns.stuff.RoadSignsInterfaces
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * categoryList must hold at least two entries, because the request reads the category at index 1.
 */
class RoadSignsModel(val categoryList: ArrayList<Category>) : RoadSignsInterfaces.Model {


    override fun requestSimpleRoadSignsList(onFinishedListener: RoadSignsInterfaces.Model.OnFinishedListener) {
        RetrofitApi.getInstance().create(RoadSignsApi::class.java)
            .getShownRoadSigns(categoryList[1].idCategory)
            .enqueue(object : Callback<List<RoadSigns>> {
                override fun onResponse(
                    call: Call<List<RoadSigns>>,
                    response: Response<List<RoadSigns>>
                ) {
                    try {
                        // Retrofit leaves body() null for a non-success HTTP status, so the !!
                        // throws and the handler below reports an empty list instead.
                        onFinishedListener.onFinished(response.body()!!)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(emptyList())
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(emptyList())
                    }
                }

                override fun onFailure(call: Call<List<RoadSigns>>, t: Throwable) {
                    // Network and conversion errors arrive here, and the listener receives the
                    // throwable instead of a list.
                    onFinishedListener.onFailure(t)
                }
            })

    }
}
