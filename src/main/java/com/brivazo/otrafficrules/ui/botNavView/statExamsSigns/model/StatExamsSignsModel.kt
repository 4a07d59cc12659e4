/*
 * Implements the Model for exam-sign statistics with Retrofit. Each request method creates a
 * StatExamsSignsApi from RetrofitApi.getInstance(), enqueues the call and reports the outcome to
 * the listener it was given. The list requests turn a missing body into an empty list, while the
 * history request turns it into a failure. Transport errors go to onFailure in every request.
 * authWithPass makes no request and only shows a bottom sheet.
 */
package com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.model

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.StatExamsSignsHistoryMain
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.stuff.StatExamsSignsApi
import com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.stuff.StatExamsSignsContract
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class StatExamsSignsModel : StatExamsSignsContract.Model {

    /**
     * The cast views the API's call as a Call over a list of ItemType to fit OnFinishedListener.
     * Generics are erased at runtime, so nothing is checked here and the elements keep their
     * parsed type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun requestTitleData(userId: Int, removeItemId: Int, onFinishedListener: StatExamsSignsContract.Model.OnFinishedListener) {
        (RetrofitApi.getInstance().create(StatExamsSignsApi::class.java)
            .getSimplePassedTests(userId, removeItemId) as Call<List<ItemType>>)
            .enqueue(object : Callback<List<ItemType>> {
                override fun onResponse(call: Call<List<ItemType>>, response: Response<List<ItemType>>) {
                    try {
                        // A null body, such as the one Retrofit gives for an HTTP error status,
                        // makes !! throw NullPointerException. That is caught below, so the
                        // listener gets an empty list instead of onFailure.
                        val list = response.body()!!
                        onFinishedListener.onFinished(ArrayList(list))
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(ArrayList())
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(ArrayList())
                    }
                }

                // Only transport or conversion errors reach here; HTTP error codes arrive in
                // onResponse instead.
                override fun onFailure(call: Call<List<ItemType>>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }
            })
    }

    override fun requestContentData(userId: Int, itemId: Int, onFinishedListener: StatExamsSignsContract.Model.HistoryOnFinishedListener) {
        RetrofitApi.getInstance().create(StatExamsSignsApi::class.java)
            .getSimpleTestHistory(userId, itemId)
            .enqueue(object : Callback<StatExamsSignsHistoryMain> {
                override fun onResponse(call: Call<StatExamsSignsHistoryMain>, response: Response<StatExamsSignsHistoryMain>) {
                    val list = response.body()
                    // A null body is reported to the listener as a failure.
                    if (list != null) onFinishedListener.onFinished(list)
                    else onFinishedListener.onFailure(IOException("HTTP " + response.code()))
                }

                override fun onFailure(call: Call<StatExamsSignsHistoryMain>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }
            })

    }

    /**
     * Uses the same cast and the same empty-list fallback as requestTitleData, with startId passed
     * through unchanged to the endpoint.
     */
    @Suppress("UNCHECKED_CAST")
    override fun requestContinueDataFromServer(onFinishedListener: StatExamsSignsContract.Model.OnFinishedListener, userId: Int, itemId: Int, startId: Int) {
        (RetrofitApi.getInstance().create(StatExamsSignsApi::class.java)
            .getContinueTestHistory(userId, itemId, startId) as Call<List<ItemType>>)
            .enqueue(object : Callback<List<ItemType>> {
                override fun onResponse(call: Call<List<ItemType>>, response: Response<List<ItemType>>) {
                    try {
                        val list = response.body()!!
                        onFinishedListener.onFinished(ArrayList(list))
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(ArrayList())
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(ArrayList())
                    }
                }

                override fun onFailure(call: Call<List<ItemType>>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }
            })
    }

    override fun authWithPass(manager: FragmentManager) {
        val bottomSheet = BaseBottomSheet()
        val args = Bundle()
        // BaseBottomSheet gets FragmentTag 1 through its arguments bundle, which must be set
        // before show.
        args.putInt("FragmentTag", 1)
        bottomSheet.arguments = args
        // The fragment's tag is still null before it is shown, so the sheet is added without a
        // tag.
        bottomSheet.show(manager, bottomSheet.tag)
    }
}
