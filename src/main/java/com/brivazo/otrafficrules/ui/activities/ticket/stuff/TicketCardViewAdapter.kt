/*
 * Fills a RecyclerView with ticket cards. Each holder is inflated from card_ticket and given the
 * shared click listener and the paid flag. Binding hands the holder its position together with the
 * whole objectsList kept by BaseCardViewAdapter.
 */
package com.brivazo.otrafficrules.ui.activities.ticket.stuff

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.base.BaseCardViewAdapter
import com.brivazo.otrafficrules.base.BaseCardViewHolder
import com.brivazo.otrafficrules.objects.TicketCard
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener

class TicketCardViewAdapter(
    private val customRecyclerClickListener: CustomRecyclerClickListener,
    isPaid: Boolean) : BaseCardViewAdapter<TicketCard>(customRecyclerClickListener, isPaid) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketCardViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_ticket, parent, false)
        // isPaid() is read when a holder is created, not each time it is bound.
        return TicketCardViewHolder(v, customRecyclerClickListener, isPaid())
    }

    override fun onBindViewHolder(holder: BaseCardViewHolder<TicketCard>, position: Int) {
        (holder as TicketCardViewHolder).bindView(position, objectsList)
    }
}
