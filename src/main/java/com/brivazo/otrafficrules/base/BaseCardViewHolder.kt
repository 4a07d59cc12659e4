/*
 * Base holder for cards. It registers itself for clicks and long clicks on the item view and
 * reports each long click, with the holder's adapter position, to the supplied listener.
 * Subclasses override click handling and binding.
 */
package com.brivazo.otrafficrules.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayList
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener

open class BaseCardViewHolder<T: BaseCard>(
    itemView: View,
    private val customRecyclerClickListener: CustomRecyclerClickListener
): RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {
    lateinit var ticketCards: ObservableArrayList<T>

    init {
        initUI()
    }

    private fun initUI() {
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
    }

    override fun onClick(view: View) {}

    /**
     * Returning true consumes the long press, so no ordinary click follows it.
     */
    override fun onLongClick(view: View): Boolean {
        customRecyclerClickListener.onLongClick(view, absoluteAdapterPosition)
        return true
    }

    open fun bindView(position: Int, objectsList: ArrayList<out ItemType>) {}
}
