/*
 * Loads the training maps of one category with an asynchronous Retrofit call and hands the list to
 * the presenter's listener. A missing body is never passed on as null; it becomes an empty list. A
 * failed request goes to onFailure instead.
 */
package com.brivazo.otrafficrules.ui.botNavView.trainingMaps.model

import com.brivazo.otrafficrules.objects.Category
import com.brivazo.otrafficrules.objects.TrainingMaps
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.ui.botNavView.trainingMaps.stuff.TrainingMapsApi
import com.brivazo.otrafficrules.ui.botNavView.trainingMaps.stuff.TrainingMapsInterfaces
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fetches the training maps of the category at index 2 of categoryList, the one whose title the
 * fragment shows, so the list must hold at least three entries.
 */
class TrainingMapsModel(val categoryList: ArrayList<Category>) : TrainingMapsInterfaces.Model {

    override fun requestSimpleTrainingMapsList(onFinishedListener: TrainingMapsInterfaces.Model.OnFinishedListener) {
        // categoryList[2] is read each time a request is made, so a change to the list affects the
        // next request.
        RetrofitApi.getInstance().create(TrainingMapsApi::class.java)
            .getShownTrainingMaps(categoryList[2].idCategory)
            .enqueue(object : Callback<List<TrainingMaps>> {
                override fun onResponse(
                    call: Call<List<TrainingMaps>>,
                    response: Response<List<TrainingMaps>>
                ) {
                    try {
                        // The !! turns a null body, as from a non-2xx response, into a
                        // NullPointerException, which is caught below.
                        onFinishedListener.onFinished(response.body()!!)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // An empty list takes the same path as a real answer, only with no items.
                        onFinishedListener.onFinished(emptyList())
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(emptyList())
                    }
                }

                override fun onFailure(call: Call<List<TrainingMaps>>, t: Throwable) {
                    // Network errors and bodies that cannot be converted arrive here.
                    onFinishedListener.onFailure(t)
                }
            })
    }
}
