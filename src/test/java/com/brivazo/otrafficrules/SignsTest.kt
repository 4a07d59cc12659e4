/*
 * Drives the road-sign flip cards and sign groups under Robolectric, checking answers, badges, the
 * navigate menu, favourites and the saved statistics. Tests open a sign group from the main
 * screen's list, answer cards through answer or the navigate menu, then leave the screen and check
 * the results for the logged-in user through the app's Retrofit APIs. FlipCardsTest holds the
 * shared helpers: waitFor advances the main looper's clock so card animations end, deck and badges
 * read the card stack and the know/don't-know counts, and sheetOf and menu wait for a single open
 * bottom sheet.
 */
package com.brivazo.otrafficrules

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.stuff.recyclerView.CustomAdapter
import com.brivazo.otrafficrules.ui.activities.roadSigns.stuff.RoadSignsActivityApi
import com.brivazo.otrafficrules.ui.activities.roadSigns.view.RoadSignsActivityView
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.botNavView.favouritesSigns.stuff.FavouritesSignsApi
import com.brivazo.otrafficrules.ui.botNavView.roadSigns.view.RoadSignsFragment
import com.brivazo.otrafficrules.ui.botNavView.statSigns.stuff.StatSignsApi
import com.brivazo.otrafficrules.ui.botNavView.statSigns.view.StatSignsFragment
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.nikartm.support.ImageBadgeView
import java.time.Duration

/** Road signs on flip cards, and sign groups in favourites. */
class SignsTest : FlipCardsTest() {

    @Test
    fun signGroupCardsAreSortedAndTheResultIsSaved() {
        val main = launchMainIn(0)
        val user = loginNewUser()
        bottomBar(main, R.id.bot_nav_signs)
        val groups = recyclerIn(main) { it.id == R.id.recyclerSigns }
        assertTrue(texts(groups).containsAll(listOf("Предупреждающие знаки", "Знаки приоритета")))
        // The sign tickets are listed in their own recycler next to the groups.
        assertTrue(texts(recyclerIn(main) { it.id == R.id.recyclerSignsTests }).contains("Билет по знакам 1"))

        val controller = openGroup(main, groups)
        val signs = controller.get()
        val top = deck(signs).topView
        // A click flips the top card; the flipped side must list number, name and description in
        // that order.
        top.performClick()
        waitFor("the flipped card") {
            texts(top) == listOf("1.1", "Железнодорожный переезд со шлагбаумом", "Предупреждает о переезде со шлагбаумом.")
        }

        // Badges read as (know, don't know): "next" (know) gives (1,0), "previous" (don't know)
        // gives (1,1), and "next" again gives (2,1), which answers all three cards and shows the
        // last menu.
        answer(signs, R.id.btnNext, 1 to 0)
        answer(signs, R.id.btnPrevious, 1 to 1)
        answer(signs, R.id.btnNext, 2 to 1)
        assertEquals(View.VISIBLE, signs.findViewById<View>(R.id.last_menu).visibility)

        // the "don't know" badge opens its cards; "know" there moves the card to the other list
        signs.findViewById<View>(R.id.rejectView).performClick()
        val sheet = sheetOf(signs)
        sheet.dialog!!.window!!.decorView.findViewById<View>(R.id.btnNext).performClick()
        // Moving the card from "don't know" to "know" gives (3,0), and the sheet must have closed
        // (isAdded false).
        waitFor("the card moved to the known ones") { badges(signs) == (3 to 0) && !sheet.isAdded }

        // the last menu's "result" leaves (saving) for the signs statistics
        signs.findViewById<View>(R.id.btnResult).performClick()
        waitFor("the signs statistics") { main.supportFragmentManager.fragments.any { it is StatSignsFragment && it.isVisible } }
        controller.destroy() // the closed screen tells the statistics to refresh
        waitFor("the group in the statistics") { "Предупреждающие знаки" in texts(main) }
        val stat = RetrofitApi.getInstance().create(StatSignsApi::class.java)
        // Polls the statistics API until group 301 is listed for this user; single() on its
        // history then needs exactly one saved attempt, here 3 known, 0 not known and 0 left.
        waitUntil("the saved attempt") { stat.getSimplePassedTests(user.id, -1).execute().body()!!.any { it.id == 301 } }
        val row = stat.getSimpleTestHistory(user.id, 301).execute().body()!!.statSignsHistoryList.single()
        assertEquals(listOf(3, 0, 0), listOf(row.accept, row.reject, row.residue))
    }

    @Test
    fun moreSignsOpensAllSignGroups() {
        val main = launchMainIn(0)
        drawer(main, R.id.draw_nav_road_sign)
        // The group list must be loaded before "more" is tapped.
        recyclerIn(main) { it.id == R.id.recyclerSigns }
        main.findViewById<View>(R.id.btnMoreSigns).performClick()
        // The full list is the visible recycler whose adapter is a CustomAdapter.
        val all = recyclerIn(main) { it.adapter is CustomAdapter<*> && it.isShown }
        assertTrue(main.supportFragmentManager.fragments.any { it is RoadSignsFragment && it.isVisible })
        assertTrue(texts(all).containsAll(listOf("Предупреждающие знаки", "Знаки приоритета")))
        // The test expects "Знаки приоритета" at position 1, so the started screen's toolbar must
        // show that title first.
        all.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("Знаки приоритета", texts(started(main, RoadSignsActivityView::class.java).get().findViewById(R.id.toolbar)).first())
    }

    @Test
    fun navigateMenuFavouriteIsSavedAndShownOnTheNextLoad() {
        val main = launchMainIn(0)
        val user = loginNewUser()
        bottomBar(main, R.id.bot_nav_signs)
        var signs = openGroup(main, recyclerIn(main) { it.id == R.id.recyclerSigns }).get()
        // Adds the group to favourites through the menu; leaving with back lets the test check the
        // server.
        menu(signs, R.id.btnFavourites)
        signs.onBackPressed()
        val favourites = RetrofitApi.getInstance().create(FavouritesSignsApi::class.java)
        // Exactly one favourite is expected, group 301.
        waitUntil("the favourite") { favourites.getSimplePassedTests(user.id, -1).execute().body()!!.map { it.id } == listOf(301) }
        val content = RetrofitApi.getInstance().create(RoadSignsActivityApi::class.java)
        // The cards endpoint must also report the group as in favourites for this user.
        assertTrue(content.getRoadSignsCards(301, user.id).execute().body()!!.infavourites)

        // the next load shows it: the menu now offers to take it out, which removes it
        signs = openGroup(main, recyclerIn(main) { it.id == R.id.recyclerSigns }).get()
        signs.findViewById<View>(R.id.bottomMenu).performClick()
        // Once the group is a favourite, the menu must offer the "from favourites" title.
        waitFor("the menu") { sheetOf(signs).dialog!!.window!!.decorView.let { texts(it).contains(signs.getString(R.string.title_from_favourites)) } }
        sheetOf(signs).dialog!!.window!!.decorView.findViewById<View>(R.id.btnFavourites).performClick()
        signs.onBackPressed()
        waitUntil("the favourite removed") { favourites.getSimplePassedTests(user.id, -1).execute().body()!!.isEmpty() }
        // Removing it must also clear the flag on the cards endpoint.
        assertFalse(content.getRoadSignsCards(301, user.id).execute().body()!!.infavourites)
    }

    @Test
    fun navigateMenuGoesBackACardAndStopsWithNothingToSave() {
        val main = launchMainIn(0)
        val user = loginNewUser()
        bottomBar(main, R.id.bot_nav_signs)
        val signs = openGroup(main, recyclerIn(main) { it.id == R.id.recyclerSigns }).get()
        answer(signs, R.id.btnNext, 1 to 0)
        // "Previous card" undoes the answer: badges go back to (0,0) and the deck to its first
        // position.
        menu(signs, R.id.btnPreviousCard)
        waitFor("the card back") { badges(signs) == (0 to 0) && deck(signs).topPosition == 0 }
        menu(signs, R.id.btnStop)
        waitFor("the screen closed") { signs.isFinishing }
        // With no answers left, stopping saves nothing, so the user's statistics list is empty.
        assertTrue(RetrofitApi.getInstance().create(StatSignsApi::class.java).getSimplePassedTests(user.id, -1).execute().body()!!.isEmpty())
    }

    @Test
    fun aNavigateMenuOpenWhenTheScreenIsRecreatedClosesAndANewOneWorks() {
        val main = launchMainIn(0)
        bottomBar(main, R.id.bot_nav_signs)
        val signs = openGroup(main, recyclerIn(main) { it.id == R.id.recyclerSigns })
        signs.get().findViewById<View>(R.id.bottomMenu).performClick()
        sheetOf(signs.get())
        // Recreating with the menu open must close it, and a new menu must still stop the screen.
        signs.recreate()
        waitFor("the menu closed") { dialogs(signs.get()).isEmpty() }
        menu(signs.get(), R.id.btnStop)
        waitFor("the screen closed") { signs.get().isFinishing }
    }

    @Test
    fun loggedOutTheBarOffersSignInAndAUserWhoSignsInThereGetsTheResultSaved() {
        val main = launchMainIn(0)
        bottomBar(main, R.id.bot_nav_signs)
        val signs = openGroup(main, recyclerIn(main) { it.id == R.id.recyclerSigns }).get()
        var signIn: View? = null
        waitFor("the sign-in bar") {
            // The sign-in bar is found by its label, searching every view of the window.
            signIn = views(signs.window.decorView).firstOrNull { it is TextView && it.text == signs.getString(R.string.sign_in) }
            signIn != null
        }
        signIn!!.performClick()
        // The log-in sheet is recognised by its FragmentTag argument.
        waitFor("the log-in sheet") { dialogs(signs).any { it is BaseBottomSheet && it.requireArguments().getInt("FragmentTag") == 1 } }

        val user = loginNewUser() // as the log-in sheet does
        // An answer given after logging in must be saved for that user when the screen is left
        // with back.
        answer(signs, R.id.btnNext, 1 to 0)
        signs.onBackPressed()
        val stat = RetrofitApi.getInstance().create(StatSignsApi::class.java)
        waitUntil("the saved attempt") { stat.getSimplePassedTests(user.id, -1).execute().body()!!.any { it.id == 301 } }
    }

    private fun openGroup(main: MainActivity, groups: RecyclerView): ActivityController<RoadSignsActivityView> {
        // Taps the title of the first group row.
        groups.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.titleView).performClick()
        val signs = started(main, RoadSignsActivityView::class.java)
        // Waits until the three cards are laid out; the tests' badge counts assume a deck of
        // three.
        waitFor("the cards") { signs.get().findViewById<RecyclerView>(R.id.container).childCount == 3 }
        return signs
    }
}

/** What the flip-card screens (road signs, training maps) share: the deck, its badges, the sheets. */
abstract class FlipCardsTest : AppTest() {
    /** Like waitUntil, but the main looper's clock moves on, so animations and delayed posts end. */
    fun waitFor(what: String, condition: () -> Boolean) = waitUntil(what) {
        // idleFor moves the paused looper clock by 50 ms on each poll, so animations and delayed
        // posts can finish while the test waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /**
     * The card stack's layout manager gives the top view and the top position.
     */
    fun deck(activity: FragmentActivity) =
        activity.findViewById<RecyclerView>(R.id.container).layoutManager as CardStackLayoutManager

    /**
     * A (know, don't know) pair of badge counts, compared with the pairs the tests expect.
     */
    fun badges(activity: FragmentActivity) =
        activity.findViewById<ImageBadgeView>(R.id.acceptView).badgeValue to activity.findViewById<ImageBadgeView>(R.id.rejectView).badgeValue

    /** Taps "know" or "don't know" and waits for the card to fly to its badge. */
    fun answer(activity: FragmentActivity, button: Int, expected: Pair<Int, Int>) {
        activity.findViewById<View>(button).performClick()
        // Also waits until the flying-card views, whichever of the two ids this screen has, are no
        // longer visible, so the next tap starts from a settled deck.
        waitFor("the badges $expected") { badges(activity) == expected && listOf(R.id.anime_sign, R.id.includeAnime).mapNotNull { activity.findViewById<View>(it) }.none { it.visibility == View.VISIBLE } }
    }

    fun sheetOf(activity: FragmentActivity): DialogFragment {
        // Waiting for exactly one dialog keeps single() from throwing on zero or several.
        waitFor("a sheet") { dialogs(activity).size == 1 }
        return dialogs(activity).single()
    }

    /** Opens the navigate menu (sheet tag 7) and taps one of its buttons. */
    fun menu(activity: FragmentActivity, button: Int) {
        activity.findViewById<View>(R.id.bottomMenu).performClick()
        var item: View? = null
        waitFor("the navigate menu") {
            // The button is looked up only when exactly one BaseBottomSheet is open; with none or
            // several the poll goes on.
            item = dialogs(activity).filterIsInstance<BaseBottomSheet>().singleOrNull()?.dialog?.window?.decorView?.findViewById(button)
            item != null
        }
        item!!.performClick()
        idle()
    }
}
