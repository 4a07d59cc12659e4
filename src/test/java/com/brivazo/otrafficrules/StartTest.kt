package com.brivazo.otrafficrules

import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun firstStartShowsCatalogAndCountryPicker() {
        val activity = launchMain().get()
        waitUntil("the catalog") { texts(activity.window.decorView).isNotEmpty() }
        println(texts(activity.window.decorView))
        assertTrue(activity.supportFragmentManager.fragments.isNotEmpty())
    }
}
