/*
 * Waits 500 ms, then broadcasts a COMMAND_TRAININGACTIVITY intent whose ACTION_SCROLLTO extra
 * holds the int reference's value as read after the delay, so changes made meanwhile are sent.
 */
package com.brivazo.otrafficrules.ui.activities.trainingMaps.view

import android.content.Intent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal suspend fun sendScrollBroadcastAfterDelay (view: TrainingMapsActivityView, i: Ref.IntRef) {
    delay(500)
    val intent = Intent("COMMAND_TRAININGACTIVITY")
    intent.putExtra("ACTION_SCROLLTO", i.element)
    view.applicationContext.sendBroadcast(intent)
}
