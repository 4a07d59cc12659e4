package com.brivazo.otrafficrules.stuff.recyclerView

import android.view.View

/**
 * Clicks on a list row, with the row's adapter position.
 */
interface CustomRecyclerClickListener {
    /**
     * position indexes the adapter's items, and CustomAdapter.getItem returns null outside that
     * range.
     */
    fun onClick(view: View, position: Int)
    fun onLongClick(view: View, position: Int)
}
