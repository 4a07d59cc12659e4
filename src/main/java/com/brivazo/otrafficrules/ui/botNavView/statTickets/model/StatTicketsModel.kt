/*
 * Fetches the ticket statistics screen's data from the server and opens the login bottom sheet.
 * Each request method builds an API from the shared Retrofit instance, enqueues the call and
 * reports back through the listener it is given, so results arrive in Retrofit callbacks rather
 * than as return values. The title and continue requests turn a missing response body into an
 * empty result passed to onFinished, while transport errors go to onFailure. The content request
 * reports a missing body as a failure instead.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTickets.model

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.StatTicketsHistoryMain
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.retrofit.TicketBody
import com.brivazo.otrafficrules.ui.botNavView.statTickets.stuff.StatTicketsApi
import com.brivazo.otrafficrules.ui.botNavView.statTickets.stuff.StatTicketsContract
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StatTicketsModel : StatTicketsContract.Model {


    /**
     * Loads the title list for userId and passes remove_itemId through to the query unchanged; the
     * caller hears back only through onFinished with a list or through onFailure.
     */
    override fun requestTitleData(userId: Int, remove_itemId: Int, onFinishedListener: StatTicketsContract.Model.OnFinishedListener) {
        RetrofitApi.getInstance()
                .create(StatTicketsApi::class.java)
                .getSimplePassedTests(userId, remove_itemId)
                .enqueue(object : Callback<List<com.brivazo.otrafficrules.objects.StatTicketsTitle>> {
                    override fun onResponse(call: Call<List<com.brivazo.otrafficrules.objects.StatTicketsTitle>>, response: Response<List<com.brivazo.otrafficrules.objects.StatTicketsTitle>>) {
                        try {
                            // The body is copied into an ArrayList because the listener expects
                            // one; a null body makes the !! throw NullPointerException, which is
                            // caught below so the caller still receives an empty list and can show
                            // its empty state.
                            onFinishedListener.onFinished(ArrayList(response.body()!!))
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onFinishedListener.onFinished(ArrayList())
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                            onFinishedListener.onFinished(ArrayList())
                        }
                    }

                    // Network or conversion errors reach the caller unchanged as a Throwable.
                    override fun onFailure(call: Call<List<com.brivazo.otrafficrules.objects.StatTicketsTitle>>, t: Throwable) {
                        onFinishedListener.onFailure(t)
                    }
                })
    }

    override fun requestContentData(userId: Int, itemId: Int, onFinishedListener: StatTicketsContract.Model.HistoryOnFinishedListener) {
        // получаем данные с сервера с помощью retrofit
        RetrofitApi.getInstance()
                .create(StatTicketsApi::class.java)
                .getSimpleTestHistory(userId, itemId)
                .enqueue(object : Callback<StatTicketsHistoryMain> {
                    override fun onResponse(call: Call<StatTicketsHistoryMain>, response: Response<StatTicketsHistoryMain>) {
                       // A null body (for example a non-2xx response) is reported through
                       // onFailure, so the caller can close its progress dialog.
                       val responseBody = response.body()
                        if (responseBody != null) onFinishedListener.onFinished(responseBody)
                        else onFinishedListener.onFailure(IOException("HTTP " + response.code()))
                    }

                    override fun onFailure(call: Call<StatTicketsHistoryMain>, t: Throwable) {
                        onFinishedListener.onFailure(t)
                    }
                })

    }

    /**
     * Fetches the next portion of a test's history starting at startId; the listener comes first
     * here, unlike in the other request methods.
     */
    override fun requestContinueDataFromServer(onFinishedListener: StatTicketsContract.Model.OnFinishedListener, userId: Int, itemId: Int, startId: Int) {
        // получаем данные с сервера с помощью retrofit
        RetrofitApi.getInstance()
                .create(StatTicketsApi::class.java)
                .getContinueTestHistory(userId, itemId, startId)
                .enqueue(object : Callback<TicketBody> {
                    override fun onResponse(call: Call<TicketBody>, response: Response<TicketBody>) {
                        try {
                            onFinishedListener.onFinished(response.body()!!)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onFinishedListener.onFinished(TicketBody(ArrayList(), -1, 0, false))
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                            // A missing body is replaced by an empty TicketBody, so the caller's
                            // onFinished path still runs and closes its progress dialog.
                            onFinishedListener.onFinished(TicketBody(ArrayList(), -1, 0, false))
                        }
                    }

                    override fun onFailure(call: Call<TicketBody>, t: Throwable) {
                        onFinishedListener.onFailure(t)
                    }
                })
    }


    /**
     * Opens BaseBottomSheet with the integer argument FragmentTag set to 1 and shows it on the
     * given manager, using the dialog's own tag property as the transaction tag.
     */
    override fun authWithPass(manager: FragmentManager) {
        val bottomSheetDialog = BaseBottomSheet()
        val arguments = Bundle()
        arguments.putInt("FragmentTag", 1)
        bottomSheetDialog.arguments = arguments
        bottomSheetDialog.show(manager, bottomSheetDialog.tag)

    }

}
