/*
 * Result list adapter for road-sign exams. Each row, whatever its view type, inflates
 * card_result_exam2 into a ResultExamSignsCardViewHolder and binds from the base adapter's
 * objectsList. isPaid is only passed on to the base adapter.
 */
package com.brivazo.otrafficrules.ui.activities.resultExamSigns.stuff

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.base.BaseCardViewAdapter
import com.brivazo.otrafficrules.base.BaseCardViewHolder
import com.brivazo.otrafficrules.objects.ExamSignsCard
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener

class ResultExamSignsCardViewAdapter(
    private val customRecyclerClickListener: CustomRecyclerClickListener,
    isPaid: Boolean) : BaseCardViewAdapter<ExamSignsCard>(customRecyclerClickListener, isPaid) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultExamSignsCardViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_result_exam2, parent, false)
        return ResultExamSignsCardViewHolder(v, customRecyclerClickListener)
    }

    /**
     * The cast cannot fail while onCreateViewHolder builds only this holder type.
     */
    override fun onBindViewHolder(holder: BaseCardViewHolder<ExamSignsCard>, position: Int) {
        (holder as ResultExamSignsCardViewHolder).bindView(position, objectsList)
    }
}
