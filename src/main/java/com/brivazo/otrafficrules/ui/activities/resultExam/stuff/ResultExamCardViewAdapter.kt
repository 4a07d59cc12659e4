/*
 * Result list adapter for exams. Whatever the view type, every row is a card_result_exam layout
 * with a ResultExamCardViewHolder, bound from the base adapter's objectsList. isPaid goes only to
 * the base adapter.
 */
package com.brivazo.otrafficrules.ui.activities.resultExam.stuff

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.base.BaseCardViewAdapter
import com.brivazo.otrafficrules.base.BaseCardViewHolder
import com.brivazo.otrafficrules.objects.ExamCard
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener

class ResultExamCardViewAdapter(
    private val customRecyclerClickListener: CustomRecyclerClickListener,
    isPaid: Boolean) : BaseCardViewAdapter<ExamCard>(customRecyclerClickListener, isPaid) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultExamCardViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_result_exam, parent, false)
        return ResultExamCardViewHolder(v, customRecyclerClickListener)
    }

    /**
     * The cast holds because onCreateViewHolder above creates no other holder type.
     */
    override fun onBindViewHolder(holder: BaseCardViewHolder<ExamCard>, position: Int) {
        (holder as ResultExamCardViewHolder).bindView(position, objectsList)
    }
}
