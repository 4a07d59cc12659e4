/*
 * Road-sign card screen model: loads a sign set for a user, saves the sorting result, and opens
 * either the re-sort sheet or the log-in sheet. The two network calls enqueue on a
 * RetrofitApi.getInstance() service and report only through their listeners, which here are
 * non-null. Each sheet opener shows a new dialog fragment on the given manager every time it is
 * called.
 */
package com.brivazo.otrafficrules.ui.activities.roadSigns.model

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.retrofit.RoadSignsBody
import com.brivazo.otrafficrules.retrofit.RoadSignsFavouritesBody
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.SaveCallback
import com.brivazo.otrafficrules.ui.activities.roadSigns.RoadSignsActivityBotSheetFragment
import com.brivazo.otrafficrules.ui.activities.roadSigns.stuff.RoadSignsActivityApi
import com.brivazo.otrafficrules.ui.activities.roadSigns.stuff.RoadSignsActivityContract
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RoadSignsActivityModel : RoadSignsActivityContract.Model {

    override fun requestDataFromServer(onFinishedListener: RoadSignsActivityContract.Model.OnFinishedListener, roadSignsId: Int, userId: Int) {
        RetrofitApi.getInstance()
                .create(RoadSignsActivityApi::class.java)
                .getRoadSignsCards(roadSignsId, userId)
                .enqueue(object : Callback<RoadSignsBody> {
                    // Also runs for HTTP error codes, whose body is null, so those go to the
                    // no-argument onFinished.
                    override fun onResponse(call: Call<RoadSignsBody>, response: Response<RoadSignsBody>) {
                        // No body: the no-argument onFinished, which the presenter reports as an
                        // error.
                        val roadSignsBody = response.body()
                        if (roadSignsBody != null) onFinishedListener.onFinished(roadSignsBody)
                        else onFinishedListener.onFinished()
                    }

                    // Only for calls that got no HTTP reply, such as a network or conversion
                    // error.
                    override fun onFailure(call: Call<RoadSignsBody>, t: Throwable) {
                        onFinishedListener.onFailure(t)
                    }
                })
    }

    /**
     * Shows the accepted or rejected cards ("type" in the bundle) to be sorted again; the sheet
     * reads "acceptList", "rejectList" and "type" from its arguments.
     */
    override fun openRoadSignsBottomSheet(bundle: Bundle, manager: FragmentManager) {
        val bottomSheetFragment = RoadSignsActivityBotSheetFragment()
        // The bundle is used as it is, so the caller must already have put in the keys the sheet
        // reads.
        bottomSheetFragment.arguments = bundle
        bottomSheetFragment.show(manager, bottomSheetFragment.tag)
    }

    /**
     * Argument "FragmentTag" = 1 makes BaseBottomSheet show the log-in screen.
     */
    override fun authWithPass(manager: FragmentManager) {
        val bottomSheetDialog = BaseBottomSheet()
        val arguments = Bundle()
        arguments.putInt("FragmentTag", 1)
        bottomSheetDialog.arguments = arguments
        // Shown under the new fragment's tag, which is still null at this point.
        bottomSheetDialog.show(manager, bottomSheetDialog.tag)
    }

    /**
     * Through SaveCallback, an HTTP error code reaches the listener as onFailure with an
     * HttpException.
     */
    override fun saveRoadSignsResults(roadSignsBody: RoadSignsFavouritesBody, onFinishedListener: BaseModel.OnFinishedListener) {
        RetrofitApi.getInstance()
                .create(RoadSignsActivityApi::class.java)
                .saveRoadSignsResults(roadSignsBody)
                .enqueue(SaveCallback(onFinishedListener))
    }
}
