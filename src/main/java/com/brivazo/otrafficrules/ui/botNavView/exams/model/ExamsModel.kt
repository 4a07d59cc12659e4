/*
 * Fetches the exam categories for one category id through Retrofit and passes them to a listener
 * asynchronously. A completed response calls onFinished with the body, or with an empty list if
 * the body is null. A network failure calls onFailure.
 */
package com.brivazo.otrafficrules.ui.botNavView.exams.model

import com.brivazo.otrafficrules.objects.Category
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.ui.botNavView.exams.stuff.ExamsApi
import com.brivazo.otrafficrules.ui.botNavView.exams.stuff.ExamsInterfaces
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ExamsModel(private val categoriesArrayList: ArrayList<Category>): ExamsInterfaces.Model
{
    override fun requestSimpleTestList(onFinishedListener: ExamsInterfaces.Model.OnFinishedListener)
    {
        // The list must hold at least one element: only the first category's id is sent, and an
        // empty list throws IndexOutOfBoundsException here.
        val callback = RetrofitApi
            .getInstance()
            .create(ExamsApi::class.java)
            .getShownExamsCategory(categoriesArrayList[0].idCategory)

        callback.enqueue(object : Callback<List<com.brivazo.otrafficrules.objects.CategoryOfExams>>
        {
            override fun onResponse(call: Call<List<com.brivazo.otrafficrules.objects.CategoryOfExams>>, response: Response<List<com.brivazo.otrafficrules.objects.CategoryOfExams>>)
            {
                // The cast is unchecked because of type erasure, so it cannot fail at this point;
                // a null body throws at !! first and lands in the NullPointerException branch.
                try { onFinishedListener.onFinished(response.body()!! as List<ItemType>) }
                catch (e: IOException) { e.printStackTrace(); onFinishedListener.onFinished(emptyList()) }
                catch (e: NullPointerException) { e.printStackTrace(); onFinishedListener.onFinished(emptyList()) }
            }

            override fun onFailure(call: Call<List<com.brivazo.otrafficrules.objects.CategoryOfExams>>, t: Throwable) {
                onFinishedListener.onFailure(t)
            }
        })
    }
}
