/*
 * Checks the favourites screen for a signed-in user and for a guest. favour creates favourites
 * directly on the server by posting the same exit bodies the study activities send, with the
 * in-favourites flag set and no cards. The screen is then opened from the drawer, and each kind's
 * carousel is found by its fragment type, either among MainActivity's fragments or inside the
 * tickets fragment. Opening a card is expected to start the matching study activity with the
 * "infavourites" extra, and the remove button to shrink both the carousel and the server's list.
 * forgetCarouselPositions writes a new PositionRecycler before each test, so each test starts with
 * fresh carousel positions.
 */
package com.brivazo.otrafficrules

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivazo.otrafficrules.objects.PositionRecycler
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.retrofit.RoadSignsFavouritesBody
import com.brivazo.otrafficrules.retrofit.TicketFavouritesBody
import com.brivazo.otrafficrules.retrofit.TicketSignsFavouritesBody
import com.brivazo.otrafficrules.retrofit.TrainingMapsFavouritesBody
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.activities.roadSigns.stuff.RoadSignsActivityApi
import com.brivazo.otrafficrules.ui.activities.roadSigns.view.RoadSignsActivityView
import com.brivazo.otrafficrules.ui.activities.ticket.stuff.TicketActivityApi
import com.brivazo.otrafficrules.ui.activities.ticket.view.TicketActivityView
import com.brivazo.otrafficrules.ui.activities.ticketSigns.stuff.TicketSignsActivityApi
import com.brivazo.otrafficrules.ui.activities.ticketSigns.view.TicketSignsActivityView
import com.brivazo.otrafficrules.ui.activities.trainingMaps.stuff.TrainingMapsActivityApi
import com.brivazo.otrafficrules.ui.activities.trainingMaps.view.TrainingMapsActivityView
import com.brivazo.otrafficrules.ui.botNavView.favouritesSigns.stuff.FavouritesSignsApi
import com.brivazo.otrafficrules.ui.botNavView.favouritesSigns.view.FavouritesSignsFragment
import com.brivazo.otrafficrules.ui.botNavView.favouritesTickets.stuff.FavouritesTicketsApi
import com.brivazo.otrafficrules.ui.botNavView.favouritesTickets.view.FavouritesTicketsFragment
import com.brivazo.otrafficrules.ui.botNavView.favouritesTicketsSigns.view.FavouritesTicketsSignsFragment
import com.brivazo.otrafficrules.ui.botNavView.favouritesTraining.view.FavouritesTrainingFragment
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The favourites screen (tickets, with sign tickets, sign groups and training maps inside). */
class FavouritesTest : AppTest() {

    @Before
    fun forgetCarouselPositions() = PositionRecycler().writeTo(ConfigurationApp.positionRecycler)

    @Test
    fun favouritesListTheFourKindsAndEachReopensInFavouriteMode() {
        val user = loginNewUser()
        // One favourite of each kind, matching the titles expected below.
        favour(user, ticket = 1002, signTicket = 2002, signGroup = 302, trainingMap = 402)
        val main = launchMainIn(0)
        openFavourites(main)
        // Each entry gives the fragment kind, the title of its first card and the study activity
        // that card must start.
        for ((kind, title, screen) in listOf(
            Triple(FavouritesTicketsFragment::class.java, "Билет 2\nТесты ПДД 'AB'", TicketActivityView::class.java),
            Triple(FavouritesTicketsSignsFragment::class.java, "Билет по знакам 2", TicketSignsActivityView::class.java),
            Triple(FavouritesSignsFragment::class.java, "Знаки приоритета", RoadSignsActivityView::class.java),
            Triple(FavouritesTrainingFragment::class.java, "Разметка", TrainingMapsActivityView::class.java),
        )) {
            // The first child is the first visible card of the carousel.
            val card = carousel(main, kind).getChildAt(0)
            assertEquals(title, card.findViewById<TextView>(R.id.title).text.toString())
            card.performClick()
            // peek leaves the intent queued so started can read it.
            waitUntil("${screen.simpleName} started") { shadowOf(main).peekNextStartedActivity() != null }
            val study = started(main, screen).get()
            assertTrue(study.intent.getBooleanExtra("infavourites", false))
            // The favourite screen is expected to hold 3 cards.
            assertEquals(3, (study.findViewById<RecyclerView>(R.id.container).adapter!!.itemCount))
            // Only the ticket screen is checked for the from-favourites title.
            if (study is TicketActivityView) assertEquals(study.getString(R.string.title_from_favourites), study.findViewById<TextView>(R.id.txv_InFavourites).text.toString())
            // The study screen is finished before the next kind is checked.
            study.finish()
        }
    }

    @Test
    fun theRemoveButtonTakesAFavouriteOut() {
        val user = loginNewUser()
        // Two favourites of each kind, so removing one leaves exactly one.
        favour(user, ticket = 1001, signGroup = 301)
        favour(user, ticket = 1002, signGroup = 302)
        val main = launchMainIn(0)
        openFavourites(main)
        for (kind in listOf(FavouritesTicketsFragment::class.java, FavouritesSignsFragment::class.java)) {
            val list = carousel(main, kind)
            assertEquals(2, list.adapter!!.itemCount)
            // Removes the first card. The server then lists only 1002 and 302, so the first card
            // was 1001 or 301.
            list.getChildAt(0).findViewById<View>(R.id.imageButtonRemove).performClick()
            waitUntil("${kind.simpleName} with one item") { list.adapter!!.itemCount == 1 }
        }
        assertEquals(listOf(1002), retrofit.create(FavouritesTicketsApi::class.java).getSimplePassedTests(user.id, -1).execute().body()!!.map { it.id })
        assertEquals(listOf(302), retrofit.create(FavouritesSignsApi::class.java).getSimplePassedTests(user.id, -1).execute().body()!!.map { it.id })
    }

    @Test
    fun aGuestSeesTheNotAuthViewWhoseButtonOpensLogIn() {
        val main = launchMainIn(0)
        val favourites = openFavourites(main)
        // A guest sees the not-auth view, while the content view is gone.
        val notAuth = favourites.requireView().findViewById<View>(R.id.favourites_tickets_not_auth)
        assertEquals(View.VISIBLE, notAuth.visibility)
        assertEquals(View.GONE, favourites.requireView().findViewById<View>(R.id.favourites_tickets_content).visibility)
        notAuth.findViewById<View>(R.id.btnLogin).performClick()
        // The log-in sheet lives in the favourites fragment's child manager and is identified by
        // its FragmentTag argument 1 and a showing dialog.
        waitUntil("the log-in sheet") { favourites.childFragmentManager.fragments.any { it is BaseBottomSheet && it.requireArguments().getInt("FragmentTag") == 1 && it.dialog!!.isShowing } }
    }


    private val retrofit get() = RetrofitApi.getInstance()

    /** Marks items as favourites the way the study screens do on leaving: an exit post with inFavourites and no cards. */
    private fun favour(user: User, ticket: Int = -1, signTicket: Int = -1, signGroup: Int = -1, trainingMap: Int = -1) {
        // −1 means skip. Each other id posts one exit body with an empty card list, the user's id
        // and the flags true and false.
        if (ticket != -1) retrofit.create(TicketActivityApi::class.java)
            .saveTicketResults(TicketFavouritesBody(emptyList(), user.id, ticket, true, false)).execute()
        if (signTicket != -1) retrofit.create(TicketSignsActivityApi::class.java)
            .saveTicketSignsResults(TicketSignsFavouritesBody(emptyList(), user.id, signTicket, true, false)).execute()
        if (signGroup != -1) retrofit.create(RoadSignsActivityApi::class.java)
            .saveRoadSignsResults(RoadSignsFavouritesBody(emptyList(), user.id, signGroup, true, false)).execute()
        if (trainingMap != -1) retrofit.create(TrainingMapsActivityApi::class.java)
            .saveTrainingMapsResults(TrainingMapsFavouritesBody(emptyList(), user.id, trainingMap, true, false)).execute()
    }

    private fun openFavourites(main: MainActivity): Fragment {
        drawer(main, R.id.draw_nav_favourites)
        // The tickets fragment hosts the whole screen and must be visible before its view is used.
        waitUntil("the favourites screen") { main.firstFragment is FavouritesTicketsFragment && main.firstFragment!!.isVisible }
        return main.firstFragment!!
    }

    /** The title carousel of one kind of favourites (its first list: the others sit inside the tickets screen), once it shows items. */
    private fun carousel(main: MainActivity, kind: Class<out Fragment>): RecyclerView {
        // The sign-ticket, sign and training kinds are nested in the tickets fragment's child
        // manager, so both managers are searched. first throws if the kind is missing.
        val fragment = (main.supportFragmentManager.fragments + main.firstFragment!!.childFragmentManager.fragments).first { kind.isInstance(it) }
        var list: RecyclerView? = null
        waitUntil("the ${kind.simpleName} carousel") {
            list = views(fragment.requireView()).filterIsInstance<RecyclerView>().first()
            // The wait ends only once the carousel has bound at least one card.
            list!!.childCount > 0
        }
        return list!!
    }
}
