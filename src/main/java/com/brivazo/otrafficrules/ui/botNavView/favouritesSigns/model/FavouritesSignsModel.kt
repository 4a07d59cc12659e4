/*
 * Fetches favourite-sign data through Retrofit, hands it to a presenter's listener, and opens the
 * sign-in bottom sheet. Both request methods build a FavouritesSignsApi client from the shared
 * RetrofitApi instance and enqueue the call asynchronously. On a response, the body is wrapped as
 * an ArrayList of ItemType and passed to onFinished. A missing body reaches the listener as an
 * empty list rather than as an error, while transport failures go to onFailure instead.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesSigns.model

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.ui.botNavView.favouritesSigns.stuff.FavouritesSignsApi
import com.brivazo.otrafficrules.ui.botNavView.favouritesSigns.stuff.FavouritesSignsContract
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FavouritesSignsModel : FavouritesSignsContract.Model {
    override fun requestTitleData(
        userId: Int,
        remove_itemId: Int,
        onFinishedListener: FavouritesSignsContract.Model.OnFinishedListener
    ) {
        RetrofitApi.getInstance().create(
            FavouritesSignsApi::class.java
        ).getSimplePassedTests(userId, remove_itemId).enqueue(object : Callback<List<com.brivazo.otrafficrules.objects.FavouritesSignsTitle>> {
            override fun onResponse(
                call: Call<List<com.brivazo.otrafficrules.objects.FavouritesSignsTitle>>,
                response: Response<List<com.brivazo.otrafficrules.objects.FavouritesSignsTitle>>
            ) {
                try {
                    // A null body, which Retrofit returns for a non-2xx response, makes the !!
                    // throw NullPointerException. That exception is caught below, so the listener
                    // receives an empty list. The cast only widens the element type, so title
                    // lists and card lists fit the same listener signature.
                    val testArrayList = ArrayList(response.body()!! as Collection<ItemType>)
                    onFinishedListener.onFinished(testArrayList)
                } catch (e: IOException) {
                    e.printStackTrace()
                    onFinishedListener.onFinished(ArrayList<ItemType>())
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    onFinishedListener.onFinished(ArrayList<ItemType>())
                }
            }

            override fun onFailure(
                call: Call<List<com.brivazo.otrafficrules.objects.FavouritesSignsTitle>>,
                t: Throwable
            ) {
                // Network or conversion failures arrive here rather than in onResponse, so the
                // listener can tell a failed call apart from an empty result.
                onFinishedListener.onFailure(t)
            }
        })
    }

    override fun requestContinueDataFromServer(
        onFinishedListener: FavouritesSignsContract.Model.OnFinishedListener,
        userId: Int,
        itemId: Int
    ) {
        RetrofitApi.getInstance().create(
            FavouritesSignsApi::class.java
        ).getContinueTestHistory(userId, itemId).enqueue(object : Callback<List<com.brivazo.otrafficrules.objects.RoadSignsCard>> {
            override fun onResponse(
                call: Call<List<com.brivazo.otrafficrules.objects.RoadSignsCard>>,
                response: Response<List<com.brivazo.otrafficrules.objects.RoadSignsCard>>
            ) {
                try {
                    // Same body handling as requestTitleData: a null body becomes an empty list
                    // passed to onFinished, so the caller never sees a null.
                    val testArrayList = ArrayList(response.body()!! as Collection<ItemType>)
                    onFinishedListener.onFinished(testArrayList)
                } catch (e: IOException) {
                    e.printStackTrace()
                    onFinishedListener.onFinished(ArrayList<ItemType>(emptyList()))
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    onFinishedListener.onFinished(ArrayList<ItemType>(emptyList()))
                }
            }

            override fun onFailure(
                call: Call<List<com.brivazo.otrafficrules.objects.RoadSignsCard>>,
                t: Throwable
            ) {
                onFinishedListener.onFailure(t)
            }
        })
    }

    override fun authWithPass(manager: FragmentManager) {
        // The arguments must be set before show so the sheet has FragmentTag when it is created.
        // The meaning of the value 1 is decided by BaseBottomSheet.
        val baseBottomSheet = BaseBottomSheet()
        val bundle = Bundle()
        bundle.putInt("FragmentTag", 1)
        baseBottomSheet.arguments = bundle
        baseBottomSheet.show(manager, baseBottomSheet.tag)
    }
}
