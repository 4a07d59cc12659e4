/*
 * Loads favourite ticket data over Retrofit and shows a bottom sheet. Each request builds the API
 * from the shared RetrofitApi instance, enqueues it and hands the result to the presenter's
 * OnFinishedListener as an ArrayList. A missing body becomes an empty list, and errors reported by
 * Retrofit go to onFailure. The bottom sheet opens on whatever FragmentManager the caller passes
 * in.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesTickets.model

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.FavouritesTicketsTitle
import com.brivazo.otrafficrules.objects.TicketCard
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.ui.botNavView.favouritesTickets.stuff.FavouritesTicketsApi
import com.brivazo.otrafficrules.ui.botNavView.favouritesTickets.stuff.FavouritesTicketsContract
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FavouritesTicketsModel : FavouritesTicketsContract.Model {

    override fun requestTitleData(userId: Int, remove_itemId: Int, onFinishedListener: FavouritesTicketsContract.Model.OnFinishedListener) {
        // Each call creates a new API proxy from the shared Retrofit instance. Because enqueue is
        // asynchronous, this method returns before any result arrives.
        RetrofitApi.getInstance().create(FavouritesTicketsApi::class.java)
            .getSimplePassedTests(userId, remove_itemId).enqueue(object : Callback<List<FavouritesTicketsTitle>> {
                override fun onResponse(call: Call<List<FavouritesTicketsTitle>>, response: Response<List<FavouritesTicketsTitle>>) {
                    try {
                        // body() is null for a non-2xx response, so !! throws NullPointerException
                        // there, and the catch below turns that into an empty list instead of a
                        // failure. Copying into an ArrayList gives the listener a mutable list.
                        onFinishedListener.onFinished(ArrayList(response.body()!!))
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(ArrayList(emptyList<FavouritesTicketsTitle>()))
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(ArrayList(emptyList<FavouritesTicketsTitle>()))
                    }
                }

                // Network errors and failures while reading the response end up here, and the
                // throwable is passed on unchanged.
                override fun onFailure(call: Call<List<FavouritesTicketsTitle>>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }
            })
    }

    override fun requestContinueDataFromServer(onFinishedListener: FavouritesTicketsContract.Model.OnFinishedListener, userId: Int, itemId: Int) {
        RetrofitApi.getInstance().create(FavouritesTicketsApi::class.java)
            .getContinueTestHistory(userId, itemId)
            .enqueue(object : Callback<List<TicketCard>> {
                override fun onResponse(call: Call<List<TicketCard>>, response: Response<List<TicketCard>>) {
                    try {
                        // This uses the same handling as the title request, so a null body from an
                        // unsuccessful response ends as an empty TicketCard list.
                        onFinishedListener.onFinished(ArrayList(response.body()!!))
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(ArrayList<TicketCard>())
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(ArrayList<TicketCard>())
                    }
                }

                override fun onFailure(call: Call<List<TicketCard>>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }
            })
    }

    override fun authWithPass(manager: FragmentManager) {
        val bottomSheetFragment = BaseBottomSheet()
        val bundle = Bundle()
        // The arguments are attached before show so that they are in place when the sheet is
        // created, and the value under FragmentTag is passed on as it is.
        bundle.putInt("FragmentTag", 1)
        bottomSheetFragment.arguments = bundle
        bottomSheetFragment.show(manager, bottomSheetFragment.tag)
    }
}
