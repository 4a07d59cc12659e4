/*
 * Loads sign-test statistics from the server and opens the sign-in bottom sheet. Each request
 * builds a StatSignsApi service from the shared RetrofitApi instance and enqueues the call
 * asynchronously. The answer is passed to the listener the caller supplied. Network failures go to
 * the listener's onFailure. Problems with the response body are handled differently per request:
 * the title and continue requests fall back to empty data, while the history request reports a
 * failure.
 */
package com.brivazo.otrafficrules.ui.botNavView.statSigns.model

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.StatSignsHistoryMain
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.retrofit.RoadSignsBody
import com.brivazo.otrafficrules.ui.botNavView.statSigns.stuff.StatSignsApi
import com.brivazo.otrafficrules.ui.botNavView.statSigns.stuff.StatSignsContract
import com.brivazo.otrafficrules.ui.botNavView.statSigns.stuff.StatSignsContract.Model.HistoryOnFinishedListener
import com.brivazo.otrafficrules.ui.botNavView.statSigns.stuff.StatSignsContract.Model.OnFinishedListener
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no state, so one instance can serve any number of overlapping requests; every result goes
 * only through the listener given to that call.
 */
class StatSignsModel : StatSignsContract.Model {

    override fun requestTitleData(
        userId: Int,
        remove_itemId: Int,
        onFinishedListener: OnFinishedListener
    ) {
        // A new service proxy is created for every call instead of being kept in a field, so each
        // request depends only on what RetrofitApi.getInstance() returns at that moment.
        RetrofitApi.getInstance()
            .create(StatSignsApi::class.java)
            .getSimplePassedTests(userId, remove_itemId).enqueue(object : Callback<List<com.brivazo.otrafficrules.objects.StatSignsTitle>> {
                override fun onResponse(call: Call<List<com.brivazo.otrafficrules.objects.StatSignsTitle>>, response: Response<List<com.brivazo.otrafficrules.objects.StatSignsTitle>>) {
                    try {
                        // The typed title list is widened to ItemType so the shared
                        // OnFinishedListener can carry it. If reading the body ends in a
                        // NullPointerException, the listener gets an empty list, which callers
                        // treat as having no titles rather than as an error.
                        onFinishedListener.onFinished(ArrayList(response.body() as Collection<ItemType>))
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(ArrayList())
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(ArrayList())
                    }
                }

                override fun onFailure(call: Call<List<com.brivazo.otrafficrules.objects.StatSignsTitle>>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }
            })
    }

    override fun requestContentData(
        userId: Int,
        itemId: Int,
        onFinishedListener: HistoryOnFinishedListener
    ) {
        RetrofitApi.getInstance()
            .create(StatSignsApi::class.java)
            .getSimpleTestHistory(userId, itemId).enqueue(object : Callback<StatSignsHistoryMain> {
                override fun onResponse(
                    call: Call<StatSignsHistoryMain>,
                    response: Response<StatSignsHistoryMain>
                ) {
                    // When the body is null onFailure is called, so any progress dialog shown by
                    // the caller can be closed.
                    val body = response.body()
                    // Unlike the other two requests, a missing body here counts as a failure; for
                    // example, a 404 response reaches onFailure with the message "HTTP 404".
                    if (body != null) onFinishedListener.onFinished(body)
                    else onFinishedListener.onFailure(IOException("HTTP " + response.code()))
                }

                override fun onFailure(call: Call<StatSignsHistoryMain>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }
            })
    }

    override fun requestContinueDataFromServer(
        onFinishedListener: OnFinishedListener,
        userId: Int,
        itemId: Int,
        startId: Int
    ) {
        RetrofitApi.getInstance()
            .create(StatSignsApi::class.java)
            .getContinueTestHistory(userId, itemId, startId).enqueue(object : Callback<RoadSignsBody> {
                override fun onResponse(
                    call: Call<RoadSignsBody>,
                    response: Response<RoadSignsBody>
                ) {
                    try {
                        // The !! throws a NullPointerException on an empty body, which the branch
                        // below turns into a fallback body, so the listener's success path still
                        // runs.
                        onFinishedListener.onFinished(response.body()!!)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(RoadSignsBody(ArrayList(), -1,0, false))
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(RoadSignsBody(ArrayList(), -1,0, false))
                    }
                }

                override fun onFailure(call: Call<RoadSignsBody>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }
            })
    }

    /**
     * Only the FragmentManager is needed. The sheet is told which content to show through the
     * "FragmentTag" argument, which must be set before show() so the sheet can read it when it is
     * created.
     */
    override fun authWithPass(manager: FragmentManager) {
        val bottomSheet = BaseBottomSheet()
        val bundle = Bundle()
        bundle.putInt("FragmentTag", 1)
        bottomSheet.arguments = bundle
        // The tag passed here is the sheet's own tag, which is still null because the fragment has
        // not been added yet.
        bottomSheet.show(manager, bottomSheet.tag)
    }

}
