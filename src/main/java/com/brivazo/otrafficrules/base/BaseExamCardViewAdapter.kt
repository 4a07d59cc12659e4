/*
 * Builds exam card holders from the card_ticket layout and binds each one with its position and
 * the whole shown list. The paid flag is read once per new holder, so a later setPaid reaches only
 * holders created after it.
 */
package com.brivazo.otrafficrules.base

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener

/**
 * Deck of exam cards: answers can be picked and unpicked, and no right answer is shown.
 */
class BaseExamCardViewAdapter<T : BaseCard>(
    private val customRecyclerClickListener: CustomRecyclerClickListener,
    isPaid: Boolean
) : BaseCardViewAdapter<T>(customRecyclerClickListener, isPaid) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder<T> {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_ticket, parent, false)
        return BaseExamCardViewHolder(v, customRecyclerClickListener, isPaid())
    }

    override fun onBindViewHolder(holder: BaseCardViewHolder<T>, position: Int) {
        holder.bindView(position, objectsList)
    }
}
