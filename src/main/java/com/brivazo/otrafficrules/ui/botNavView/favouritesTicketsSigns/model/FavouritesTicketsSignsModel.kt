/*
 * Fetches favourite sign-ticket titles and resume cards over Retrofit, hands them to a presenter's
 * listener, and opens a bottom sheet for sign-in. Both requests are asynchronous: they return at
 * once and report later through OnFinishedListener. onFinished is called for any HTTP response,
 * and onFailure only when the call itself fails. A missing body is turned into an empty list, so
 * listeners get an empty result rather than an exception. The class holds no state; each request
 * creates a new API proxy from RetrofitApi.getInstance().
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesTicketsSigns.model

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.FavouritesTicketsSignsTitle
import com.brivazo.otrafficrules.objects.TicketSignsCard
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.ui.botNavView.favouritesTicketsSigns.stuff.FavouritesTicketsSignsApi
import com.brivazo.otrafficrules.ui.botNavView.favouritesTicketsSigns.stuff.FavouritesTicketsSignsContract
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class FavouritesTicketsSignsModel :
    FavouritesTicketsSignsContract.Model {

    override fun requestTitleData(
        userId: Int,
        removeItemId: Int,
        onFinishedListener: FavouritesTicketsSignsContract.Model.OnFinishedListener
    ) {
        RetrofitApi.getInstance().create(FavouritesTicketsSignsApi::class.java).getSimplePassedTests(userId, removeItemId)
            .enqueue(object : Callback<List<FavouritesTicketsSignsTitle>> {
                override fun onResponse(
                    call: Call<List<FavouritesTicketsSignsTitle>>,
                    response: Response<List<FavouritesTicketsSignsTitle>>
                ) {
                    // Retrofit leaves body() null for unsuccessful (non-2xx) responses, so the !!
                    // throws a NullPointerException there. The catch below turns it into an empty
                    // list, which means a server error reaches the listener the same way as having
                    // no favourites.
                    try {
                        onFinishedListener.onFinished(
                            ArrayList(
                                response.body()!!
                            )
                        )
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(ArrayList(listOf()))
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(ArrayList(listOf()))
                    }
                }

                // Retrofit calls this for network errors, cancellation or conversion failures, not
                // for HTTP error codes.
                override fun onFailure(call: Call<List<FavouritesTicketsSignsTitle>>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }

            })
    }

    override fun requestContinueDataFromServer(
        onFinishedListener: FavouritesTicketsSignsContract.Model.OnFinishedListener,
        userId: Int,
        itemId: Int
    ) {
        RetrofitApi.getInstance().create(FavouritesTicketsSignsApi::class.java).getContinueTestHistory(userId, itemId)
            .enqueue(object : Callback<List<TicketSignsCard>> {
                override fun onResponse(
                    call: Call<List<TicketSignsCard>>,
                    response: Response<List<TicketSignsCard>>
                ) {
                    // Handles a null body the same way as requestTitleData: a missing body yields
                    // an empty card list instead of an error.
                    try {
                        onFinishedListener.onFinished(
                            ArrayList(
                                response.body()!!
                            )
                        )
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(
                            ArrayList()
                        )
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(
                            ArrayList()
                        )
                    }
                }

                override fun onFailure(call: Call<List<TicketSignsCard>>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }

            })
    }

    /**
     * Each call builds and shows a new BaseBottomSheet, passing 1 under the key FragmentTag in its
     * arguments. The arguments have to be set before show() attaches the fragment through the
     * given manager.
     */
    override fun authWithPass(manager: FragmentManager) {
        val myBottomSheetFragment = BaseBottomSheet()
        val bundle = Bundle()
        bundle.putInt("FragmentTag", 1)
        myBottomSheetFragment.arguments = bundle
        myBottomSheetFragment.show(
            manager,
            myBottomSheetFragment.tag
        )
    }
}
