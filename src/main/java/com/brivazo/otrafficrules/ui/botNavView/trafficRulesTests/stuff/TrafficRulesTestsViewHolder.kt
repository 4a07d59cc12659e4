/*
 * Holds one cell of the tests grid and shows a test's title. Taps and long taps are forwarded,
 * with the cell's adapter position, to the listener given by the adapter.
 */
package com.brivazo.otrafficrules.ui.botNavView.trafficRulesTests.stuff

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.TrafficRulesTest
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener

class TrafficRulesTestsViewHolder(itemView: View, private val customRecyclerClickListener: CustomRecyclerClickListener) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {
    private val title: TextView = itemView.findViewById(R.id.titleView)

    fun bindView(position: Int, objectsList: ArrayList<out ItemType?>) {
        // The list is typed as ItemType, so this cast fails at runtime if the item is null or not
        // a TrafficRulesTest.
        val trafficRulesTest = objectsList[position] as TrafficRulesTest
        title.text = trafficRulesTest.title
    }

    override fun onClick(view: View) {
        customRecyclerClickListener.onClick(view, absoluteAdapterPosition)
    }

    override fun onLongClick(view: View): Boolean {
        customRecyclerClickListener.onLongClick(view, absoluteAdapterPosition)
        // Returning true consumes the long click, so no ordinary click follows it.
        return true
    }

    init {
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
    }
}
