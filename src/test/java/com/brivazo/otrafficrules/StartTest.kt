package com.brivazo.otrafficrules

import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun firstStartShowsCatalogAndCountryPicker() {
        val main = launchMainIn(0)
        waitUntil("the catalog") { texts(main).isNotEmpty() }
        println(texts(main))
        assertTrue(main.supportFragmentManager.fragments.isNotEmpty())
    }
}
