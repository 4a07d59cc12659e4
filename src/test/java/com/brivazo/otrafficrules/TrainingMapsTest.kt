/*
 * Drives the training-maps screen end to end, each test on a freshly logged-in user: the main
 * activity is launched, a map list is reached from the drawer or the bottom bar, and openMap opens
 * a map and waits for its three cards. The first test flips the top card, sorts all three with the
 * next and previous buttons, and moves the known card to the unknown ones from a bottom sheet. It
 * then leaves through the result button and checks the saved attempt. The second test adds the map
 * to favourites from the menu, then checks the favourite over the server API and again on the next
 * load. Server state is read through RetrofitApi and polled with waitUntil, while screen state is
 * awaited with waitFor.
 */
package com.brivazo.otrafficrules

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.stuff.recyclerView.CustomAdapter
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.activities.trainingMaps.stuff.TrainingMapsActivityApi
import com.brivazo.otrafficrules.ui.activities.trainingMaps.view.TrainingMapsActivityView
import com.brivazo.otrafficrules.ui.botNavView.favouritesTraining.stuff.FavouritesTrainingApi
import com.brivazo.otrafficrules.ui.botNavView.statTraining.stuff.StatTrainingApi
import com.brivazo.otrafficrules.ui.botNavView.statTraining.view.StatTrainingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController

/** Training maps on flip cards, and training maps in favourites. */
class TrainingMapsTest : FlipCardsTest() {

    @Test
    fun trainingCardsAreSortedAndTheResultIsSaved() {
        val main = launchMainIn(0)
        val user = loginNewUser()
        drawer(main, R.id.draw_nav_training)
        val controller = openMap(main)
        val training = controller.get()
        // Before it is flipped, the top card's texts are the question alone.
        val top = deck(training).topView
        assertEquals(listOf("Что означает красный сигнал?"), texts(top))
        top.performClick()
        waitFor("the flipped card") { "Красный сигнал, в том числе мигающий, запрещает движение." in texts(top) && "Запрещает движение" in texts(top) }

        // Three answers for the three cards. Each pair is the badge count expected afterwards,
        // known first and unknown second, so one card ends known and two unknown.
        answer(training, R.id.btnNext, 1 to 0)
        answer(training, R.id.btnPrevious, 1 to 1)
        answer(training, R.id.btnPrevious, 1 to 2)
        // With every card answered, the last menu is shown.
        assertEquals(View.VISIBLE, training.findViewById<View>(R.id.last_menu).visibility)

        // the "know" badge opens its cards; "don't know" there moves the card to the other list
        training.findViewById<View>(R.id.acceptView).performClick()
        val sheet = sheetOf(training)
        // In the sheet, btnPrevious is the "don't know" choice, and the sheet is gone once the
        // card has moved.
        sheet.dialog!!.window!!.decorView.findViewById<View>(R.id.btnPrevious).performClick()
        waitFor("the card moved to the unknown ones") { badges(training) == (0 to 3) && !sheet.isAdded }

        // the last menu's "result" leaves (saving) for the training statistics
        training.findViewById<View>(R.id.btnResult).performClick()
        waitFor("the training statistics") { main.supportFragmentManager.fragments.any { it is StatTrainingFragment && it.isVisible } }
        controller.destroy() // the closed screen tells the statistics to refresh
        waitFor("the map in the statistics") { "Сигналы светофора" in texts(main) }
        val stat = RetrofitApi.getInstance().create(StatTrainingApi::class.java)
        // Polls the server until the user's passed list holds map 401.
        waitUntil("the saved attempt") { stat.getSimplePassedTests(user.id, -1).execute().body()!!.any { it.id == 401 } }
        val row = stat.getSimpleTestHistory(user.id, 401).execute().body()!!.statTrainingHistoryList.single()
        // A new user has only this one attempt, and its counts match the badges after the move: 0
        // known, 3 unknown, 0 left.
        assertEquals(listOf(0, 3, 0), listOf(row.accept, row.reject, row.residue))
    }

    @Test
    fun navigateMenuFavouriteIsSavedAndShownOnTheNextLoad() {
        val main = launchMainIn(0)
        val user = loginNewUser()
        bottomBar(main, R.id.bot_nav_training)
        val training = openMap(main).get()
        menu(training, R.id.btnFavourites)
        training.onBackPressed()
        val favourites = RetrofitApi.getInstance().create(FavouritesTrainingApi::class.java)
        // A new user has no other favourites, so the list must be exactly map 401.
        waitUntil("the favourite") { favourites.getSimplePassedTests(user.id, -1).execute().body()!!.map { it.id } == listOf(401) }
        assertTrue(RetrofitApi.getInstance().create(TrainingMapsActivityApi::class.java).getTrainingMapsCards(401, user.id).execute().body()!!.infavourites)

        // the next load shows it: the menu offers to take it out
        val again = openMap(main).get()
        again.findViewById<View>(R.id.bottomMenu).performClick()
        waitFor("the menu") { texts(sheetOf(again).dialog!!.window!!.decorView).contains(again.getString(R.string.title_from_favourites)) }
    }

    /** The training maps of the country's training category; the first one opened. */
    private fun openMap(main: MainActivity): ActivityController<TrainingMapsActivityView> {
        // Finds a shown list backed by CustomAdapter, which must hold both maps' titles.
        val maps = recyclerIn(main) { it.adapter is CustomAdapter<*> && it.isShown }
        assertTrue(texts(maps).containsAll(listOf("Сигналы светофора", "Разметка")))
        maps.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val training = started(main, TrainingMapsActivityView::class.java)
        // The map must show exactly three cards before the test goes on, as the sorting test
        // answers all three.
        waitFor("the cards") { training.get().findViewById<RecyclerView>(R.id.container).childCount == 3 }
        return training
    }
}
