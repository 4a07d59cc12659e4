/*
 * Shows a flat list of road signs in a RecyclerView where each row is one card_signs card holding
 * two signs, and leaves the pairing and click wiring to SignsViewHolder.
 */
package com.brivazo.otrafficrules.ui.botNavView.signs.stuff

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.base.BaseAdapter
import com.brivazo.otrafficrules.databinding.CardSignsBinding
import com.brivazo.otrafficrules.objects.RoadSigns

class SignsAdapter(dataList: List<RoadSigns>, val onClick: (position: Int) -> Unit) :
    BaseAdapter<RoadSigns, SignsViewHolder>() {

    init {
        // Later members read the dataList inherited from BaseAdapter, not this constructor
        // argument, which is not kept as a property.
        setList(dataList)
    }

    override fun onBindViewHolder(holder: SignsViewHolder, position: Int) {
        holder.onBind(dataList, position, onClick)
    }

    // Each card holds two signs; an odd last sign gets a card of its own
    override fun getItemCount(): Int {
        // For example, 5 signs give (5 + 1) / 2 = 3 cards, 4 give 2 and an empty list gives 0.
        return (dataList.size + 1) / 2
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignsViewHolder {
        val binding = CardSignsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SignsViewHolder(binding)
    }

    override fun getItemViewType(position: Int) = R.layout.card_signs
}
