/*
 * Ticket screen model: loads a ticket's cards for a user, saves the result, and opens bottom
 * sheets. The network calls are enqueued on a service from RetrofitApi.getInstance() and answer
 * only through their listeners. openTicketBottomSheet shows whatever screen its bundle selects,
 * and authWithPass is the fixed case of that with FragmentTag 1.
 */
package com.brivazo.otrafficrules.ui.activities.ticket.model

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.retrofit.TicketBody
import com.brivazo.otrafficrules.retrofit.TicketFavouritesBody
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.SaveCallback
import com.brivazo.otrafficrules.ui.activities.ticket.stuff.TicketActivityApi
import com.brivazo.otrafficrules.ui.activities.ticket.stuff.TicketActivityContract
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TicketActivityModel : TicketActivityContract.Model {

    override fun requestDataFromServer(getTicketCardListener: TicketActivityContract.Model.OnFinishedListener, ticketId: Int, userId: Int) {
        RetrofitApi.getInstance()
                .create(TicketActivityApi::class.java)
                .getTicketCards(ticketId, userId)
                .enqueue(object : Callback<TicketBody> {
                    // Also called for HTTP error codes; their null body sends them to the
                    // no-argument onFinished as well.
                    override fun onResponse(call: Call<TicketBody>, response: Response<TicketBody>) {
                        // A reply without a body goes to the no-argument onFinished, which the
                        // presenter shows as an error.
                        val ticketBody = response.body()
                        if (ticketBody != null) getTicketCardListener.onFinished(ticketBody)
                        else getTicketCardListener.onFinished()
                    }

                    // Only when no HTTP reply came back, such as with a network or conversion
                    // error.
                    override fun onFailure(call: Call<TicketBody>, t: Throwable) {
                        getTicketCardListener.onFailure(t)
                    }
                })
    }

    /**
     * The caller's bundle becomes the sheet's arguments, so its "FragmentTag" picks the screen.
     */
    override fun openTicketBottomSheet(bundle: Bundle?, manager: FragmentManager) {
        // A null bundle leaves the sheet with no arguments, so no FragmentTag is set.
        val bottomSheetDialog = BaseBottomSheet()
        bottomSheetDialog.arguments = bundle
        bottomSheetDialog.show(manager, bottomSheetDialog.tag)
    }

    /**
     * Through SaveCallback, a non-2xx code ends in onFailure with an HttpException.
     */
    override fun saveTicketResults(ticketBody: TicketFavouritesBody, bodyCompleteListener: BaseModel.OnFinishedListener) {
        RetrofitApi.getInstance()
                .create(TicketActivityApi::class.java)
                .saveTicketResults(ticketBody)
                .enqueue(SaveCallback(bodyCompleteListener))
    }

    /**
     * Argument "FragmentTag" = 1 makes BaseBottomSheet show the log-in screen.
     */
    override fun authWithPass(manager: FragmentManager) {
        // Gives the same result as openTicketBottomSheet with a bundle holding FragmentTag 1.
        val bottomSheetDialog = BaseBottomSheet()
        val arguments = Bundle()
        arguments.putInt("FragmentTag", 1)
        bottomSheetDialog.arguments = arguments
        bottomSheetDialog.show(manager, bottomSheetDialog.tag)
    }
}
