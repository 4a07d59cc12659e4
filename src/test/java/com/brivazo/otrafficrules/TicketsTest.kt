/*
 * Exercises tickets and sign tickets end to end from MainActivity. The tests list categories and
 * tickets, answer cards with right or wrong backgrounds, flip a card, and move back and forward.
 * They also save the attempt on leaving, ask a guest to sign in, and toggle favourites the server
 * then lists. Lists are found by the type of their first adapter item, and the deck is read
 * through its CardStackLayoutManager. Each tap is followed by a wait on what it should change.
 * Results are checked on screen and by querying the statistics and favourites Apis directly.
 */
package com.brivazo.otrafficrules

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivazo.otrafficrules.objects.CategoryOfTests
import com.brivazo.otrafficrules.objects.TestsRoadSigns
import com.brivazo.otrafficrules.objects.TrafficRulesTest
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.stuff.recyclerView.CustomAdapter
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.activities.ticket.view.TicketActivityView
import com.brivazo.otrafficrules.ui.activities.ticketSigns.view.TicketSignsActivityView
import com.brivazo.otrafficrules.ui.botNavView.allCategoryOfTests.view.AllCategoryOfTestsFragment
import com.brivazo.otrafficrules.ui.botNavView.favouritesTickets.stuff.FavouritesTicketsApi
import com.brivazo.otrafficrules.ui.botNavView.favouritesTicketsSigns.stuff.FavouritesTicketsSignsApi
import com.brivazo.otrafficrules.ui.botNavView.statTickets.stuff.StatTicketsApi
import com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.stuff.StatTicketsSignsApi
import com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.view.StatTicketsSignsFragment
import com.brivazo.otrafficrules.ui.bottomSheets.auth.view.AuthView
import com.wajahatkarim3.easyflipview.EasyFlipView
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Tickets and sign tickets, from MainActivity against the stub server. */
class TicketsTest : AppTest() {

    @Test
    fun drawerAndBottomBarListCategoriesThatOpenTheirTickets() {
        val main = launchMainIn(0)
        drawer(main, R.id.draw_nav_traffic_tickets) // no category chosen yet: the category list
        val categories = listOf(main, CategoryOfTests::class.java)
        // Four categories in this order. Tapping the one at position 1 lists a single ticket, "1".
        assertEquals(listOf("Тесты ПДД 'AB'", "Экзамен\n 'AB'", "Тесты ПДД 'CD'", "Экзамен\n 'CD'"), texts(categories))
        categories.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.titleView).performClick()
        val tickets = listOf(main, TrafficRulesTest::class.java)
        waitUntil("the tickets of 'CD'") { texts(tickets) == listOf("1") }
        // Afterwards the bottom bar's tests entry shows AllCategoryOfTestsFragment.
        bottomBar(main, R.id.bot_nav_tests)
        assertTrue(main.firstFragment is AllCategoryOfTestsFragment)
    }

    @Test
    fun answeringMarksFlipsMovesAndLeavingSavesTheAttempt() {
        val user = loginNewUser()
        val t = openTicket(launchMainIn(0), 0) // 'AB' Билет 1: three cards, right answers 1, 2, 1
        // The toolbar shows "0 из 3" for three cards with none answered, plus the category.
        assertTrue(texts(t.findViewById(R.id.toolbar)).containsAll(listOf("0 из 3", "'AB'")))
        // Option 1 on card 0, whose right answer is 1, gets answer_right_bkg.
        assertEquals(R.drawable.answer_right_bkg, background(answer(t, R.id.answerOne_txv)))
        // Moving on marks position 1 in the number strip.
        next(t)
        assertEquals(1, stripMark(t))
        // On card 1, whose right answer is 2, option 1 turns wrong and option 2 is marked right
        // too.
        assertEquals(R.drawable.answer_wrong_bkg, background(answer(t, R.id.answerOne_txv)))
        assertEquals(R.drawable.answer_right_bkg, background(top(t).findViewById(R.id.answerTwo_txv)))
        // Tapping the question flips the card. Its back holds the right answer's text and the
        // comment, masked by btnShowPurchase while unpaid.
        top(t).findViewById<View>(R.id.question_txv).performClick()
        waitUntil("the card flipped") { top(t).findViewById<EasyFlipView>(R.id.easyFlipView).currentFlipState == EasyFlipView.FlipState.BACK_SIDE }
        val back = texts(top(t).findViewById<View>(R.id.answer_right_txv).parent as View)
        assertTrue(back.toString(), "2. 60 км/ч" in back && back.any { it.startsWith("В населённых пунктах") })
        assertEquals(View.VISIBLE, top(t).findViewById<View>(R.id.btnShowPurchase).visibility) // unpaid: the comment is blurred
        t.findViewById<View>(R.id.btnPrevious).performClick()
        waitUntil("the first card back") { layout(t).topPosition == 0 }
        // Two nexts reach card 2. Answering this last card shows last_menu.
        next(t); next(t)
        answer(t, R.id.answerOne_txv)
        assertEquals(View.VISIBLE, t.findViewById<View>(R.id.last_menu).visibility)
        // Leaving saves the attempt. 1001's history then has one row: 2 right (cards 0 and 2), 1
        // wrong (card 1), 0 left, imgCount 3.
        t.onBackPressed()
        val api = RetrofitApi.getInstance().create(StatTicketsApi::class.java)
        waitUntil("the attempt in the ticket statistics") { api.getSimpleTestHistory(user.id, 1001).execute().body()!!.statTicketsHistoryList.size == 1 }
        val row = api.getSimpleTestHistory(user.id, 1001).execute().body()!!.statTicketsHistoryList[0]
        assertEquals(listOf(2, 1, 0, 3), listOf(row.accept, row.reject, row.residue, row.imgCount))
    }

    @Test
    fun aGuestIsAskedToSignInAndNothingIsSaved() {
        // No login in this test. Answering as a guest brings up the not_auth_content bar, and its
        // sign_in text opens a sheet holding AuthView.
        val t = openTicket(launchMainIn(0), 0)
        answer(t, R.id.answerOne_txv)
        waitUntil("the sign-in bar") { t.getString(R.string.not_auth_content) in texts(t) }
        views(t.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == t.getString(R.string.sign_in) }.performClick()
        waitUntil("the log-in sheet") { dialogs(t).any { d -> d.childFragmentManager.fragments.any { it is AuthView } } }
        t.onBackPressed()
        // Back finishes the screen, and a false delayShowProgressDialog shows that no save began.
        assertTrue(t.isFinishing)
        assertFalse("a save was started", t.delayShowProgressDialog)
    }

    @Test
    fun signTicketsAreSolvedSavedAndTheirResultsShown() {
        val user = loginNewUser()
        val main = launchMainIn(0)
        drawer(main, R.id.draw_nav_tests_road_signs)
        val list = listOf(main, TestsRoadSigns::class.java)
        assertEquals(listOf("Билет по знакам 1", "Билет по знакам 2"), texts(list))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val t = started(main, TicketSignsActivityView::class.java).get() // right answers 1, 1, 1
        waitUntil("the cards") { layout(t).topView != null }
        // Option 2 on card 0 is wrong and option 1 is marked right. Cards 1 and 2 are then
        // answered right, so the saved row holds 2 right, 1 wrong and 0 left.
        assertEquals(R.drawable.answer_wrong_bkg, background(answer(t, R.id.answerTwo_txv)))
        assertEquals(R.drawable.answer_right_bkg, background(top(t).findViewById(R.id.answerOne_txv)))
        next(t)
        assertEquals(R.drawable.answer_right_bkg, background(answer(t, R.id.answerOne_txv)))
        next(t)
        answer(t, R.id.answerOne_txv)
        assertEquals(View.VISIBLE, t.findViewById<View>(R.id.last_menu).visibility)
        // btnResult of the last menu returns to MainActivity with the sign-ticket statistics, and
        // the attempt is polled from the server.
        t.findViewById<View>(R.id.btnResult).performClick()
        waitUntil("the sign-ticket statistics") { main.firstFragment is StatTicketsSignsFragment }
        val api = RetrofitApi.getInstance().create(StatTicketsSignsApi::class.java)
        waitUntil("the attempt") { api.getSimpleTestHistory(user.id, 2001).execute().body()!!.statTicketsSignsHistoryList.size == 1 }
        val row = api.getSimpleTestHistory(user.id, 2001).execute().body()!!.statTicketsSignsHistoryList[0]
        assertEquals(listOf(2, 1, 0), listOf(row.accept, row.reject, row.residue))
    }

    @Test
    fun aFavouriteTicketIsListedAndShownOnTheNextLoad() {
        val user = loginNewUser()
        val main = launchMainIn(0)
        val api = RetrofitApi.getInstance().create(FavouritesTicketsApi::class.java)
        // The ticket at position 1, id 1002, starts out of favourites. The second opening must
        // read its favourite state from the load before toggling it off.
        toggleFavourite(openTicket(main, 1))
        waitUntil("the favourite listed") { api.getSimplePassedTests(user.id, -1).execute().body()!!.map { it.id } == listOf(1002) }
        toggleFavourite(openTicket(main, 1), wasFavourite = true)
        waitUntil("the favourite gone") { api.getSimplePassedTests(user.id, -1).execute().body()!!.isEmpty() }
    }

    @Test
    fun aFavouriteSignTicketIsListedAndShownOnTheNextLoad() {
        val user = loginNewUser()
        val main = launchMainIn(0)
        val api = RetrofitApi.getInstance().create(FavouritesTicketsSignsApi::class.java)
        fun open(): TicketSignsActivityView {
            drawer(main, R.id.draw_nav_tests_road_signs)
            // Opens the sign ticket at position 1 of the drawer's list, id 2002.
            listOf(main, TestsRoadSigns::class.java).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            return started(main, TicketSignsActivityView::class.java).get()
        }
        toggleFavourite(open())
        waitUntil("the favourite listed") { api.getSimplePassedTests(user.id, -1).execute().body()!!.map { it.id } == listOf(2002) }
        toggleFavourite(open(), wasFavourite = true)
        waitUntil("the favourite gone") { api.getSimplePassedTests(user.id, -1).execute().body()!!.isEmpty() }
    }

    /** Checks the favourite label the load gave, taps the button, checks the new label and leaves. */
    private fun toggleFavourite(t: Activity, wasFavourite: Boolean = false) {
        // The label is checked only after cards load, since the load sets it. The tap changes it
        // at once, with no wait.
        waitUntil("the cards") { layout(t).topView != null }
        val label = t.findViewById<TextView>(R.id.txv_InFavourites)
        val (inList, outOfList) = t.getString(R.string.title_from_favourites) to t.getString(R.string.to_favourites)
        assertEquals(if (wasFavourite) inList else outOfList, label.text)
        t.findViewById<View>(R.id.btnFavourites).performClick()
        assertEquals(if (wasFavourite) outOfList else inList, label.text)
        // The caller polls the favourites Api, because the test does not assume the change is
        // stored by the time back returns.
        t.onBackPressed()
        idle()
    }

    private fun openTicket(main: MainActivity, position: Int): TicketActivityView {
        bottomBar(main, R.id.bot_nav_tests)
        // The category at position 0 lists tickets "1" and "2". position picks one of them, and
        // the method returns once the top card is laid out.
        listOf(main, CategoryOfTests::class.java).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.titleView).performClick()
        val tickets = listOf(main, TrafficRulesTest::class.java)
        waitUntil("the tickets of 'AB'") { texts(tickets) == listOf("1", "2") }
        tickets.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return started(main, TicketActivityView::class.java).get().also { t -> waitUntil("the cards") { layout(t).topView != null } }
    }

    /**
     * Inside this class, listOf(main, type) resolves to this member, not the standard library's
     * listOf. It picks the shown RecyclerView whose first CustomAdapter item is an instance of
     * type, and isShown skips lists of hidden fragments.
     */
    private fun listOf(main: MainActivity, type: Class<*>): RecyclerView =
        recyclerIn(main) { list -> (list.adapter as? CustomAdapter<*>)?.getItem(0)?.let { type.isInstance(it) } == true && list.isShown }

    private fun layout(t: Activity) = t.findViewById<RecyclerView>(R.id.container).layoutManager as CardStackLayoutManager

    /**
     * Throws when the deck has no top card.
     */
    private fun top(t: Activity): View = layout(t).topView!!

    /** Taps an answer of the top card. */
    private fun answer(t: Activity, id: Int): View = top(t).findViewById<View>(id).also { it.performClick(); idle() }

    /** Goes to the next card, as btnNext does, and waits for the swipe. */
    private fun next(t: Activity) {
        // topPosition is read before the tap. The wait then needs it one higher and a new top
        // view, so the swipe has ended before the next step.
        val position = layout(t).topPosition
        t.findViewById<View>(R.id.btnNext).performClick()
        waitUntil("the next card") { layout(t).topPosition == position + 1 && layout(t).topView != null }
    }

    /** The position the number strip marks. */
    private fun stripMark(t: Activity): Int {
        // Idles so the strip rebinds, then maps the one child with a VISIBLE select_img to its
        // adapter position. first throws if no child is marked.
        val strip = t.findViewById<RecyclerView>(R.id.recyclerView_estimations)
        idle()
        return (0 until strip.childCount).map { strip.getChildAt(it) }
            .first { it.findViewById<View>(R.id.select_img).visibility == View.VISIBLE }
            .let { strip.getChildAdapterPosition(it) }
    }

    /**
     * Gives the drawable resource id the Robolectric shadow recorded for the background, compared
     * with R.drawable ids.
     */
    private fun background(view: View) = shadowOf(view.background).createdFromResId
}
