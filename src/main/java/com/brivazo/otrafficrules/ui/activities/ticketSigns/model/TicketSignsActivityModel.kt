/*
 * Serves the ticket-signs presenter: it loads one set of ticket-sign cards for a user, saves the
 * user's results and opens bottom sheets on a given FragmentManager. Both requests are
 * asynchronous Retrofit calls. Their outcome reaches the caller only through the listener passed
 * in, so a caller waits for onFinished or onFailure rather than for a return value. Each sheet is
 * built fresh on every call, and the class keeps no state between calls.
 */
package com.brivazo.otrafficrules.ui.activities.ticketSigns.model

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.retrofit.TicketSignsBody
import com.brivazo.otrafficrules.retrofit.TicketSignsFavouritesBody
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.SaveCallback
import com.brivazo.otrafficrules.ui.activities.ticketSigns.stuff.TicketSignsActivityApi
import com.brivazo.otrafficrules.ui.activities.ticketSigns.stuff.TicketSignsActivityContract
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TicketSignsActivityModel : TicketSignsActivityContract.Model {

    override fun requestDataFromServer(onFinishedListener: TicketSignsActivityContract.Model.OnFinishedListener,
                                       ticketSignsId: Int, userId: Int) {
        // A service is created from the RetrofitApi instance on every request. For each call, the
        // listener gets one of onFinished(body), onFinished() or onFailure.
        RetrofitApi.getInstance()
                .create(TicketSignsActivityApi::class.java)
                .getTicketSignsCards(ticketSignsId, userId)
                .enqueue(object : Callback<TicketSignsBody> {
                    override fun onResponse(call: Call<TicketSignsBody>, response: Response<TicketSignsBody>) {
                        // No body: the no-argument onFinished, which the presenter reports as an
                        // error.
                        val ticketSignsBody = response.body()
                        if (ticketSignsBody != null) onFinishedListener.onFinished(ticketSignsBody)
                        else onFinishedListener.onFinished()
                    }

                    // Reached when no usable HTTP response arrives, such as on a network error or
                    // a body that cannot be converted.
                    override fun onFailure(call: Call<TicketSignsBody>, t: Throwable) {
                        onFinishedListener.onFailure(t)
                    }
                })
    }

    override fun saveTicketSignsResults(ticketSignsBody: TicketSignsFavouritesBody,
                                        onFinishedListener: BaseModel.OnFinishedListener) {
        // The answer is handled by SaveCallback, which reports to the listener given here.
        RetrofitApi.getInstance()
                .create(TicketSignsActivityApi::class.java)
                .saveTicketSignsResults(ticketSignsBody)
                .enqueue(SaveCallback(onFinishedListener))
    }

    /**
     * The bundle becomes the sheet's arguments, so its "FragmentTag" chooses the screen.
     */
    override fun openTicketSignsBottomSheet(bundle: Bundle, manager: FragmentManager) {
        val bottomSheetDialog = BaseBottomSheet()
        bottomSheetDialog.arguments = bundle
        // The new sheet is not added yet, so its tag is null and it is shown without a tag.
        bottomSheetDialog.show(manager, bottomSheetDialog.tag)
    }

    /**
     * Argument "FragmentTag" = 1 makes BaseBottomSheet show the log-in screen.
     */
    override fun authWithPass(manager: FragmentManager) {
        val bottomSheetDialog = BaseBottomSheet()
        val arguments = Bundle()
        arguments.putInt("FragmentTag", 1)
        bottomSheetDialog.arguments = arguments
        bottomSheetDialog.show(manager, bottomSheetDialog.tag)
    }
}
