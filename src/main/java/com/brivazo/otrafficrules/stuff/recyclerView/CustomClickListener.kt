package com.brivazo.otrafficrules.stuff.recyclerView

import android.view.View

/**
 * Clicks on a plain view, e.g. the buttons of a bottom sheet menu.
 */
interface CustomClickListener {
    /**
     * No position is passed, unlike CustomRecyclerClickListener, because the view is not a list
     * row.
     */
    fun onClick(view: View)
    fun onLongClick(view: View)
}
