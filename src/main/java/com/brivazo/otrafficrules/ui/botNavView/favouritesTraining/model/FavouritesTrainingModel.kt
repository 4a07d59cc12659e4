/*
 * Fetches favourite training data through Retrofit and shows the password bottom sheet. Both
 * requests are enqueued asynchronously, and on Android Retrofit delivers their callbacks on the
 * main thread by default. A response body is copied into an ArrayList of ItemType and passed to
 * onFinished, a missing body becomes an empty list, and transport failures go to onFailure. Each
 * call is cast to Call<Any> so the same Callback shape serves both requests.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesTraining.model

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.ui.botNavView.favouritesTraining.stuff.FavouritesTrainingApi
import com.brivazo.otrafficrules.ui.botNavView.favouritesTraining.stuff.FavouritesTrainingContract
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FavouritesTrainingModel : FavouritesTrainingContract.Model {

    override fun requestTitleData(
        userId: Int,
        remove_itemId: Int,
        onFinishedListener: FavouritesTrainingContract.Model.OnFinishedListener
    ) {
        // A fresh API proxy is created from the shared Retrofit instance on each request, and
        // nothing is cached in this class.
        val api: FavouritesTrainingApi =
            RetrofitApi.getInstance().create(
                FavouritesTrainingApi::class.java
            )

        (api.getSimplePassedTests(userId, remove_itemId) as Call<Any>).enqueue(object : Callback<Any> {

            override fun onResponse(
                call: Call<Any>,
                response: Response<Any>
            ) {
                try {
                    // A null body, which Retrofit also gives for non-2xx responses, throws here
                    // and is caught below, so server errors reach onFinished as an empty list
                    // rather than onFailure.
                    val responseList = ArrayList(response.body()!! as Collection<ItemType>)
                    onFinishedListener.onFinished(responseList)
                } catch (e: IOException) {
                    e.printStackTrace()
                    onFinishedListener.onFinished(ArrayList<ItemType>())
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    onFinishedListener.onFinished(ArrayList<ItemType>())
                }
            }

            override fun onFailure(
                call: Call<Any>,
                t: Throwable
            ) {
                // Called for network errors or a body that cannot be converted, and the listener
                // gets the Throwable unchanged.
                onFinishedListener.onFailure(t)
            }
        })
    }

    override fun requestContinueDataFromServer(
        onFinishedListener: FavouritesTrainingContract.Model.OnFinishedListener,
        userId: Int,
        itemId: Int
    ) {
        val api: FavouritesTrainingApi =
            RetrofitApi.getInstance().create(
                FavouritesTrainingApi::class.java
            )

        (api.getContinueTestHistory(userId, itemId) as Call<Any>).enqueue(object : Callback<Any> {

            override fun onResponse(
                call: Call<Any>,
                response: Response<Any>
            ) {
                try {
                    // Same null-body handling as requestTitleData: a missing body or a non-2xx
                    // response ends as an empty list.
                    val responseList = ArrayList(response.body()!! as Collection<ItemType>)
                    onFinishedListener.onFinished(
                        responseList
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                    onFinishedListener.onFinished(ArrayList<ItemType>())
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    onFinishedListener.onFinished(ArrayList<ItemType>())
                }
            }

            override fun onFailure(
                call: Call<Any>,
                t: Throwable
            ) {
                onFinishedListener.onFailure(t)
            }
        })
    }

    override fun authWithPass(manager: FragmentManager) {
        val fragment = BaseBottomSheet()
        // Arguments are set before show, and the sheet gets FragmentTag 1 in its Bundle.
        val args = Bundle()
        args.putInt("FragmentTag", 1)
        fragment.arguments = args
        // fragment.tag is still null here because the fragment has not been added yet, so the
        // sheet is shown without a tag.
        fragment.show(manager, fragment.tag)

    }

}
