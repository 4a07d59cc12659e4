/*
 * Checks the catalog screen of MainActivity: each of its three sections shows a title followed by
 * two items, and tapping a title or an item either swaps MainActivity's first fragment or starts a
 * study activity that carries the chosen group as JSON. The bottom bar is expected to bring the
 * same catalog fragment back. The section helper finds the catalog list by its CatalogAdapter,
 * scrolls to a row and waits until that row is bound with its items. The tap helper clicks the
 * TextView with an exact text, then idles so the click's effects settle before the next assertion.
 */
package com.brivazo.otrafficrules

import android.view.View
import android.widget.TextView
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.activities.roadSigns.view.RoadSignsActivityView
import com.brivazo.otrafficrules.ui.activities.trainingMaps.view.TrainingMapsActivityView
import com.brivazo.otrafficrules.ui.botNavView.allCategoryOfTests.view.AllCategoryOfTestsFragment
import com.brivazo.otrafficrules.ui.botNavView.catalog.recyclerViewCatalog.CatalogAdapter
import com.brivazo.otrafficrules.ui.botNavView.exams.view.ExamsFragment
import com.brivazo.otrafficrules.ui.botNavView.roadSigns.view.RoadSignsFragment
import com.brivazo.otrafficrules.ui.botNavView.trafficRulesTests.view.TrafficRulesTestsFragment
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The home catalog and its way into each section. */
class CatalogTest : AppTest() {

    /** The catalog's section at a position, scrolled to, once its items are shown. */
    private fun section(main: MainActivity, position: Int): View {
        // The list is chosen by adapter type rather than by id, so other RecyclerViews in the
        // activity are never picked.
        val sections = recyclerIn(main) { it.adapter is CatalogAdapter<*> }
        // Scrolling first gives an off-screen row a view holder; without it
        // findViewHolderForAdapterPosition returns null.
        sections.scrollToPosition(position)
        var row: View? = null
        // The holder is read again on every check because binding may replace it.
        waitUntil("section $position with items") {
            row = sections.findViewHolderForAdapterPosition(position)?.itemView
            // More than one text means the items have arrived, not just the section title.
            texts(row!!).size > 1
        }
        // Non-null here, since the last passing check dereferenced it.
        return row!!
    }

    private fun tap(section: View, text: String) {
        // first throws if no TextView has exactly this text, so a changed label fails at the tap.
        views(section).filterIsInstance<TextView>().first { it.text == text }.performClick()
        idle()
    }

    @Test
    fun theCatalogShowsTheCountrysSectionsAndTheBottomBarBringsItBack() {
        val main = launchMainIn(0)
        // Each section reads title first, then its two items in order: section 0 is the tests
        // title followed by the 'AB' and 'CD' categories.
        assertEquals(listOf("Тесты ПДД", "Тесты ПДД 'AB'", "Тесты ПДД 'CD'"), texts(section(main, 0)))
        assertEquals(listOf("Дорожные знаки", "Предупреждающие знаки", "Знаки приоритета"), texts(section(main, 1)))
        assertEquals(listOf("Обучающие карточки", "Сигналы светофора", "Разметка"), texts(section(main, 2)))
        // A count of 3 pins that no section exists beyond the three checked above.
        assertEquals(3, recyclerIn(main) { it.adapter is CatalogAdapter<*> }.adapter!!.itemCount)
        bottomBar(main, R.id.bot_nav_tests)
        waitUntil("the test categories") { main.firstFragment is AllCategoryOfTestsFragment }
        bottomBar(main, R.id.bot_nav_catalog)
        // assertSame requires the catalog fragment instance to be reused as the first fragment,
        // not rebuilt.
        assertSame(main.catalogFragment, main.firstFragment)
        assertTrue(main.catalogFragment!!.isVisible)
    }

    @Test
    fun sectionTitlesAndItemsOpenTheirScreens() {
        val main = launchMainIn(0)
        // The 'CD' item of section 0 is expected to select category 102 and open its tickets.
        tap(section(main, 0), "Тесты ПДД 'CD'")
        waitUntil("the tickets of the category") { main.firstFragment is TrafficRulesTestsFragment }
        assertEquals(102, ConfigurationApp.categoryTrafficRulesTests.id)

        // Each tap replaces the catalog, so the bottom bar restores it before the next section is
        // looked up.
        bottomBar(main, R.id.bot_nav_catalog)
        // The section title opens the list of all categories rather than one category.
        tap(section(main, 0), "Тесты ПДД")
        waitUntil("the test categories") { main.firstFragment is AllCategoryOfTestsFragment }

        bottomBar(main, R.id.bot_nav_catalog)
        tap(section(main, 1), "Дорожные знаки")
        waitUntil("the road-sign groups") { main.firstFragment is RoadSignsFragment }

        bottomBar(main, R.id.bot_nav_catalog)
        tap(section(main, 1), "Знаки приоритета")
        // nextStartedActivity takes the recorded intent off the queue, so the next read sees only
        // the following start.
        var started = shadowOf(main).nextStartedActivity
        assertEquals(RoadSignsActivityView::class.java.name, started.component!!.className)
        // The extra is a JSON string; only the group id 302 inside it is checked.
        assertTrue("\"id\":302" in started.getStringExtra("RoadSigns")!!)
        // Under Robolectric a started activity is only recorded, so the catalog stays on screen
        // and no bottom-bar step is needed.
        tap(section(main, 2), "Разметка")
        started = shadowOf(main).nextStartedActivity
        assertEquals(TrainingMapsActivityView::class.java.name, started.component!!.className)
        assertTrue("\"id\":402" in started.getStringExtra("TrainingMaps")!!)

        // The exam button sits on the activity, outside the catalog list.
        main.findViewById<View>(R.id.button_pass_exam).performClick()
        waitUntil("the exams") { main.firstFragment is ExamsFragment }
    }
}
