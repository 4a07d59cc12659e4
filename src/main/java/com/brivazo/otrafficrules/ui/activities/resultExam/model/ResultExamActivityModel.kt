/*
 * Supplies the result-exam screen with its login prompt and its exam cards. The fetch runs
 * asynchronously through Retrofit and reports back only through the given listener. Any HTTP
 * response becomes a list, or an empty list when no body can be read. onFailure is reserved for
 * calls that fail outright.
 */
package com.brivazo.otrafficrules.ui.activities.resultExam.model

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.ui.activities.resultExam.stuff.ResultExamActivityApi
import com.brivazo.otrafficrules.ui.activities.resultExam.stuff.ResultExamActivityContract
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import com.brivazo.otrafficrules.objects.ExamCard
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultExamActivityModel : ResultExamActivityContract.Model {
    override fun authWithPass(manager: FragmentManager){
        val fragment = BaseBottomSheet()
        val args = Bundle()
        // Arguments are attached before show() so the sheet already has them when it is created.
        args.putInt("FragmentTag", 1)
        fragment.arguments = args
        // The fragment is not yet added here, so fragment.tag is still null and the sheet is shown
        // without a tag.
        fragment.show(manager, fragment.tag)
    }

    override fun requestContinueDataFromServer(
        onFinishedListener: ResultExamActivityContract.Model.OnFinishedListener,
        userId: Int,
        itemId: Int,
        startId: Int
    ) {
        // A new service proxy is created for each request; the callback runs once the response or
        // failure arrives.
        RetrofitApi.getInstance().create(ResultExamActivityApi::class.java)
            .getContinueTestHistory(userId, itemId, startId)
            .enqueue(object : Callback<List<ExamCard>> {
                override fun onResponse(
                    call: Call<List<ExamCard>>,
                    response: Response<List<ExamCard>>
                ) {
                    try {
                        // An error status leaves body() null, so !! throws NullPointerException
                        // and the catch below reports an empty list instead.
                        onFinishedListener.onFinished(ArrayList(response.body()!!))
                    } catch (io: IOException) {
                        io.printStackTrace()
                        onFinishedListener.onFinished(arrayListOf())
                    } catch(e: NullPointerException){
                        e.printStackTrace()
                        onFinishedListener.onFinished(arrayListOf())
                    }
                }

                // Reached on network or parsing failures, not on HTTP error codes.
                override fun onFailure(call: Call<List<ExamCard>>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }
            })
    }
}
