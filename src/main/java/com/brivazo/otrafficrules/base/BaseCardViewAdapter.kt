package com.brivazo.otrafficrules.base

import androidx.recyclerview.widget.RecyclerView
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayList
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener

/**
 * Adapter of a card deck. It shows the list it is given (not a copy), so holders can write
 * answers back into the activity's cards; holders expect that list to be an ObservableArrayList.
 */
abstract class BaseCardViewAdapter<T : BaseCard>(
    customRecyclerClickListener: CustomRecyclerClickListener,
    isPaid: Boolean
) : RecyclerView.Adapter<BaseCardViewHolder<T>>() {

    private var paidState = isPaid

    @JvmField
    var objectsList: ArrayList<out ItemType> = ObservableArrayList<T>()

    /**
     * Shows the given list and redraws every card.
     */
    @Suppress("UNCHECKED_CAST")
    fun setObjectsList(objectsList: ArrayList<*>) {
        // Elements are not checked here. The list is kept, not copied, so remove() changes the
        // caller's list.
        this.objectsList = objectsList as ArrayList<out ItemType>
        notifyDataSetChanged()
    }

    /**
     * Paid users see comments and answers in clear; holders take the value when they are made.
     */
    open fun isPaid(): Boolean = paidState

    open fun setPaid(isPaid: Boolean) {
        paidState = isPaid
    }

    override fun getItemCount(): Int = objectsList.size

    /**
     * Takes the card out of the shown list (the list given to setObjectsList itself); false when
     * there is no card at that position.
     */
    fun remove(position: Int): Boolean {
        // Positions out of range are ignored and nothing is redrawn.
        if (position < 0 || position >= objectsList.size) return false
        objectsList.removeAt(position)
        // Cards after the removed one shift down by one position.
        notifyItemRemoved(position)
        return true
    }
}
