/*
 * Runs exams end to end. openExam, or the drawer, starts ExamActivityView or ExamSignsActivityView
 * from MainActivity. pass taps the answers on each top card of the CardStackLayoutManager deck and
 * presses Next until the last menu shows. The saved attempt is then read back from the server and
 * from the statistics fragments, whose counters open review activities. waitFor wraps waitUntil
 * and moves the main looper 50 ms per check, because swipes, the timer and delayed posts only
 * progress while that clock moves; the timer tests jump the clock directly with idleFor. picks
 * turns a card's correct answers into a right or wrong selection, and both pass and the direct
 * save in the last test use it.
 */
package com.brivazo.otrafficrules

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivazo.otrafficrules.base.BaseCard
import com.brivazo.otrafficrules.objects.CategoryOfExams
import com.brivazo.otrafficrules.retrofit.ExamBody
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.stuff.baseMVP.BaseActivityImpl
import com.brivazo.otrafficrules.stuff.recyclerView.CustomAdapter
import com.brivazo.otrafficrules.ui.activities.exam.stuff.ExamActivityApi
import com.brivazo.otrafficrules.ui.activities.exam.view.ExamActivityView
import com.brivazo.otrafficrules.ui.activities.examSigns.view.ExamSignsActivityView
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.activities.resultExam.view.ResultExamActivityView
import com.brivazo.otrafficrules.ui.activities.resultExamSigns.view.ResultExamSignsActivityView
import com.brivazo.otrafficrules.ui.botNavView.statExams.stuff.StatExamsApi
import com.brivazo.otrafficrules.ui.botNavView.statExams.view.StatExamsFragment
import com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.stuff.StatExamsSignsApi
import com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.view.StatExamsSignsFragment
import com.brivazo.otrafficrules.ui.bottomSheets.purchases.PurchasesRepository
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.TimeZone

/** The traffic-rules exam, the road-sign exam and an attempt's right / wrong cards. */
class ExamsTest : AppTest() {

    @Test
    fun examIsTimedByTheCountryAndItsAttemptShowsInTheExamStatistics() {
        // launchMainIn(0) here yields a five-minute, four-question exam.
        val main = launchMainIn(0)
        val user = loginNewUser()
        PurchasesRepository.instance.isPaid.value = true // the statistics show their counts
        val exam = openExam(main)
        assertEquals(listOf("05:00", "0 из 4"), listOf(text(exam, R.id.txvTimer), text(exam, R.id.countView)))
        // Four right answers out of four give 100% and a pass.
        pass(exam.get(), listOf(true, true, true, true))
        assertEquals(listOf("Экзамен сдан", "Правильных ответов: 100%"), lastMenu(exam.get()))

        // The result button saves the attempt, and the server is polled until exam 101 shows up
        // for this user.
        exam.get().findViewById<View>(R.id.btnResult).performClick()
        val stat = RetrofitApi.getInstance().create(StatExamsApi::class.java)
        waitUntil("the saved attempt") { stat.getSimplePassedTests(user.id, -1).execute().body()!!.any { it.id == 101 } }
        exam.pause().stop().destroy() // the system ends the closed screen; statistics refresh
        val rows = rowsOf(main, StatExamsFragment::class.java)
        // Counters read right then wrong: 4 and 0.
        assertEquals(listOf("4", "0"), counters(rows))
    }

    @Test
    fun signExamFromTheDrawerIsSavedAndItsWrongCardsAreReviewed() {
        val main = launchMainIn(0)
        val user = loginNewUser()
        // The sign exam is opened from the drawer, not from a category list.
        drawer(main, R.id.draw_nav_exams_signs)
        val exam = started(main, ExamSignsActivityView::class.java)
        waitFor("the sign cards") { exam.get().ticketsCardList.size == 4 && deck(exam.get()).topView != null }
        assertEquals(listOf("05:00", "0 из 4"), listOf(text(exam, R.id.txvTimer), text(exam, R.id.countView)))
        // Questions are captured before answering so the review list can be matched against them.
        val questions = exam.get().ticketsCardList.map { it.question }
        pass(exam.get(), listOf(false, true, false, true))
        // Two right of four is 50%, which fails.
        assertEquals(listOf("Экзамен не сдан", "Правильных ответов: 50%"), lastMenu(exam.get()))

        exam.get().findViewById<View>(R.id.btnResult).performClick()
        val stat = RetrofitApi.getInstance().create(StatExamsSignsApi::class.java)
        waitUntil("the saved attempt") { stat.getSimplePassedTests(user.id, -1).execute().body()!!.any { it.id == 4 } }
        // A new user has exactly one history row: 2 right, 2 wrong and 0 left.
        val row = stat.getSimpleTestHistory(user.id, 4).execute().body()!!.statExamsSignsHistoryList.single()
        assertEquals(listOf(2, 2, 0), listOf(row.accept, row.reject, row.residue))
        exam.pause().stop().destroy()
        val rows = rowsOf(main, StatExamsSignsFragment::class.java)
        // The wrong counter opens the cards answered wrong, cards 0 and 2. Both sides are sorted
        // because the review order is not fixed.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rejectView).performClick()
        val wrong = started(main, ResultExamSignsActivityView::class.java).get()
        assertEquals(listOf(questions[0], questions[2]).sorted(), questionsIn(wrong).sorted())
    }

    /** The pass mark of country 1: 3 questions, 1 mistake allowed, 2 of 3 shown as 66%. */
    @Test
    fun exactlyTheAllowedMistakesPassAndOneMoreFails() {
        val main = launchMainIn(1)
        val first = openExam(main, 3).get()
        pass(first, listOf(true, false, true))
        assertEquals(listOf("Экзамен сдан", "Правильных ответов: 66%"), lastMenu(first))

        // Repeat starts a fresh exam activity from the finished one, so the start is read from
        // that activity's shadow.
        first.findViewById<View>(R.id.btnRepeat).performClick()
        val again = started(first, ExamActivityView::class.java).get()
        waitFor("the new cards") { again.ticketsCardList.size == 3 && deck(again).topView != null }
        pass(again, listOf(false, true, false))
        // Two mistakes exceed the one allowed: 1 of 3 is 33%, and the exam fails.
        assertEquals(listOf("Экзамен не сдан", "Правильных ответов: 33%"), lastMenu(again))
    }

    @Test
    fun theExamEndsWhenTheCountrysTimeIsUp() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")) // half an hour off UTC: the countdown must not move
        try {
            val main = launchMainIn(1) // 4 minutes, 3 questions
            val exam = openExam(main, 3).get()
            assertEquals("04:00", text(exam, R.id.txvTimer))
            // At 3:50 into the 4:00 limit, the last menu must still be hidden.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3 * 60 + 50))
            assertEquals(View.INVISIBLE, exam.findViewById<View>(R.id.last_menu).visibility)
            // Eleven more seconds reach 4:01, past the limit, so the exam ends as timed out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
            assertEquals(listOf("Экзамен не сдан", "Время вышло"), lastMenu(exam))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aRecreatedExamKeepsItsCardsAndStillEndsWhenTheTimeIsUp() {
        val main = launchMainIn(1) // 4 minutes, 3 questions
        val exam = openExam(main, 3)
        val questions = exam.get().ticketsCardList.map { it.question }
        // recreate destroys and rebuilds the activity; the same questions afterwards show the
        // cards survive it.
        exam.recreate()
        val again = exam.get()
        assertEquals(questions, again.ticketsCardList.map { it.question })
        // The timer must still fire after recreation: 4:01 passes the 4:00 limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4 * 60 + 1))
        assertEquals(listOf("Экзамен не сдан", "Время вышло"), lastMenu(again))
    }

    @Test
    fun theCountersOfAnAttemptOpenItsRightAndWrongCards() {
        val main = launchMainIn(0)
        val user = loginNewUser()
        // an attempt of exam 101 with the first card right and the others wrong
        val api = RetrofitApi.getInstance().create(ExamActivityApi::class.java)
        // The attempt is built directly: 4 cards of exam 101, the first answered right and the
        // rest wrong, saved without the UI.
        val cards = api.getTicketCards(101, 4).execute().body()!!
        cards.forEachIndexed { i, card -> card.answerSelects = picks(card, i == 0) }
        api.saveTicketResults(ExamBody(cards, user.id, 101)).execute()

        bottomBar(main, R.id.bot_nav_stats)
        // The stats tab opens a dialog; firstNotNullOf finds the one holding the exams button.
        dialogs(main).firstNotNullOf { it.dialog!!.window!!.decorView.findViewById<View>(R.id.button_exams) }.performClick()
        idle()
        val rows = rowsOf(main, StatExamsFragment::class.java)

        // The right counter opens only card 0, under a title naming 'AB'.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.acceptView).performClick()
        val right = started(main, ResultExamActivityView::class.java).get()
        assertEquals(listOf(cards[0].question), questionsIn(right))
        assertEquals("Верные ответы 'AB'", text(right, R.id.titleView))

        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rejectView).performClick()
        val wrong = started(main, ResultExamActivityView::class.java).get()
        // The wrong counter opens the three remaining cards.
        assertEquals(cards.drop(1).map { it.question }.sorted(), questionsIn(wrong).sorted())
    }

    // ---- helpers ----

    /** Like waitUntil, but the main looper's clock moves on, so swipes and delayed posts end. */
    private fun waitFor(what: String, condition: () -> Boolean) = waitUntil(what) {
        // 50 ms of looper time per check lets animations and delayed posts complete between
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    private fun openExam(main: MainActivity, count: Int = 4): ActivityController<ExamActivityView> {
        drawer(main, R.id.draw_nav_exams)
        // The list is recognised by a CategoryOfExams first item and must be shown, since hidden
        // lists can exist too.
        val categories = recyclerIn(main) { (it.adapter as? CustomAdapter<*>)?.getItem(0) is CategoryOfExams && it.isShown }
        categories.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val exam = started(main, ExamActivityView::class.java)
        // count defaults to 4; the tests on launchMainIn(1) pass 3.
        waitFor("the exam cards") { exam.get().ticketsCardList.size == count && deck(exam.get()).topView != null }
        return exam
    }

    /**
     * The container's layout manager is the card deck, which gives the top view and position.
     */
    private fun deck(activity: Activity) =
        activity.findViewById<RecyclerView>(R.id.container).layoutManager as CardStackLayoutManager

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun text(controller: ActivityController<out Activity>, id: Int) = text(controller.get(), id)

    /** The right answers of a card, or one wrong answer. */
    private fun picks(card: BaseCard, right: Boolean): ArrayList<Int> =
        if (right) ArrayList(card.corrects)
        else arrayListOf((1..card.answers!!.size).first { it !in card.corrects })

    /** Taps the answers of each card on top, right or wrong as told, then Next; the last swipe ends the exam. */
    private fun pass(exam: BaseActivityImpl<out BaseCard>, rights: List<Boolean>) {
        val answers = listOf(R.id.answerOne_txv, R.id.answerTwo_txv, R.id.answerThree_txv, R.id.answerFour_txv)
        rights.forEachIndexed { i, right ->
            val top = deck(exam).topView!!
            // Answer numbers are 1-based, so pick − 1 indexes the four answer views. With corrects
            // [1], a wrong pick is 2 and taps answerTwo_txv.
            for (pick in picks(exam.ticketsCardList[i], right)) top.findViewById<View>(answers[pick - 1]).performClick()
            exam.findViewById<View>(R.id.btnNext).performClick()
            // Next swipes the card away; the wait ends when the deck's top position reaches the
            // following card.
            waitFor("card ${i + 1} swiped") { deck(exam).topPosition == i + 1 }
        }
        // The last menu appears only after the final swipe.
        waitFor("the last menu") { exam.findViewById<View>(R.id.last_menu).visibility == View.VISIBLE }
    }

    private fun lastMenu(exam: Activity) = listOf(text(exam, R.id.txwExamIsPassed), text(exam, R.id.txwCorrectAnswers))

    /** The attempt rows of the statistics fragment that MainActivity shows. */
    private fun rowsOf(main: MainActivity, type: Class<out Fragment>): RecyclerView {
        var rows: RecyclerView? = null
        waitFor("the attempts of ${type.simpleName}") {
            // single throws unless exactly one fragment of that type is attached.
            val fragment = main.supportFragmentManager.fragments.single { type.isInstance(it) }
            rows = fragment.requireView().findViewById(R.id.contentRecyclerView)
            // The fragment must be visible as well as have rows, so rows of a hidden fragment
            // never count.
            fragment.isVisible && rows!!.childCount > 0
        }
        return rows!!
    }

    /**
     * Reads the first attempt's right and wrong counters as text.
     */
    private fun counters(rows: RecyclerView) = rows.findViewHolderForAdapterPosition(0)!!.itemView.let {
        listOf(it.findViewById<TextView>(R.id.acceptView).text.toString(), it.findViewById<TextView>(R.id.rejectView).text.toString())
    }

    /** The questions of the review list, scrolled through card by card. */
    private fun questionsIn(result: Activity): List<String> {
        val list = result.findViewById<RecyclerView>(R.id.container)
        waitFor("the cards of the attempt") { list.childCount > 0 }
        return (0 until list.adapter!!.itemCount).map { i ->
            list.scrollToPosition(i)
            waitFor("card $i") { list.findViewHolderForAdapterPosition(i) != null }
            list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.question_txv).text.toString()
        }
    }
}
