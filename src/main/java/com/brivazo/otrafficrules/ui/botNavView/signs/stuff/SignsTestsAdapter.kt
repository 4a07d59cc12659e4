/*
 * Works like SignsAdapter, two signs per card, but for test road signs, and binds through
 * SignsTestsViewHolder.
 */
package com.brivazo.otrafficrules.ui.botNavView.signs.stuff

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.base.BaseAdapter
import com.brivazo.otrafficrules.databinding.CardSignsBinding
import com.brivazo.otrafficrules.objects.TestsRoadSigns

class SignsTestsAdapter(dataList: List<TestsRoadSigns>, val onClick: (position: Int) -> Unit) :
    BaseAdapter<TestsRoadSigns, SignsTestsViewHolder>() {

    init {
        setList(dataList)
    }

    override fun onBindViewHolder(holder: SignsTestsViewHolder, position: Int) {
        // The holder gets the card position and the whole list, and clicks report the flat list
        // index, so card 2 reports index 4 or 5.
        holder.onBind(dataList, position, onClick)
    }

    // Each card holds two signs; an odd last sign gets a card of its own
    override fun getItemCount(): Int {
        // For example, 7 test signs give (7 + 1) / 2 = 4 cards, and the last card holds only sign
        // 6.
        return (dataList.size + 1) / 2
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignsTestsViewHolder {
        val binding = CardSignsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SignsTestsViewHolder(
            binding
        )
    }

    override fun getItemViewType(position: Int) = R.layout.card_signs
}
