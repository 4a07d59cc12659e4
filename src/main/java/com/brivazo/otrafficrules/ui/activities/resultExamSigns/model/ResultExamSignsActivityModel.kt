/*
 * Supplies the data side of the exam-signs result screen. It opens a bottom sheet for signing in,
 * and it fetches a list of ExamSignsCard over HTTP through Retrofit. The fetch is asynchronous, so
 * the caller receives the list or the error later through the listener it passes in. A response
 * that cannot be read is turned into an empty list rather than a failure.
 */
package com.brivazo.otrafficrules.ui.activities.resultExamSigns.model

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ExamSignsCard
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.ui.activities.resultExamSigns.stuff.ResultExamSignsActivityApi
import com.brivazo.otrafficrules.ui.activities.resultExamSigns.stuff.ResultExamSignsActivityContract
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ResultExamSignsActivityModel: ResultExamSignsActivityContract.Model {

    /**
     * Fragment arguments must be attached before show(), so the sheet can read FragmentTag = 1
     * when it is created.
     */
    override fun authWithPass(manager: FragmentManager) {
        val baseBottomSheet = BaseBottomSheet()
        val arg = Bundle()
        arg.putInt("FragmentTag", 1)
        baseBottomSheet.arguments = arg
        baseBottomSheet.show(manager, baseBottomSheet.tag)
    }

    override fun requestContinueDataFromServer(onFinishedListener: ResultExamSignsActivityContract.Model.OnFinishedListener, userId: Int, itemId: Int, startId: Int) {
        val retrofit = RetrofitApi.getInstance()
        // A new service proxy is built on every request; nothing is cached in this model.
        val service = retrofit.create(ResultExamSignsActivityApi::class.java)

        // enqueue returns at once, and one of the two callbacks below fires later.
        service.getContinueTestHistory(userId, itemId, startId)
            .enqueue(object : Callback<List<ExamSignsCard>> {
                override fun onResponse(
                    call: Call<List<ExamSignsCard>>,
                    response: Response<List<ExamSignsCard>>
                ) {
                    try {
                        // body() is null for a non-2xx response, so !! throws a
                        // NullPointerException here, which the catch below turns into an empty
                        // list.
                        val list = response.body()!!
                        onFinishedListener.onFinished(ArrayList(list))
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(ArrayList<ExamSignsCard>())

                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        onFinishedListener.onFinished(ArrayList<ExamSignsCard>())
                    }
                }

                // Network errors and response-conversion errors come here and are passed on
                // unchanged.
                override fun onFailure(call: Call<List<ExamSignsCard>>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }
            })
    }
}
