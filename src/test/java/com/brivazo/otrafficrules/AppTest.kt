package com.brivazo.otrafficrules

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivazo.otrafficrules.objects.Country
import com.brivazo.otrafficrules.objects.Category
import com.brivazo.otrafficrules.objects.CategoryOfTests
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/** What every job test shares: the stub server, a fresh process state, and waiting for the app. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun startServerAndResetProcess() {
        StubServer.start()
        // ConfigurationApp is a process-wide object: give each test the state of a first start.
        ConfigurationApp.firstLoadingApp = true
        ConfigurationApp.currentCountry = Country(-1, -1)
        ConfigurationApp.categoryTrafficRulesTests = CategoryOfTests(-1, "", "")
        for (i in ConfigurationApp.localCategories.indices) ConfigurationApp.localCategories[i] = Category("", -1)
    }

    fun launchMain(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds, while the app's network calls go on. */
    fun waitUntil(what: String, timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    companion object {
        /** The texts shown under a view, in layout order. */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
