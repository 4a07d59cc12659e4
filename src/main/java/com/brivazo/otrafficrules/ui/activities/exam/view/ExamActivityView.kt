/*
 * Runs a timed exam over one ticket. The ticket arrives as JSON in the launching intent, and its
 * questions are loaded into ticketsCardList and shown as a stack of swipeable cards. Two clocks
 * run side by side: a coroutine countdown measured from startTimeMS ends the exam when the
 * country's exam time has passed, and a chronometer runs only while the screen is resumed. The
 * chronometer's accumulated time is stamped onto a card when it is left. Reaching the last card or
 * the time limit shows the result menu with the pass verdict, results go to the presenter as
 * stripped copies, and a broadcast receiver lets other screens jump to a card.
 */
package com.brivazo.otrafficrules.ui.activities.exam.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import android.view.animation.AccelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.danimahardhika.cafebar.CafeBar
import com.google.gson.Gson
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.base.BaseCardViewAdapter
import com.brivazo.otrafficrules.base.BaseExamCardViewAdapter
import com.brivazo.otrafficrules.base.BaseExamEstimationsAdapter
import com.brivazo.otrafficrules.databinding.ActivityExamBinding
import com.brivazo.otrafficrules.objects.ExamCard
import com.brivazo.otrafficrules.objects.TrafficRulesTest
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.application.SubApplication
import com.brivazo.otrafficrules.stuff.baseMVP.BaseActivityImpl
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayListListener
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.UserObserver.UserObserver
import com.brivazo.otrafficrules.stuff.recyclerView.CustomClickListener
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.exam.model.ExamActivityModel
import com.brivazo.otrafficrules.ui.activities.exam.presenter.ExamActivityPresenter
import com.brivazo.otrafficrules.ui.activities.exam.stuff.ExamActivityContract
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the presenter's view and as a UserObserver, so login changes reach changeI, updateI and
 * removeI.
 */
class ExamActivityView : BaseActivityImpl<ExamCard>(), ExamActivityContract.View, UserObserver {

    /**
     * Shared by the stop and next buttons and by the result menu buttons; only the next button
     * uses the swipe setting built here.
     */
    private val mOnClickListener: View.OnClickListener = View.OnClickListener { v ->
        val builder = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Right)
            .setDuration(Duration.Normal.duration)
            .setInterpolator(AccelerateInterpolator()).build()

        when (v.id) {
            R.id.btnRepeat -> {
                sendResult()
                showLastMenu(false)
                // Relaunches this activity with the same intent so the same ticket starts over
                // with fresh state, and finish closes the current one.
                startActivity(intent)

                this@ExamActivityView.finish()
            }
            R.id.btnResult -> {
                val intents = Intent("Comand_MainActivity")
                intents.putExtra("ACTION_SHOW_STAT", 2)
                sendBroadcast(intents)
                // onBackPressed is overridden to send the result, so this path also reports the
                // exam before closing.
                onBackPressed()
            }
            R.id.btnStop -> {
                sendResult()
            }
            R.id.btnNext -> {
                // Swipes the top card right from code. topPosition has not advanced yet at this
                // point, so the strip is pointed at the next card ahead of onCardSwiped.
                if (cardStackLayoutManager.topPosition < ticketsCardList.size) {
                    cardStackLayoutManager.setSwipeAnimationSetting(builder)
                    binding.container.swipe()
                    initEstimations(cardStackLayoutManager.topPosition + 1)
                }
            }
            R.id.btnChat -> {
                val intents = Intent("Comand_MainActivity")
                intents.putExtra("ACTION_SHOW_CHAT", 5)
                sendBroadcast(intents)
                onBackPressed()
            }
        }
    }

    private lateinit var binding: ActivityExamBinding
    /**
     * Number of cards loaded; the denominator of the toolbar counter.
     */
    private var allCount: Int = 0
    /**
     * Progress shown in the toolbar. Each swipe adds one to it, and showClickPosition resets it to
     * topPosition + 1.
     */
    private var currentCount: Int = 0
    private lateinit var cardStackLayoutManager: CardStackLayoutManager
    private lateinit var ticketReceiver: BroadcastReceiver
    private lateinit var presenter: ExamActivityPresenter
    /**
     * Chronometer milliseconds accumulated up to the last stop, used to rebase the chronometer
     * when it starts again.
     */
    private var timerStopTimeMS: Long = 0
    /**
     * elapsedRealtime at which the countdown started; it is saved and restored with the state so
     * the countdown keeps running across recreation.
     */
    private var startTimeMS: Long = 0
    private var isTimerPlaying: Boolean = false
    private lateinit var userHelper: UserHelperImpl
    /**
     * Set by the countdown loop once the exam time has passed; it switches the result text to the
     * time-up message.
     */
    private var timeIsUp: Boolean = false
    /**
     * Once true, startTimer does nothing and the countdown no longer calls finishExam.
     */
    private var isFinished: Boolean = false
    /**
     * Loop condition for the countdown coroutine; onDestroy clears it, so the loop ends within one
     * 400 ms tick.
     */
    private var timeUpControlled: Boolean = true
    /**
     * Gate for startTimer, set in listIsReady after the adapter has the cards.
     */
    private var isListReady: Boolean = false
    /**
     * No-op listener handed to the purchase bottom sheet.
     */
    private var customClickListener: CustomClickListener = object : CustomClickListener {
        override fun onClick(view: View) {}

        override fun onLongClick(view: View) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExamBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Must run first, because it creates the presenter and the card stack manager that the
        // steps below use.
        initView()

        // On recreation the cards come from the bundle, so setData(null) only does the list setup.
        // The countdown is started here because setData starts it only for a non-null list.
        if (savedInstanceState != null) {
            onRestoreInstanceStateI(savedInstanceState)
            setData(null)
            startControlTimeUp()
            // Returns the stack to the card that was on top when the state was saved.
            cardStackLayoutManager.scrollToPosition(savedInstanceState.getInt("currentPosition"))
            presenter.viewIsReady()
        } else {
            // On a fresh start the countdown is anchored to now and the presenter is asked to load
            // the questions.
            startTimeMS = SystemClock.elapsedRealtime()
            presenter.requestData()
        }
        // Registered after initView, because the receiver scrolls the stack manager that initView
        // creates.
        onExamReceiverCommands()
    }

    /**
     * Stamps a card with the chronometer's total elapsed seconds plus one. delta picks the card
     * relative to the top, e.g. -1 after a swipe has already advanced topPosition. Example: base
     * 10000 ms and now 25500 ms give 15 + 1 = 16. A card that already has a non-zero time keeps
     * it. Nothing happens while the chronometer is stopped or when the position is out of range.
     */
    private fun setTimeTicketCard(delta: Int = 0) {
        if (isTimerPlaying) {
            var pos = cardStackLayoutManager.topPosition + delta
            if (ticketsCardList.size > pos && pos > -1) {
                val curr: ExamCard? = ticketsCardList[pos]
                if (ticketsCardList[pos]?.time == 0) {
                    val currentTime = SystemClock.elapsedRealtime()
                    val time = ((currentTime - binding.timerView.base) / 1000 + 1).toInt()
                    if (time > 0) {
                        curr!!.time = time
                    }
                }
            }
        }
    }

    private fun updateBadgeView() {

    }

    /**
     * Lets other screens jump the stack to a card. The ACTION_SCROLL_TO extra gives the index and
     * defaults to 0 when absent. An index at or beyond itemCount is ignored. Before scrolling, the
     * card being left gets its time stamped. Exceptions thrown while handling are printed and
     * swallowed.
     */
    private fun onExamReceiverCommands() {
        ticketReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    val action = intent.action

                    if (action != null) {
                        when (action) {
                            COMMAND_EXAM_ACTIVITY -> {
                                intent.getIntExtra(ACTION_SCROLL_TO, 0).let { intExtra ->
                                    if (intExtra < cardStackLayoutManager.itemCount) {
                                        setTimeTicketCard()
                                        cardStackLayoutManager.scrollToPosition(intExtra)
                                        initEstimations(intExtra)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Registered as not exported, so other apps cannot deliver this action to it.
        ContextCompat.registerReceiver(
            this,
            ticketReceiver,
            IntentFilter(COMMAND_EXAM_ACTIVITY),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * The Ticket extra must be present, or the !! throws. The presenter is built before initVars,
     * because initVars wires callbacks that call it and changeI forwards to it.
     */
    override fun initView() {
        super.initView()

        val ticket = Gson().fromJson(
            this.intent.extras!!.getString("Ticket"),
            TrafficRulesTest::class.java
        )

        val itemCount = ConfigurationApp.currentCountry.questions
        presenter = ExamActivityPresenter(ExamActivityModel(), ticket, itemCount)

        initVars()

        (this.application as SubApplication).userHelper.let {
            userHelper = it
            userHelper.add(this)
            userHelper.user?.let { user ->
                changeI(user)

            } ?: run {
                showNotAuth()
            }
        }

        binding.toolbar.typeView.text = this.getString(R.string.title_exam)
        // Keeps the title from its first apostrophe onward and puts one apostrophe back in front.
        // With no apostrophe, substringAfter returns the whole title, so it gets a leading
        // apostrophe.
        val str = "'" + ticket.title.substringAfter("'")
        binding.toolbar.titleView.text = str

        presenter.attachView(this)
    }

    /**
     * Rebuilds the estimations strip for the given card, with a new layout manager and adapter on
     * every call. The strip scrolls to the start of that card's block of ten, e.g. pos 23 scrolls
     * to 20.
     */
    private fun initEstimations(pos: Int) {
        binding.toolbar.recyclerViewEstimations.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(binding.toolbar.recyclerViewEstimations.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = BaseExamEstimationsAdapter(ticketsCardList, pos)
            scrollToPosition((pos / 10) * 10)
        }
    }

    /**
     * Wires the buttons, the card stack, its adapter, the default login prompt and the list
     * listener. It runs before any card is in ticketsCardList, on a fresh start and on restore
     * alike.
     */
    private fun initVars() {
        binding.container.setOnClickListener(mOnClickListener)
        binding.btnStop.setOnClickListener(mOnClickListener)
        binding.btnNext.setOnClickListener(mOnClickListener)

        binding.lastMenu.btnRepeat.setOnClickListener(mOnClickListener)
        binding.lastMenu.btnResult.setOnClickListener(mOnClickListener)
        binding.lastMenu.btnChat.setOnClickListener(mOnClickListener)

        cardStackLayoutManager = CardStackLayoutManager(this@ExamActivityView, object : CardStackListener {

            override fun onCardDragging(direction: Direction, ratio: Float) {

            }

            // Fires after topPosition has moved past the swiped card, hence the -1 when stamping
            // its time. Both swipe directions are treated the same.
            override fun onCardSwiped(direction: Direction) {
                setTimeTicketCard(-1)
                initEstimations(cardStackLayoutManager.topPosition)
                // Counts the swipe; showCount ends the exam once no card is left on top.
                currentCount++
                showCount()
                when (direction) {
                    Direction.Right -> {  }
                    Direction.Left -> {  }
                    else -> {  }
                }
            }

            override fun onCardRewound() {
            }

            override fun onCardCanceled() {

            }

            override fun onCardAppeared(view: View, position: Int) {
            }

            override fun onCardDisappeared(view: View, position: Int) {
            }

        }).apply {
            // Four cards are drawn in the stack, and vertical scrolling is turned off.
            setVisibleCount(4)
            setStackFrom(StackFrom.Top)
            setCanScrollVertical(false)

            cardStackLayoutManager = this
        }

        // Snapshot of the purchase state taken when the screen is built; a null value counts as
        // unpaid.
        val isPaid = purchasesRepository.isPaid.value ?: false

        this@ExamActivityView.cardViewAdapter =
            BaseExamCardViewAdapter(object : CustomRecyclerClickListener {
                override fun onClick(view: View, position: Int) {
                    // For the purchase button on a card: without a user, a login prompt replaces
                    // authSnackbar and is shown after the usual delay. With a user, the purchase
                    // sheet opens.
                    if (view.id == R.id.btnShowPurchaseA) {
                        if (userHelper.user == null) {
                            CafeBar.builder(this@ExamActivityView).apply {
                                autoDismiss(false)
                                content(R.string.login_access_comments)
                                positiveText(R.string.sign_in)
                                positiveColor(Color.WHITE)
                                onPositive {
                                    presenter.auth(supportFragmentManager)
                                }
                                negativeText(R.string.ok)
                                onNegative { cafeBar ->
                                    cafeBar.dismiss()
                                }
                                floating(true)
                            }.build().let {
                                authSnackbar = it
                                showNotAuth()
                            }
                        } else {
                            showPurchases()
                        }
                    }
                }
                override fun onLongClick(view: View, position: Int) {
                }
            }, isPaid)

        binding.container.apply {
            itemAnimator = null
            layoutManager = cardStackLayoutManager
            adapter = cardViewAdapter
        }

        // Default login prompt, built here so that showNotAuth in initView has one to show.
        CafeBar.builder(this@ExamActivityView).apply {
            autoDismiss(false)
            content(R.string.not_auth_content)
            positiveText(R.string.sign_in)
            positiveColor(Color.WHITE)
            onPositive {
                presenter.auth(supportFragmentManager)
            }
            negativeText(R.string.ok)
            onNegative { cafeBar ->
                cafeBar.dismiss()
            }
            floating(true)
        }.build().let {
            authSnackbar = it
        }

        // Only the set and inAll notifications are acted on. set recomputes progress from the top
        // card, which can finish the exam, and inAll refreshes the counter text.
        ticketsCardList.setListener(object : ObservableArrayListListener<ExamCard> {

            override fun add(new: ExamCard?) {

            }

            override fun addAll() {

            }

            override fun clear() {

            }

            override fun remove() {

            }

            override fun removeRange() {

            }

            override fun retainAll() {

            }

            override fun set() {
                showClickPosition()
            }

            override fun inAll() {
                binding.toolbar.countView.text = this@ExamActivityView
                    .getString(
                        R.string.text_toolbar_count,
                        currentCount,
                        allCount
                    )
            }
        })
    }

    /**
     * Opens the shared bottom sheet with FragmentTag 10 in its arguments; its click listener does
     * nothing.
     */
    private fun showPurchases() {
        val bottomSheetDialog = BaseBottomSheet(customClickListener, false)
        val bundle = Bundle()
        bundle.putInt("FragmentTag", 10)
        bottomSheetDialog.arguments = bundle
        bottomSheetDialog.show(supportFragmentManager, bottomSheetDialog.tag)
    }

    /**
     * Marks the exam finished so the chronometer cannot restart on resume, freezes the chronometer
     * and shows the result menu.
     */
    private fun finishExam() {
        isFinished = true
        stopTimer()
        showLastMenu(true)
    }

    /**
     * Updates the counter while a card is still on top. If progress has passed allCount or the
     * stack is empty, the exam ends. Example: with 20 cards, the twentieth swipe leaves no top
     * view and calls finishExam.
     */
    private fun showCount() {
        var isOut = true
        if (currentCount <= allCount) {
            if (cardStackLayoutManager.topView != null) {
                binding.toolbar.countView.text = this@ExamActivityView
                    .getString(
                        R.string.text_toolbar_count,
                        currentCount,
                        allCount
                    )
                isOut = false
            }
        }
        if (isOut) {
            finishExam()
        }
    }

    /**
     * Takes progress from the top card instead of counting, e.g. topPosition 19 of 20 cards gives
     * 20 and ends the exam. Once currentCount exceeds allCount, nothing changes here.
     */
    private fun showClickPosition() {
        if (currentCount <= allCount) {
            currentCount = cardStackLayoutManager.topPosition + 1
            binding.toolbar.countView.text = this@ExamActivityView
                .getString(
                    R.string.text_toolbar_count,
                    currentCount,
                    allCount
                )
            if (currentCount == allCount) {
                finishExam()
            }
        }
    }

    /**
     * With true, the result menu replaces the card stack and next button and the verdict is filled
     * in; with false, the stack comes back.
     */
    private fun showLastMenu(b: Boolean) {
        if (b) {
            binding.lastMenu.root.visibility = View.VISIBLE
            binding.container.visibility = View.INVISIBLE
            binding.btnNext.visibility = View.INVISIBLE
            // The threshold is multiplied out rather than divided, so it stays in integers.
            // Example: 20 questions, 2 allowed wrong and 20 cards give 18 × 20 >= 18 × 20, which
            // passes, while 17 right fails.
            val res = getRightAnswersA()
            // The shown percentage is rounded down; the pass test compares the exact fractions, so
            // with 3 questions and 1 allowed wrong, 2 right (66%) passes and 1 right fails.
            val correctAnswers = (res * 100) / ticketsCardList.size
            val questions = ConfigurationApp.currentCountry.questions
            val passed = res * questions >= (questions - ConfigurationApp.currentCountry.wrongQuestions) * ticketsCardList.size

            binding.lastMenu.apply {
                if (passed) {
                    txwCongratulations.visibility = View.VISIBLE
                    txwExamIsPassed.text = getString(R.string.title_exam_passed)
                    txwExamIsPassed.setTextColor(
                        MainActivity.getColorWrapper(
                            applicationContext, R.color.exam_passed
                        )
                    )
                } else {
                    txwCongratulations.visibility = View.INVISIBLE
                    txwExamIsPassed.text = getString(R.string.title_exam_not_passed)
                    txwExamIsPassed.setTextColor(
                        MainActivity.getColorWrapper(
                            applicationContext, R.color.exam_not_passed
                        )
                    )
                }

                // When time ran out, the result line shows the time-up message instead of the
                // percentage.
                val content = if (!timeIsUp)
                    getString(R.string.title_correct_answers) + " " + correctAnswers + "%"
                else
                    getString(R.string.title_time_is_up)
                txwCorrectAnswers.text = content
            }
        } else {
            binding.lastMenu.root.visibility = View.INVISIBLE
            binding.container.visibility = View.VISIBLE
            binding.btnNext.visibility = View.VISIBLE
        }
    }

    /**
     * A non-null list is appended, allCount is taken from the list and the countdown starts; with
     * null, only the later steps run. A continueArrayList extra, if present, is turned back into
     * cards to resume the chronometer. Without it, the list is simply handed to the adapter.
     */
    override fun setData(cardArrayList: List<ExamCard>?) {
        cardArrayList?.let {
            ticketsCardList.addAll(cardArrayList)
            allCount = ticketsCardList.size
            binding.toolbar.countView.text = this@ExamActivityView
                .getString(
                    R.string.text_toolbar_count,
                    currentCount,
                    allCount
                )
            startControlTimeUp()
        }

        updateBadgeView()
        // A missing extra gives null, Gson returns null for a null string, and the resulting empty
        // list leads to listIsReady.
        intent.extras?.getString("continueArrayList").let {
            val listString = Gson().fromJson(it, ArrayList::class.java)
            val list: ArrayList<ExamCard> = arrayListOf()
            listString?.forEach { value ->
                val card = ExamCard::class.java.getConstructor().newInstance()
                card.setFrom(value as com.google.gson.internal.LinkedTreeMap<String, Any>)
                list.add(card)
            }
            if (list.isNotEmpty()) {
                continueExam(list)
            } else {
                listIsReady()
            }
        }

        // Points the estimations strip at the current top card.
        initEstimations(cardStackLayoutManager.topPosition)
    }

    // Restores the elapsed timer from the longest time stored on a matching card
    private fun continueExam(continueArrayList: ArrayList<ExamCard>) {
        // Each saved card is matched by img to the first loaded card with the same img, and
        // return@p skips the rest of that search. Example: matched times of 40 s and 95 s give
        // 95000 ms, and the 1000 ms added below makes it 96000. The countdown is untouched, since
        // it runs from startTimeMS.
        continueArrayList.forEach { _r ->
            run p@ {
                ticketsCardList.forEach { r ->
                    if (r != null) {
                        if (_r.img == r.img) {
                            if (timerStopTimeMS < _r.time * 1000.toLong()) {
                                timerStopTimeMS = _r.time * 1000.toLong()
                            }
                            return@p
                        }
                    }
                }
            }
        }

        timerStopTimeMS += 1000L
        listIsReady()
    }

    private fun listIsReady() {
        // Passes ticketsCardList itself to the adapter, not a copy. It then opens the gate for
        // startTimer and tells the presenter the view is ready.
        cardViewAdapter!!.let { adapter: RecyclerView.Adapter<*> ->
            adapter as BaseCardViewAdapter<ExamCard>
            adapter.setObjectsList(ticketsCardList as ArrayList<ExamCard>)
            isListReady = true
            presenter.viewIsReady()
        }
    }

    /**
     * Shows whichever authSnackbar was built last, after a 2 second delay.
     */
    override fun showNotAuth() {
        GlobalScope.launch {
            delay(2000)
            authSnackbar.show()
        }
    }

    /**
     * Countdown loop on the main thread, ticking every 400 ms. It shows the remaining time as
     * mm:ss, formatted in UTC so the millisecond count reads as a duration. The limit is checked
     * in whole minutes: with timeExam 20, 1,199,999 ms elapsed gives 19 and the loop goes on,
     * while 1,200,000 ms means time is up.
     */
    private fun startControlTimeUp() {
        GlobalScope.launch(Dispatchers.Main) {
            val f = SimpleDateFormat("mm:ss", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
            var diffTime: Long = 0
            // Ends when onDestroy clears timeUpControlled or when time is up. Only a time-up exit
            // finishes the exam, and only if it is not already finished.
            while (timeUpControlled) {
                if (timeIsUp) break
                // Shown before diffTime is refreshed, so each tick displays the value measured on
                // the previous tick, and the first tick shows the full time.
                binding.txvTimer.text =
                    f.format(((ConfigurationApp.currentCountry.timeExam * 60000) - diffTime))
                diffTime = (SystemClock.elapsedRealtime() - startTimeMS)
                timeIsUp = diffTime / 60000 >= ConfigurationApp.currentCountry.timeExam
                delay(400)
            }
            if (timeIsUp && !isFinished) {
                finishExam()
            }
        }
    }

    override fun startTimer() {
        // Rebases the chronometer so it resumes from the accumulated time. Example: 30000 ms
        // stored and now 500000 give base 470000, which reads 00:30. Does nothing before the list
        // is ready, after the exam has finished, or while already running.
        if (!isTimerPlaying && !isFinished && isListReady) {
            (binding.timerView.base) = SystemClock.elapsedRealtime() - timerStopTimeMS
            binding.timerView.start()
            isTimerPlaying = true
        }
    }

    override fun stopTimer() {
        // Keeps the chronometer's elapsed milliseconds in timerStopTimeMS for the next startTimer
        // and for state saving.
        if (isTimerPlaying) {
            binding.timerView.stop()
            val currentTime = SystemClock.elapsedRealtime()
            timerStopTimeMS = currentTime - binding.timerView.base
            isTimerPlaying = false
        }
    }

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
        // Reads back the keys written by onSaveInstanceState; the card list must be there, or the
        // !! throws. It runs after initView, so the cards are appended to an empty list.
        savedInstanceState.let {
            allCount = it.getInt("allCount")
            currentCount = it.getInt("currentCount")
            ticketsCardList.addAll(
                it.getParcelable<Parcelable>(
                    "ExamsCardList"
                )!! as Collection<ExamCard>
            )
            timerStopTimeMS = it.getLong("timerStopTimeMS")
            startTimeMS = it.getLong("startTimeMS")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            // currentPosition is read in onCreate to scroll the stack back, not here in the
            // restore method.
            putInt("currentPosition", cardStackLayoutManager.topPosition)
            putInt("allCount", allCount)
            putInt("currentCount", currentCount)
            putLong("timerStopTimeMS", timerStopTimeMS)
            putLong("startTimeMS", startTimeMS)
            putParcelable("ExamsCardList", ticketsCardList)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        // The chronometer pauses while the screen is not resumed. The countdown keeps running,
        // because it measures from startTimeMS.
        stopTimer()
    }

    override fun onResume() {
        super.onResume()
        startTimer()
    }

    /**
     * The current card's time is recorded first. reduceDataTicketCardList then clears the
     * question, image, comment and answers on copies of the cards held by ticketsCardList, and the
     * presenter receives those copies, so the shown cards keep their content.
     */
    private fun sendResult() {
        setTimeTicketCard()
        presenter.finishExam(object : ArrayList<ExamCard>() {
            init {
                val gson = Gson()
                // Each card is copied by serialising it to JSON and reading it back.
                ticketsCardList.forEach { add(gson.fromJson(gson.toJson(it), ExamCard::class.java)) }
                reduceDataTicketCardList(this)
            }
        })
    }

    override fun onBackPressed() {
        // Every back navigation reports the current result first, including the result and chat
        // buttons, which call this method.
        sendResult()
        super.onBackPressed()
    }

    override fun changeI(user: User) {
        // A new user is forwarded to the presenter and also hides the login prompt.
        presenter.changeI(user)
        hideNotAuth()
    }

    override fun updateI(user: User) {
        presenter.updateI(user)
    }

    override fun removeI() {
        presenter.removeI()
    }

    private fun updateCurrentStatExams() {
        // Broadcasts the Ticket extra from the launching intent under
        // ACTION_UPDATE_CURRENT_STAT_EXAMS; the extra must exist, or the !! throws.
        val commandReceiver =
            Intent("ACTION_UPDATE_CURRENT_STAT_EXAMS").apply {
                val bundle = Bundle()
                bundle.putString("Ticket", intent.extras!!.getString("Ticket"))
                putExtras(bundle)
            }

        applicationContext.sendBroadcast(commandReceiver)
    }

    override fun onDestroy() {
        // Stops the countdown loop at its next tick. The steps after it undo what onCreate
        // registered and clear Glide's memory cache.
        timeUpControlled = false
        updateCurrentStatExams()
        unregisterReceiver(ticketReceiver)
        userHelper.remove(this)
        presenter.detachView()
        Glide.get(this@ExamActivityView).apply {
            clearMemory()
        }
        super.onDestroy()
    }

    /**
     * Blanks the content fields of the given cards in place; sendResult passes it copies.
     */
    private fun reduceDataTicketCardList(ticketCardList: ArrayList<ExamCard>) {
        for (i in ticketCardList.indices) {
            ticketCardList[i].apply {
                question = ""
                img = ""
                comment = ""
                answers = emptyArray()
            }
        }
    }

    companion object {
        /**
         * Action and extra key for the receiver registered in onExamReceiverCommands.
         */
        const val COMMAND_EXAM_ACTIVITY = "COMMAND_EXAM_ACTIVITY"
        const val ACTION_SCROLL_TO = "ACTION_SCROLL_TO"
    }
}
