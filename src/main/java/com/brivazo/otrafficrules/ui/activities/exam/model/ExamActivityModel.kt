/*
 * Exam screen model: fetches exam cards for a category and question count, sends exam results, and
 * opens the log-in sheet. The network calls build their Retrofit service from
 * RetrofitApi.getInstance() and enqueue it. Each call therefore returns at once and reports later
 * through its listener; none of them return a value.
 */
package com.brivazo.otrafficrules.ui.activities.exam.model

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ExamCard
import com.brivazo.otrafficrules.retrofit.ExamBody
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.SaveCallback
import com.brivazo.otrafficrules.ui.activities.exam.stuff.ExamActivityApi
import com.brivazo.otrafficrules.ui.activities.exam.stuff.ExamActivityContract
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ExamActivityModel : ExamActivityContract.Model {

    override fun requestDataFromServer(onFinishedListener: ExamActivityContract.Model.OnFinishedListener?, idCategory: Int, questions: Int) {
        RetrofitApi.getInstance()
                .create(ExamActivityApi::class.java)
                .getTicketCards(idCategory, questions)
                .enqueue(object : Callback<List<ExamCard>> {
                    // Called for every HTTP reply, error codes included. Retrofit gives those a
                    // null body, so they also reach the no-argument onFinished, not onFailure.
                    override fun onResponse(call: Call<List<ExamCard>>, response: Response<List<ExamCard>>) {
                        // No body: the no-argument onFinished, which the presenter reports as an
                        // error.
                        val examCards = response.body()
                        if (examCards != null) onFinishedListener?.onFinished(examCards)
                        else onFinishedListener?.onFinished()
                    }

                    // Reached only when no HTTP reply was read, for example with no network or a
                    // body that could not be converted.
                    override fun onFailure(call: Call<List<ExamCard>>, t: Throwable) {
                        onFinishedListener?.onFailure(t)
                    }
                })
    }

    /**
     * Unlike the load above, SaveCallback reports an HTTP error code through onFailure.
     */
    override fun saveTicketResults(examBody: ExamBody, onFinishedListener: BaseModel.OnFinishedListener) {
        RetrofitApi.getInstance()
                .create(ExamActivityApi::class.java)
                .saveTicketResults(examBody)
                .enqueue(SaveCallback(onFinishedListener))
    }

    /**
     * Argument "FragmentTag" = 1 makes BaseBottomSheet show the log-in screen.
     */
    override fun authWithPass(manager: FragmentManager) {
        val bottomSheetDialog = BaseBottomSheet()
        val arguments = Bundle()
        arguments.putInt("FragmentTag", 1)
        bottomSheetDialog.arguments = arguments
        // A new fragment has no tag until it is added, so the sheet is shown without one.
        bottomSheetDialog.show(manager, bottomSheetDialog.tag)
    }
}
