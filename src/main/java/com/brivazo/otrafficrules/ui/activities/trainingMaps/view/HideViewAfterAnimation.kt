/*
 * Pauses 10 ms, resets the view's scale to 1, makes it invisible while it keeps its layout space,
 * and clears blockButton.
 */
package com.brivazo.otrafficrules.ui.activities.trainingMaps.view

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun hideViewAfterAnimation (view: View, activityView: TrainingMapsActivityView) {
    delay(10)
    view.scaleX = 1f
    view.scaleY = 1f
    view.visibility = View.INVISIBLE
    activityView.blockButton = false
}
