/*
 * Covers the statistics screens of the six result kinds, continuing an attempt, and deleting an
 * item's history. Results are seeded by posting them through each study screen's own Retrofit Api.
 * MainActivity is then launched, and openStats walks from the bottom bar through the picker sheet
 * to a Stat fragment. titles reads the carousel, and rows/rowsOf read each attempt row as a list
 * of strings. continueFirstAttempt taps an attempt, confirms it and returns the study screen it
 * started. waitFor advances the main looper's clock for screens that finish their work in delayed
 * posts.
 */
package com.brivazo.otrafficrules

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivazo.otrafficrules.objects.PositionRecycler
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.retrofit.ExamBody
import com.brivazo.otrafficrules.retrofit.ExamSignsBody
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.retrofit.RoadSignsFavouritesBody
import com.brivazo.otrafficrules.retrofit.TicketFavouritesBody
import com.brivazo.otrafficrules.retrofit.TicketSignsFavouritesBody
import com.brivazo.otrafficrules.retrofit.TrainingMapsFavouritesBody
import com.brivazo.otrafficrules.ui.activities.exam.stuff.ExamActivityApi
import com.brivazo.otrafficrules.ui.activities.examSigns.stuff.ExamSignsActivityApi
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.activities.roadSigns.stuff.RoadSignsActivityApi
import com.brivazo.otrafficrules.ui.activities.roadSigns.view.RoadSignsActivityView
import com.brivazo.otrafficrules.ui.activities.ticket.stuff.TicketActivityApi
import com.brivazo.otrafficrules.ui.activities.ticket.view.TicketActivityView
import com.brivazo.otrafficrules.ui.activities.ticketSigns.stuff.TicketSignsActivityApi
import com.brivazo.otrafficrules.ui.activities.ticketSigns.view.TicketSignsActivityView
import com.brivazo.otrafficrules.ui.activities.trainingMaps.stuff.TrainingMapsActivityApi
import com.brivazo.otrafficrules.ui.activities.trainingMaps.view.TrainingMapsActivityView
import com.brivazo.otrafficrules.ui.botNavView.statExams.view.StatExamsFragment
import com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.view.StatExamsSignsFragment
import com.brivazo.otrafficrules.ui.botNavView.statSigns.view.StatSignsFragment
import com.brivazo.otrafficrules.ui.botNavView.statTickets.stuff.StatTicketsApi
import com.brivazo.otrafficrules.ui.botNavView.statTickets.view.StatTicketsFragment
import com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.stuff.StatTicketsSignsApi
import com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.view.StatTicketsSignsFragment
import com.brivazo.otrafficrules.ui.botNavView.statTraining.view.StatTrainingFragment
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import com.brivazo.otrafficrules.ui.bottomSheets.purchases.PurchasesRepository
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp
import com.leochuan.ScaleLayoutManager
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import lecho.lib.hellocharts.view.LineChartView
import lecho.lib.hellocharts.view.PieChartView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.nikartm.support.ImageBadgeView
import java.time.Duration

/** Statistics of the six kinds, resuming an attempt, deleting an item's history. */
class StatsTest : AppTest() {

    /**
     * A default PositionRecycler is written before each test, so a carousel position saved by an
     * earlier test cannot decide which item is centred.
     */
    @Before
    fun forgetCarouselPositions() = PositionRecycler().writeTo(ConfigurationApp.positionRecycler)

    @Test
    fun ticketStatisticsShowTheCentredTicketsAttemptsAndChart() {
        val user = loginNewUser()
        // isPaid is set directly so counts and the chart are shown;
        // unpaidCountsAndChartsAreHiddenAndPurchaseAsksForLogInFirst covers the unpaid case.
        PurchasesRepository.instance.isPaid.value = true
        // ticket 1001: right answers 1, 2, 1
        saveTicket(user, 1001, mapOf(0 to 1, 1 to 1), seconds = 20)
        // The second attempt answers all three cards right. The first answers card 0 right and
        // card 1 wrong, and leaves card 2 out.
        saveTicket(user, 1001, mapOf(0 to 1, 1 to 2, 2 to 1), seconds = 75)
        saveTicket(user, 1002, mapOf(0 to 1), seconds = 9)
        val main = launchMainIn(0)
        val stats = openStats(main, R.id.button_tests)
        // Only tickets with history appear: 1001 and 1002, shown as Билет 1 and Билет 2 of the
        // 'AB' category.
        assertEquals(listOf("Билет 1\nТесты ПДД 'AB'", "Билет 2\nТесты ПДД 'AB'"), titles(stats))
        // newest first: time, right, wrong, left, percentage
        assertEquals(listOf(listOf("01:15", "3", "0", "0", "100%"), listOf("00:20", "1", "1", "1", "33%")), rowsOf(stats, 2).map { it.drop(1) })
        // Worked rows: 75 s shows as 01:15 with 3 of 3 right, 100%. 20 s shows as 00:20 with 1
        // right, 1 wrong and 1 left, and 1 of 3 gives 33%. The chart of the centred ticket holds
        // one value per attempt, so two.
        val chart = stats.requireView().findViewById<LineChartView>(R.id.chartView)
        assertEquals(View.VISIBLE, chart.visibility)
        assertEquals(2, chart.lineChartData.lines[0].values.size)

        // Centring ticket 1002 reloads the attempt list: 9 s, 1 right of its 3 cards, 2 left, 33%.
        // Its chart is GONE.
        stats.requireView().findViewById<RecyclerView>(R.id.titleRecyclerView).smoothScrollToPosition(1)
        // Polled because the smooth scroll and the reload of the rows finish later.
        waitUntil("the second ticket's attempts") { rows(stats).map { it.drop(1) } == listOf(listOf("00:09", "1", "0", "2", "33%")) }
        assertEquals(View.GONE, chart.visibility)
    }

    @Test
    fun eachOtherKindListsItsItemsAndAttempts() {
        val user = loginNewUser()
        PurchasesRepository.instance.isPaid.value = true
        saveSignTicket(user, 2001, mapOf(0 to 1, 1 to 2)) // right answers 1, 1, 1
        saveSigns(user, 301, listOf(1, 2))
        // Training 401 has two cards sorted as known and one left, so 2 of 3 gives 66%. Signs 301
        // sorted 1 and 2 give 1, 1, 1 and 33%.
        saveTraining(user, 401, listOf(1, 1))
        // With rightOnes = 3 the exam has 3 right and the fourth wrong: 75%. The sign exam with
        // rightOnes = 1 has 1 right, 1 wrong and 2 unanswered, shown as 1 and 3: 25%.
        saveExam(user, rightOnes = 3)
        saveSignExam(user, rightOnes = 1)
        val main = launchMainIn(0)
        // Each entry pairs a picker button with the expected fragment class, its single carousel
        // title and the tail of its one attempt row.
        for ((button, expected) in listOf(
            R.id.button_tests_signs to listOf(StatTicketsSignsFragment::class.java, "Билет по знакам 1", listOf("1", "1", "1", "33%")),
            R.id.button_signs to listOf(StatSignsFragment::class.java, "Предупреждающие знаки", listOf("1", "1", "1", "33%")),
            R.id.button_training to listOf(StatTrainingFragment::class.java, "Сигналы светофора", listOf("2", "0", "1", "66%")),
            // exams: right, and wrong together with unanswered
            R.id.button_exams to listOf(StatExamsFragment::class.java, "Экзамен\n 'AB'", listOf("3", "1", "75%")),
            R.id.button_exams_signs to listOf(StatExamsSignsFragment::class.java, "Экзамены по знакам", listOf("1", "3", "25%")),
        )) {
            val stats = openStats(main, button)
            assertEquals(expected[0], stats.javaClass)
            assertEquals(listOf(expected[1]), titles(stats))
            // drop(2) removes date and time. Exam rows lack residueView, which rows skips through
            // mapNotNull, so their tail has one field fewer.
            assertEquals(expected[2], rowsOf(stats, 1)[0].drop(2))
        }
    }

    @Test
    fun fromASectionTheStatisticsTabOpensThatSectionsStatistics() {
        loginNewUser()
        val main = launchMainIn(0)
        // From the tests or training section, the statistics tab must show that section's fragment
        // directly, with no sheet whose FragmentTag is 6.
        for ((section, stats) in listOf(R.id.bot_nav_tests to StatTicketsFragment::class.java, R.id.bot_nav_training to StatTrainingFragment::class.java)) {
            bottomBar(main, section)
            bottomBar(main, R.id.bot_nav_stats)
            waitUntil("${stats.simpleName} without the picker") { stats.isInstance(main.firstFragment) && main.firstFragment!!.isVisible }
            assertTrue(dialogs(main).none { it is BaseBottomSheet && it.requireArguments().getInt("FragmentTag") == 6 })
        }
        // From the road-signs drawer entry, the drawer's statistics entry instead brings up the
        // sheet with FragmentTag 6.
        drawer(main, R.id.draw_nav_road_sign)
        drawer(main, R.id.draw_nav_stats)
        waitUntil("the picker") { dialogs(main).any { it is BaseBottomSheet && it.requireArguments().getInt("FragmentTag") == 6 } }
    }

    @Test
    fun unpaidCountsAndChartsAreHiddenAndPurchaseAsksForLogInFirst() {
        // isPaid is not set here. The row shows 0 right, 0 wrong, 1 left and 0% although the
        // attempt had one right and one wrong answer.
        val user = loginNewUser()
        saveTicket(user, 1001, mapOf(0 to 1, 1 to 1), seconds = 20)
        val main = launchMainIn(0)
        val stats = openStats(main, R.id.button_tests)
        assertEquals(listOf("00:20", "0", "0", "1", "0%"), rowsOf(stats, 1)[0].drop(1))
        val row = stats.requireView().findViewById<RecyclerView>(R.id.contentRecyclerView).getChildAt(0)
        val purchase = row.findViewById<View>(R.id.btnShowPurchaseA)
        assertEquals(View.VISIBLE, purchase.visibility)
        // While logged in, the row's purchase button opens the sheet with FragmentTag 10.
        purchase.performClick()
        waitUntil("the purchase sheet") { dialogs(main).any { it is BaseBottomSheet && it.requireArguments().getInt("FragmentTag") == 10 } }

        // After logout, the same button raises the login_access_comments toast instead, and the
        // screen shows not_auth.
        app.userHelper.logout()
        purchase.performClick()
        assertEquals(main.getString(R.string.login_access_comments), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, stats.requireView().findViewById<View>(R.id.not_auth).visibility)
    }

    @Test
    fun aGuestSeesTheNotAuthViewWhoseButtonOpensLogIn() {
        val main = launchMainIn(0)
        val stats = openStats(main, R.id.button_tests)
        val notAuth = stats.requireView().findViewById<View>(R.id.not_auth)
        assertEquals(View.VISIBLE, notAuth.visibility)
        assertEquals(View.GONE, stats.requireView().findViewById<View>(R.id.stats_content).visibility)
        notAuth.findViewById<View>(R.id.btnLogin).performClick()
        // the statistics screen opens it in its own fragment manager
        waitUntil("the log-in sheet") { stats.childFragmentManager.fragments.any { it is BaseBottomSheet && it.requireArguments().getInt("FragmentTag") == 1 && it.dialog!!.isShowing } }
    }

    @Test
    fun anAttemptRowContinuesTheTicketFromItsFirstUnansweredCard() {
        val user = loginNewUser()
        // Cards 0 and 1 are answered, so continuing should land on card 2.
        saveTicket(user, 1001, mapOf(0 to 1, 1 to 1), seconds = 20)
        val main = launchMainIn(0)
        val ticket = continueFirstAttempt(main, R.id.button_tests, TicketActivityView::class.java)
        waitFor("the first unanswered card") { deck(ticket).topPosition == 2 }
        // The loaded cards keep the saved picks: [1], [1], and nothing for card 2.
        assertEquals(listOf(listOf(1), listOf(1), emptyList()), ticket.ticketsCardList.map { it!!.answerSelects })
    }

    @Test
    fun attemptsOfSignTicketsSignsAndTrainingMapsContinueInTheirScreens() {
        val user = loginNewUser()
        // The sign ticket has one card answered and resumes at position 1. Signs with one sorted
        // card leave 2 in the deck with badges (1, 0). Training with two sorted cards leaves 1
        // with badges (1, 1).
        saveSignTicket(user, 2001, mapOf(0 to 1))
        saveSigns(user, 301, listOf(1))
        saveTraining(user, 401, listOf(1, 2))
        val main = launchMainIn(0)
        val signTicket = continueFirstAttempt(main, R.id.button_tests_signs, TicketSignsActivityView::class.java)
        waitFor("the first unanswered card") { deck(signTicket).topPosition == 1 }
        // flip cards: the sorted ones go back to their badges, the deck holds the rest from its first
        val signs = continueFirstAttempt(main, R.id.button_signs, RoadSignsActivityView::class.java)
        waitFor("the unsorted signs") { deck(signs).itemCount == 2 && badges(signs) == (1 to 0) }
        val training = continueFirstAttempt(main, R.id.button_training, TrainingMapsActivityView::class.java)
        waitFor("the unsorted card") { deck(training).itemCount == 1 && badges(training) == (1 to 1) }
        val scrolled = System.currentTimeMillis() + 1500 // the screens scroll to the open card after up to 500 ms
        // Each poll of waitFor moves the looper clock by 50 ms, but the end is real time, so the
        // delayed scroll has run before the check.
        waitFor("the scroll to the open card") { System.currentTimeMillis() > scrolled }
        // The top card of each deck must carry its expected text, which shows the scroll reached
        // the first unsorted card.
        for ((screen, card) in listOf(signs to "Пешеходный переход", training to "Что означает мигающий жёлтый сигнал?"))
            assertTrue(card, views(deck(screen).topView!!).any { it is TextView && it.text.toString() == card }) // on either face
    }

    @Test
    fun removeDeletesTheCentredItemsHistory() {
        val user = loginNewUser()
        // One attempt each for two tickets and two sign tickets, so both carousels start with two
        // items.
        saveTicket(user, 1001, mapOf(0 to 1), seconds = 5)
        saveTicket(user, 1002, mapOf(0 to 1), seconds = 5)
        saveSignTicket(user, 2001, mapOf(0 to 1))
        saveSignTicket(user, 2002, mapOf(0 to 1))
        val main = launchMainIn(0)
        for ((button, left) in listOf(R.id.button_tests to "Билет 1\nТесты ПДД 'AB'", R.id.button_tests_signs to "Билет по знакам 1")) {
            val stats = openStats(main, button)
            assertEquals(2, titles(stats).size)
            val carousel = stats.requireView().findViewById<RecyclerView>(R.id.titleRecyclerView)
            carousel.smoothScrollToPosition(1)
            // The remove button at position 1 is tapped only once ScaleLayoutManager reports that
            // item centred.
            waitUntil("the second item centred") { (carousel.layoutManager as ScaleLayoutManager).currentPosition == 1 }
            carousel.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.imageButtonRemove).performClick()
            waitUntil("the centred item gone") { titles(stats) == listOf(left) }
        }
        // The server is then queried directly. Only 1001 remains among passed tickets, 1002's
        // history is empty, and only 2001 remains for sign tickets.
        val tickets = retrofit.create(StatTicketsApi::class.java)
        assertEquals(listOf(1001), tickets.getSimplePassedTests(user.id, -1).execute().body()!!.map { it!!.id })
        assertTrue(tickets.getSimpleTestHistory(user.id, 1002).execute().body()!!.statTicketsHistoryList.isEmpty())
        assertEquals(listOf(2001), retrofit.create(StatTicketsSignsApi::class.java).getSimplePassedTests(user.id, -1).execute().body()!!.map { it.id })
    }

    // ---- results posted as the study screens post them, through their own Api ----

    private val retrofit get() = RetrofitApi.getInstance()

    /** The answered cards of a ticket with their picks (card index to option). */
    private fun saveTicket(user: User, ticketId: Int, picks: Map<Int, Int>, seconds: Int) {
        // Loads the ticket's cards as the study screen does, sets pick and time on the cards named
        // in picks, and posts only those. Cards not named count as left in the statistics, as the
        // rows above show.
        val api = retrofit.create(TicketActivityApi::class.java)
        val cards = api.getTicketCards(ticketId, user.id).execute().body()!!.ticketCardList
        // apply changes the loaded card in place; cards[i] throws if a pick names an index past
        // the ticket's cards.
        val answered = picks.map { (i, pick) -> cards[i].apply { answerSelects = arrayListOf(pick); time = seconds } }
        api.saveTicketResults(TicketFavouritesBody(answered, user.id, ticketId, false, true)).execute()
    }

    private fun saveSignTicket(user: User, ticketId: Int, picks: Map<Int, Int>) {
        val api = retrofit.create(TicketSignsActivityApi::class.java)
        val cards = api.getTicketSignsCards(ticketId, user.id).execute().body()!!.ticketCardList
        val answered = picks.map { (i, pick) -> cards[i].apply { answerSelects = arrayListOf(pick); time = 10 } }
        api.saveTicketSignsResults(TicketSignsFavouritesBody(answered, user.id, ticketId, false, true)).execute()
    }

    /** The first cards sorted as know (1) / don't know (2). */
    private fun saveSigns(user: User, groupId: Int, types: List<Int>) {
        val api = retrofit.create(RoadSignsActivityApi::class.java)
        val cards = api.getRoadSignsCards(groupId, user.id).execute().body()!!.roadSignsCardList
        // Types go to the first cards in order, so types may not be longer than the group's card
        // list.
        val sorted = types.mapIndexed { i, type -> cards[i].apply { this.type = type; time = 10 } }
        api.saveRoadSignsResults(RoadSignsFavouritesBody(sorted, user.id, groupId, false, false)).execute()
    }

    private fun saveTraining(user: User, mapId: Int, types: List<Int>) {
        val api = retrofit.create(TrainingMapsActivityApi::class.java)
        val cards = api.getTrainingMapsCards(mapId, user.id).execute().body()!!.trainingMapsCardList
        val sorted = types.mapIndexed { i, type -> cards[i].apply { this.type = type; time = 10 } }
        api.saveTrainingMapsResults(TrainingMapsFavouritesBody(sorted, user.id, mapId, false, false)).execute()
    }

    /** A 4-question exam of category 101 with the first rightOnes answered right and one answered wrong after them. */
    private fun saveExam(user: User, rightOnes: Int) {
        val api = retrofit.create(ExamActivityApi::class.java)
        val cards = api.getTicketCards(101, 4).execute().body()!!
        // Trace for rightOnes = 3: indexes 0 to 2 get their own corrects, index 3 gets option 4,
        // and later indexes keep no selection. card.time = 10 sits outside the if, so every card
        // gets it.
        cards.forEachIndexed { i, card -> if (i <= rightOnes) card.answerSelects = if (i < rightOnes) card.corrects else arrayListOf(4); card.time = 10 }
        api.saveTicketResults(ExamBody(cards, user.id, 101)).execute()
    }

    private fun saveSignExam(user: User, rightOnes: Int) {
        val api = retrofit.create(ExamSignsActivityApi::class.java)
        val cards = api.getTicketCards(4, 4).execute().body()!!
        // Same filling as saveExam. With rightOnes = 1, card 0 is right, card 1 is answered 4, and
        // cards 2 and 3 stay unanswered.
        cards.forEachIndexed { i, card -> if (i <= rightOnes) card.answerSelects = if (i < rightOnes) card.corrects else arrayListOf(4); card.time = 10 }
        api.saveTicketResults(ExamSignsBody(cards, user.id, 4)).execute()
    }

    // ---- the screens ----

    /** Bottom bar "statistics", then a kind in the picker sheet; gives the statistics fragment shown. */
    private fun openStats(main: MainActivity, button: Int): Fragment {
        bottomBar(main, R.id.bot_nav_stats)
        var found: View? = null
        waitUntil("the statistics picker") {
            // The button is searched in every open dialog's window, not in the activity layout.
            // The !! on dialog and window assume each listed dialog fragment is showing.
            found = dialogs(main).firstNotNullOfOrNull { it.dialog!!.window!!.decorView.findViewById(button) }
            found != null
        }
        found!!.performClick()
        // Accepting only a visible fragment whose class name starts with "Stat" makes the wait
        // cover the switch after the picker tap.
        waitUntil("the statistics screen") { main.firstFragment?.isVisible == true && main.firstFragment!!.javaClass.simpleName.startsWith("Stat") }
        return main.firstFragment!!
    }

    private fun titles(stats: Fragment): List<String> {
        val list = stats.requireView().findViewById<RecyclerView>(R.id.titleRecyclerView)
        // Only the first child is awaited. Every adapter position is then read by holder, so all
        // titles must already be laid out, or the !! throws.
        waitUntil("the titles") { list.childCount > 0 }
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title).text.toString()
        }
    }

    /** Each attempt row, scrolled to in turn: date, time, right, wrong, (left,) percentage. */
    private fun rows(stats: Fragment): List<List<String>> {
        val list = stats.requireView().findViewById<RecyclerView>(R.id.contentRecyclerView)
        return (0 until list.adapter!!.itemCount).map {
            // Each row is scrolled to and the looper idled before its holder is read, because rows
            // off screen have no holder.
            list.scrollToPosition(it)
            idle()
            list.findViewHolderForAdapterPosition(it)!!.itemView
        }.map { row ->
            listOf(R.id.date, R.id.duration, R.id.acceptView, R.id.rejectView, R.id.residueView)
                .mapNotNull { row.findViewById<TextView>(it)?.text?.toString() } +
                row.findViewById<PieChartView>(R.id.pieChart).pieChartData.centerText1
        }
    }

    private fun rowsOf(stats: Fragment, count: Int): List<List<String>> {
        // rows is re-read on every poll until exactly count attempts are bound, then read once
        // more for the result.
        waitUntil("$count attempts") { rows(stats).size == count }
        return rows(stats)
    }

    /** Opens a kind's statistics, taps its first attempt row, says yes to "continue?"; gives the study screen. */
    private fun <T : Activity> continueFirstAttempt(main: MainActivity, button: Int, screen: Class<T>): T {
        val stats = openStats(main, button)
        rowsOf(stats, 1)
        // getChildAt(0) is the first laid-out row, after rowsOf has confirmed exactly one attempt.
        stats.requireView().findViewById<RecyclerView>(R.id.contentRecyclerView).getChildAt(0).performClick()
        var yes: View? = null
        waitUntil("the continue bar") {
            // The confirm button is found anywhere in the window by its text equal to
            // R.string.yes, and only while shown.
            yes = views(main.window.decorView).firstOrNull { it is TextView && it.text == main.getString(R.string.yes) && it.isShown }
            yes != null
        }
        yes!!.performClick()
        // A pending started activity shows that the tap asked to start a screen; started then
        // gives it as the requested class.
        waitUntil("the study screen started") { shadowOf(main).peekNextStartedActivity() != null }
        return started(main, screen).get()
    }

    /** Like waitUntil, but the main looper's clock moves on, so delayed posts and animations end. */
    private fun waitFor(what: String, condition: () -> Boolean) = waitUntil(what) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /**
     * The study screens keep their card deck in R.id.container. The cast throws if its layout
     * manager is not a CardStackLayoutManager.
     */
    private fun deck(activity: Activity) = activity.findViewById<RecyclerView>(R.id.container).layoutManager as CardStackLayoutManager

    /**
     * Gives the badge values of acceptView and rejectView as a pair, compared with pairs such as
     * (1, 1).
     */
    private fun badges(activity: Activity) =
        activity.findViewById<ImageBadgeView>(R.id.acceptView).badgeValue to activity.findViewById<ImageBadgeView>(R.id.rejectView).badgeValue
}
