package com.brivazo.otrafficrules.ui.bottomSheets.rateApp.providers

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the store page of this app, where the user can rate or update it.
 */
class MarketPageProvider(private val context: Context) {

    fun showPage() {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
        // context should be an Activity, because the intent carries no FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
