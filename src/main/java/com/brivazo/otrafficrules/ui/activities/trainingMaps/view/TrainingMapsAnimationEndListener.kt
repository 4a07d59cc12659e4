/*
 * Animator listener that, when an animation ends, starts hideViewAfterAnimation in a coroutine on
 * the main thread.
 */
package com.brivazo.otrafficrules.ui.activities.trainingMaps.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TrainingMapsAnimationEndListener(private val view: View, private val activityView: TrainingMapsActivityView): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator){
        // Main dispatcher because the coroutine changes view properties; GlobalScope leaves the
        // job unbound to the activity's lifecycle.
        GlobalScope.launch(Dispatchers.Main) {hideViewAfterAnimation(view, activityView)}
    }
}
