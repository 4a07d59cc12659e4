/*
 * Network model for the training statistics screen. Each request gets a StatTrainingApi from the
 * shared RetrofitApi instance, enqueues the call asynchronously and reports to the listener it was
 * given. Title and continue requests treat a missing body as an empty result delivered through
 * onFinished. The content request reports a missing body through onFailure with the HTTP code
 * instead. In all three, a transport or parsing failure reaches onFailure. authWithPass makes no
 * request at all; it opens a sign-in bottom sheet.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTraining.model

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.StatTrainingHistoryMain
import com.brivazo.otrafficrules.objects.StatTrainingTitle
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.retrofit.TrainingMapsBody
import com.brivazo.otrafficrules.ui.botNavView.statTraining.stuff.StatTrainingApi
import com.brivazo.otrafficrules.ui.botNavView.statTraining.stuff.StatTrainingContract
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StatTrainingModel : StatTrainingContract.Model {
    override fun requestTitleData(
        userId: Int,
        remove_itemId: Int,
        onFinishedListener: StatTrainingContract.Model.OnFinishedListener
    ) {
        RetrofitApi.getInstance().create(StatTrainingApi::class.java).getSimplePassedTests(userId, remove_itemId)
            .enqueue(object : Callback<List<StatTrainingTitle>> {

                override fun onResponse(
                    call: Call<List<StatTrainingTitle>>,
                    response: Response<List<StatTrainingTitle>>
                ) {
                    // response.body() is null for a non-2xx response, and the !! then throws
                    // NullPointerException, which the catch below turns into an empty list.
                    try {
                        onFinishedListener.onFinished(ArrayList(response.body()!!))
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(ArrayList<ItemType>())
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        // The listener sees an empty ArrayList<ItemType> here, so callers cannot
                        // tell a server error from a user who has no passed tests.
                        onFinishedListener.onFinished(ArrayList<ItemType>())
                    }
                }

                // This runs for network errors, cancellation and body conversion errors, and the
                // Throwable is passed to the listener unchanged.
                override fun onFailure(call: Call<List<StatTrainingTitle>>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }

            })
    }

    override fun requestContentData(
        userId: Int,
        itemId: Int,
        onFinishedListener: StatTrainingContract.Model.HistoryOnFinishedListener
    ) {
        RetrofitApi.getInstance().create(StatTrainingApi::class.java).getSimpleTestHistory(userId, itemId)
            .enqueue(object : Callback<StatTrainingHistoryMain?> {
                override fun onResponse(
                    call: Call<StatTrainingHistoryMain?>,
                    response: Response<StatTrainingHistoryMain?>
                ) {
                    // A null body, such as on a non-2xx response, is reported through onFailure.
                    val statTrainingHistoryMain = response.body()
                    // With no body, for example on a 404, the listener gets IOException("HTTP
                    // 404") instead of an empty history.
                    if (statTrainingHistoryMain != null) onFinishedListener.onFinished(
                        statTrainingHistoryMain
                    )
                    else onFinishedListener.onFailure(IOException("HTTP " + response.code()))
                }

                override fun onFailure(call: Call<StatTrainingHistoryMain?>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }

            })
    }

    override fun requestContinueDataFromServer(
        onFinishedListener: StatTrainingContract.Model.OnFinishedListener,
        userId: Int,
        itemId: Int,
        startId: Int
    ) {
        RetrofitApi.getInstance().create(StatTrainingApi::class.java).getContinueTestHistory(userId, itemId, startId)
            .enqueue(object : Callback<TrainingMapsBody?> {
                override fun onResponse(
                    call: Call<TrainingMapsBody?>,
                    response: Response<TrainingMapsBody?>
                ) {
                    try {
                        // As in requestTitleData, a null body throws at !! and is caught below.
                        onFinishedListener.onFinished(response.body()!!)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // Both catch blocks deliver the same placeholder: an empty list, -1, 0 and
                        // false, in the order of TrainingMapsBody's constructor parameters.
                        onFinishedListener.onFinished(TrainingMapsBody(ArrayList(), -1, 0, false))
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(TrainingMapsBody(ArrayList(), -1, 0, false))
                    }
                }

                override fun onFailure(call: Call<TrainingMapsBody?>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }

            })
    }

    override fun authWithPass(manager: FragmentManager) {
        // A new sheet is created on every call, so each call shows a separate instance.
        val signInBottomSheet = BaseBottomSheet()
        val args = Bundle()
        args.putInt("FragmentTag", 1)
        // The arguments are attached before show(), so the sheet already has them when it is
        // created.
        signInBottomSheet.arguments = args
        // signInBottomSheet.tag is still null because the fragment has not been added yet, so the
        // sheet is shown without a tag.
        signInBottomSheet.show(manager, signInBottomSheet.tag)
    }
}
