/*
 * Adapter for the road-sign deck. Each row, whatever the view type, inflates card_flip_sign into a
 * RoadSignsCardViewHolder and is bound from the base adapter's objectsList. isPaid is handed only
 * to the base adapter.
 */
package com.brivazo.otrafficrules.ui.activities.roadSigns.stuff

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.base.BaseCardViewAdapter
import com.brivazo.otrafficrules.base.BaseCardViewHolder
import com.brivazo.otrafficrules.objects.RoadSignsCard
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener

class RoadSignsCardViewAdapter(
    private val customRecyclerClickListener: CustomRecyclerClickListener,
    isPaid: Boolean) : BaseCardViewAdapter<RoadSignsCard>(customRecyclerClickListener, isPaid) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoadSignsCardViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_flip_sign, parent, false)
        return RoadSignsCardViewHolder(v, customRecyclerClickListener)
    }

    /**
     * The cast relies on onCreateViewHolder producing only RoadSignsCardViewHolder.
     */
    override fun onBindViewHolder(holder: BaseCardViewHolder<RoadSignsCard>, position: Int) {
        (holder as RoadSignsCardViewHolder).bindView(position, objectsList)
    }
}
