/*
 * Fetches statistics for the tickets-and-signs screen over Retrofit, reports each result to a
 * listener the caller passes in, and opens a bottom sheet for sign-in. Each request method builds
 * the API from the shared RetrofitApi instance and enqueues the call, so the reply arrives
 * asynchronously, and a network failure is forwarded to onFailure. A null response body is handled
 * differently per call. The title and continuation requests substitute an empty result through
 * onFinished, while the history request reports onFailure. No state is kept between calls.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.model

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.brivazo.otrafficrules.objects.StatTicketsSignsHistoryMain
import com.brivazo.otrafficrules.objects.StatTicketsSignsTitle
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.retrofit.TicketSignsBody
import com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.stuff.StatTicketsSignsApi
import com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.stuff.StatTicketsSignsContract
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException

class StatTicketsSignsModel : StatTicketsSignsContract.Model {

    /**
     * Loads the title list for userId, passing removeItemId through to the endpoint unchanged.
     */
    override fun requestTitleData(userId: Int, removeItemId: Int, onFinishedListener: StatTicketsSignsContract.Model.OnFinishedListener) {
        val retrofitApi = RetrofitApi.getInstance().create(StatTicketsSignsApi::class.java)
        retrofitApi.getSimplePassedTests(userId, removeItemId).enqueue(object : Callback<List<StatTicketsSignsTitle>> {
            override fun onResponse(call: Call<List<StatTicketsSignsTitle>>, response: Response<List<StatTicketsSignsTitle>>) {
                try {
                    // A null body makes !! throw, and the catch below turns that into an empty
                    // list, so the caller sees a success with nothing to show rather than a
                    // failure.
                    onFinishedListener.onFinished(ArrayList(response.body()!!))
                } catch (e: IOException) {
                    e.printStackTrace()
                    onFinishedListener.onFinished(arrayListOf())

                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    onFinishedListener.onFinished(arrayListOf())
                }
            }

            override fun onFailure(call: Call<List<StatTicketsSignsTitle>>, t: Throwable) {
                onFinishedListener.onFailure(t)
            }
        })
    }

    override fun requestContentData(userId: Int, itemId: Int, onFinishedListener: StatTicketsSignsContract.Model.HistoryOnFinishedListener) {
        val retrofitApi = RetrofitApi.getInstance().create(StatTicketsSignsApi::class.java)
        retrofitApi.getSimpleTestHistory(userId, itemId).enqueue(object : Callback<StatTicketsSignsHistoryMain> {
            override fun onResponse(call: Call<StatTicketsSignsHistoryMain>, response: Response<StatTicketsSignsHistoryMain>) {
                // When the body is null, onFailure is called so the listener always hears back.
                val body = response.body()
                if (body != null) {
                    onFinishedListener.onFinished(body)
                } else {
                    // Retrofit leaves the body null for unsuccessful replies, so a 500 reaches the
                    // listener as IOException("HTTP 500").
                    onFinishedListener.onFailure(IOException("HTTP " + response.code()))
                }
            }

            override fun onFailure(call: Call<StatTicketsSignsHistoryMain>, t: Throwable) {
                onFinishedListener.onFailure(t)
            }
        })
    }

    override fun requestContinueDataFromServer(onFinishedListener: StatTicketsSignsContract.Model.OnFinishedListener, userId: Int, itemId: Int, startId: Int) {
        val retrofitApi = RetrofitApi.getInstance().create(StatTicketsSignsApi::class.java)
        retrofitApi.getContinueTestHistory(userId, itemId, startId).enqueue(object : Callback<TicketSignsBody> {
            override fun onFailure(call: Call<TicketSignsBody>, t: Throwable) {
                onFinishedListener.onFailure(t)
            }

            override fun onResponse(call: Call<TicketSignsBody>, response: Response<TicketSignsBody>) {
                try {
                    // As with the title request, a null body is delivered through onFinished as a
                    // placeholder TicketSignsBody with an empty card list, not through onFailure.
                    onFinishedListener.onFinished(response.body()!!)
                } catch (e: IOException) {
                    e.printStackTrace()
                    onFinishedListener.onFinished(TicketSignsBody(ArrayList(), -1, 0, false))

                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    onFinishedListener.onFinished(TicketSignsBody(ArrayList(), -1, 0, false))
                }
            }
        })
    }

    /**
     * Each call creates a new sheet instance whose arguments carry FragmentTag set to 1 before it
     * is shown with the given manager.
     */
    override fun authWithPass(manager: FragmentManager) {
        val myBottomSheet = BaseBottomSheet()
        val bundle = Bundle()
        bundle.putInt("FragmentTag", 1)
        myBottomSheet.arguments = bundle
        myBottomSheet.show(manager, myBottomSheet.tag)
    }
}
