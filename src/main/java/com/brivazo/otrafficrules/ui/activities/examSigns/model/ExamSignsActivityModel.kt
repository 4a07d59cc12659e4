/*
 * Model of the road-sign exam screen, working like the exam model but with ExamSignsCard and
 * ExamSignsBody. It loads cards for a category and question count from ExamSignsActivityApi, saves
 * results, and opens the log-in sheet. Both network calls are enqueued on a service from
 * RetrofitApi.getInstance(), so results come back only through the listeners.
 */
package com.brivazo.otrafficrules.ui.activities.examSigns.model

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ExamSignsCard
import com.brivazo.otrafficrules.retrofit.ExamSignsBody
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.SaveCallback
import com.brivazo.otrafficrules.ui.activities.examSigns.stuff.ExamSignsActivityApi
import com.brivazo.otrafficrules.ui.activities.examSigns.stuff.ExamSignsActivityContract
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ExamSignsActivityModel : ExamSignsActivityContract.Model {

    /**
     * With a null listener, the reply is received and dropped.
     */
    override fun requestDataFromServer(onFinishedListener: ExamSignsActivityContract.Model.OnFinishedListener?, idCategory: Int, questions: Int) {
        RetrofitApi.getInstance()
                .create(ExamSignsActivityApi::class.java)
                .getTicketCards(idCategory, questions)
                .enqueue(object : Callback<List<ExamSignsCard>> {
                    // Runs for error codes too; their body is null, so they land in the
                    // no-argument onFinished.
                    override fun onResponse(call: Call<List<ExamSignsCard>>, response: Response<List<ExamSignsCard>>) {
                        // No body: the no-argument onFinished, which the presenter reports as an
                        // error.
                        val examSignsCards = response.body()
                        if (examSignsCards != null) onFinishedListener?.onFinished(examSignsCards)
                        else onFinishedListener?.onFinished()
                    }

                    // Reached when the call produced no HTTP reply at all, such as with a network
                    // or conversion error.
                    override fun onFailure(call: Call<List<ExamSignsCard>>, t: Throwable) {
                        onFinishedListener?.onFailure(t)
                    }
                })
    }

    /**
     * The listener may be null here, and SaveCallback then drops both success and failure; a
     * non-2xx code counts as a failure.
     */
    override fun saveTicketResults(examBody: ExamSignsBody, onFinishedListener: BaseModel.OnFinishedListener?) {
        RetrofitApi.getInstance()
                .create(ExamSignsActivityApi::class.java)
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
        bottomSheetDialog.show(manager, bottomSheetDialog.tag)
    }
}
