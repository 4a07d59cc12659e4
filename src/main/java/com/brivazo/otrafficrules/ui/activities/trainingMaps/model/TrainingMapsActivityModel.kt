/*
 * Serves the training-maps presenter: it loads one set of training-map cards for a user, saves
 * sorting results, and opens either the log-in sheet or the re-sorting sheet. Both network calls
 * are asynchronous Retrofit requests that report only through the listener the caller passes in.
 * Each sheet is a new fragment whose arguments bundle is its whole input, so the caller must fill
 * the bundle before the call.
 */
package com.brivazo.otrafficrules.ui.activities.trainingMaps.model

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.retrofit.TrainingMapsBody
import com.brivazo.otrafficrules.retrofit.TrainingMapsFavouritesBody
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.SaveCallback
import com.brivazo.otrafficrules.ui.activities.trainingMaps.TrainingMapsActivityBotSheetFragment
import com.brivazo.otrafficrules.ui.activities.trainingMaps.stuff.TrainingMapsActivityApi
import com.brivazo.otrafficrules.ui.activities.trainingMaps.stuff.TrainingMapsActivityContract
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TrainingMapsActivityModel : TrainingMapsActivityContract.Model {

    override fun requestDataFromServer(onFinishedListener: TrainingMapsActivityContract.Model.OnFinishedListener, trainingMapsId: Int, userId: Int) {
        // A fresh service is made from the RetrofitApi instance on each request. For every call,
        // the listener gets one of onFinished(body), onFinished() or onFailure.
        RetrofitApi.getInstance()
                .create(TrainingMapsActivityApi::class.java)
                .getTrainingMapsCards(trainingMapsId, userId)
                .enqueue(object : Callback<TrainingMapsBody> {
                    override fun onResponse(call: Call<TrainingMapsBody>, response: Response<TrainingMapsBody>) {
                        // No body: the no-argument onFinished, which the presenter reports as an
                        // error.
                        val trainingMapsBody = response.body()
                        if (trainingMapsBody != null) onFinishedListener.onFinished(trainingMapsBody)
                        else onFinishedListener.onFinished()
                    }

                    // Reached when there is no HTTP response at all, such as on a network error or
                    // a body that could not be converted.
                    override fun onFailure(call: Call<TrainingMapsBody>, t: Throwable) {
                        onFinishedListener.onFailure(t)
                    }
                })
    }

    /**
     * Argument "FragmentTag" = 1 makes BaseBottomSheet show the log-in screen.
     */
    override fun authWithPass(manager: FragmentManager) {
        val bottomSheetDialog = BaseBottomSheet()
        val arguments = Bundle()
        arguments.putInt("FragmentTag", 1)
        bottomSheetDialog.arguments = arguments
        // Shown without a tag, since a fragment that is not yet added has a null tag.
        bottomSheetDialog.show(manager, bottomSheetDialog.tag)
    }

    /**
     * Shows the accepted or rejected cards ("type" in the bundle) to be sorted again; the sheet
     * reads "acceptList", "rejectList" and "type" from its arguments.
     */
    override fun openTrainingMapsBottomSheet(bundle: Bundle, manager: FragmentManager) {
        // A new sheet fragment is made on each call, so this class keeps no lists from an earlier
        // sheet; they travel only in the bundle.
        val bottomSheetFragment = TrainingMapsActivityBotSheetFragment()
        bottomSheetFragment.arguments = bundle
        bottomSheetFragment.show(manager, bottomSheetFragment.tag)
    }

    override fun saveTrainingMapsResults(trainingMapsBody: TrainingMapsFavouritesBody, onFinishedListener: BaseModel.OnFinishedListener) {
        // The outcome goes to the listener through SaveCallback.
        RetrofitApi.getInstance()
                .create(TrainingMapsActivityApi::class.java)
                .saveTrainingMapsResults(trainingMapsBody)
                .enqueue(SaveCallback(onFinishedListener))
    }
}
