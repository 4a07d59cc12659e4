/*
 * Implements CustomRecyclerClickListener with empty handlers, so taps and long presses on recycler
 * items have no effect.
 */
package com.brivazo.otrafficrules.ui.activities.trainingMaps.view

import android.view.View
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener

internal class TrainingMapsEmptyClickListener : CustomRecyclerClickListener {
    override fun onClick(view: View, position: Int) {

        // do nothing
    }
    override fun onLongClick(view: View, position: Int) {
        // do nothing
    }
}
