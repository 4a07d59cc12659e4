/*
 * Fills a RecyclerView with flip cards for training maps, inflated from card_flip_training. Each
 * holder gets the shared click listener, and binding passes the holder its position together with
 * the whole objectsList.
 */
package com.brivazo.otrafficrules.ui.activities.trainingMaps.stuff

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.base.BaseCardViewAdapter
import com.brivazo.otrafficrules.base.BaseCardViewHolder
import com.brivazo.otrafficrules.objects.TrainingMapsCard
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener

class TrainingMapsCardViewAdapter(
    private val customRecyclerClickListener: CustomRecyclerClickListener,
    isPaid: Boolean) : BaseCardViewAdapter<TrainingMapsCard>(customRecyclerClickListener, isPaid) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainingMapsCardViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_flip_training, parent, false)
        // Unlike the ticket adapter, the holder gets no paid flag; the flag is passed only to
        // BaseCardViewAdapter.
        return TrainingMapsCardViewHolder(v, customRecyclerClickListener)
    }

    /**
     * The cast holds because onCreateViewHolder makes only TrainingMapsCardViewHolder.
     */
    override fun onBindViewHolder(holder: BaseCardViewHolder<TrainingMapsCard>, position: Int) {
        (holder as TrainingMapsCardViewHolder).bindView(position, objectsList)
    }
}
