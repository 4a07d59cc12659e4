/*
 * Fetches stat-exam data with Retrofit and opens an auth bottom sheet. Each request method builds
 * a StatExamsApi from the RetrofitApi singleton, queues the call asynchronously and passes the
 * result to a StatExamsContract listener. The title and continuation lists are passed on as
 * ItemType lists, and a missing body turns into an empty list rather than a failure. Transport or
 * parsing errors reach the listener's onFailure, and a missing history body is turned into a
 * failure as well.
 */
package com.brivazo.otrafficrules.ui.botNavView.statExams.model

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.StatExamsHistoryMain
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.ui.botNavView.statExams.stuff.StatExamsApi
import com.brivazo.otrafficrules.ui.botNavView.statExams.stuff.StatExamsContract
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class StatExamsModel : StatExamsContract.Model {

    /**
     * removeItemId is sent to getSimplePassedTests together with userId, and the listener is
     * called back on Retrofit's callback thread.
     */
    override fun requestTitleData(userId: Int, removeItemId: Int, onFinishedListener: StatExamsContract.Model.OnFinishedListener) {
        val api = RetrofitApi.getInstance().create(StatExamsApi::class.java)
        api.getSimplePassedTests(userId, removeItemId).enqueue(object : Callback<List<com.brivazo.otrafficrules.objects.StatExamTitle>> {
            override fun onResponse(call: Call<List<com.brivazo.otrafficrules.objects.StatExamTitle>>, response: Response<List<com.brivazo.otrafficrules.objects.StatExamTitle>>) {
                try {
                    // body()!! throws NullPointerException when the response has no body, for
                    // example on an HTTP error status. The catch below turns that into an empty
                    // list, so the presenter shows its empty state instead of an error.
                    onFinishedListener.onFinished(ArrayList(response.body()!! as Collection<ItemType>))
                } catch (e: IOException) {
                    e.printStackTrace()
                    onFinishedListener.onFinished(ArrayList())
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    onFinishedListener.onFinished(ArrayList())
                }
            }

            // A network error or a failed conversion of the response skips onResponse and arrives
            // here, so the listener's onFailure receives the Throwable unchanged.
            override fun onFailure(call: Call<List<com.brivazo.otrafficrules.objects.StatExamTitle>>, t: Throwable) {
                onFinishedListener.onFailure(t)
            }
        })
    }

    override fun requestContentData(userId: Int, itemId: Int, onFinishedListener: StatExamsContract.Model.HistoryOnFinishedListener) {
        val api = RetrofitApi.getInstance().create(StatExamsApi::class.java)
        api.getSimpleTestHistory(userId, itemId).enqueue(object : Callback<StatExamsHistoryMain?> {
            override fun onResponse(call: Call<StatExamsHistoryMain?>, response: Response<StatExamsHistoryMain?>) {
                val item: StatExamsHistoryMain? = response.body()
                // A null body is reported through onFailure, so the listener always hears back.
                if (item != null) onFinishedListener.onFinished(item)
                else onFinishedListener.onFailure(IOException("HTTP " + response.code()))
            }

            override fun onFailure(call: Call<StatExamsHistoryMain?>, t: Throwable) {
                onFinishedListener.onFailure(t)
            }
        })
    }

    /**
     * The listener comes first here, unlike the other two requests. userId, itemId and startId are
     * passed to getContinueTestHistory in that order.
     */
    override fun requestContinueDataFromServer(onFinishedListener: StatExamsContract.Model.OnFinishedListener, userId: Int, itemId: Int, startId: Int) {
        RetrofitApi.getInstance().create(StatExamsApi::class.java)
                .getContinueTestHistory(userId, itemId, startId)
                .enqueue(object : Callback<List<com.brivazo.otrafficrules.objects.ExamCard>> {
                    override fun onResponse(call: Call<List<com.brivazo.otrafficrules.objects.ExamCard>>, response: Response<List<com.brivazo.otrafficrules.objects.ExamCard>>) {
                        try {
                            // This is the same null-body handling as the title request: a missing
                            // body yields an empty ExamCard list rather than a call to onFailure.
                            onFinishedListener.onFinished(ArrayList(response.body()!! as Collection<ItemType>))
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onFinishedListener.onFinished(ArrayList())
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                            onFinishedListener.onFinished(ArrayList())
                        }
                    }

                    override fun onFailure(call: Call<List<com.brivazo.otrafficrules.objects.ExamCard>>, t: Throwable) {
                        onFinishedListener.onFailure(t)
                    }
                })
    }

    override fun authWithPass(manager: FragmentManager) {
        val bottomSheetDialog = BaseBottomSheet()
        // The arguments are attached before show(), so the sheet can read FragmentTag = 1 once the
        // FragmentManager creates it.
        val bundle = Bundle()
        bundle.putInt("FragmentTag", 1)
        bottomSheetDialog.arguments = bundle
        bottomSheetDialog.show(manager, bottomSheetDialog.tag)
    }
}
