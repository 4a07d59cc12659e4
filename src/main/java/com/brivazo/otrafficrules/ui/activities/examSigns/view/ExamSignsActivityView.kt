/*
 * Runs a timed road-sign exam as a swipeable stack of cards, with a toolbar row of estimation dots
 * and a result panel at the end. Cards reach the view through setData or from the saved state,
 * optionally merged with a "continueArrayList" passed in the intent, and are then handed to the
 * card adapter. Two clocks run side by side: a Chronometer measures time per card, and a
 * main-thread coroutine counts down the whole exam and ends it when time runs out. Each card
 * swipe, Next press or scroll broadcast updates the card times and the counters, and can finish
 * the exam. On leaving, stripped copies of the cards go to the presenter via finishExam.
 */
package com.brivazo.otrafficrules.ui.activities.examSigns.view

import android.annotation.SuppressLint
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
import com.google.gson.internal.LinkedTreeMap
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.base.BaseExamCardViewAdapter
import com.brivazo.otrafficrules.base.BaseExamEstimationsAdapter
import com.brivazo.otrafficrules.databinding.ActivityExamBinding
import com.brivazo.otrafficrules.objects.ExamSignsCard
import com.brivazo.otrafficrules.objects.TrafficRulesTest
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.application.SubApplication
import com.brivazo.otrafficrules.stuff.baseMVP.BaseActivityImpl
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayListListener
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.UserObserver.UserObserver
import com.brivazo.otrafficrules.stuff.recyclerView.CustomClickListener
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.examSigns.model.ExamSignsActivityModel
import com.brivazo.otrafficrules.ui.activities.examSigns.presenter.ExamSignsActivityPresenter
import com.brivazo.otrafficrules.ui.activities.examSigns.stuff.ExamSignsActivityContract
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

class ExamSignsActivityView : BaseActivityImpl<ExamSignsCard>(), ExamSignsActivityContract.View, UserObserver {
    /**
     * Bound in onCreate before initView, so every later method can use it.
     */
    private lateinit var binding: ActivityExamBinding

    /**
     * Total number of cards, set in setData or restored from saved state, and shown as the second
     * number of the toolbar counter.
     */
    private var allCount = 0
    /**
     * Position shown in the toolbar counter. Swipes raise it by one, and showClickPosition resets
     * it from the stack's top position.
     */
    private var currentCount = 0

    /**
     * Chronometer offset in milliseconds. startTimer resumes from it, stopTimer writes it, and
     * continueExam can raise it from continued cards.
     */
    private var timerStopTimeMS: Long = 0
    /**
     * Exam start on the elapsedRealtime clock, measured for the countdown. It is kept across
     * recreation, so the countdown keeps running while the activity is rebuilt.
     */
    private var startTimeMS: Long = 0
    private var isTimerPlaying = false
    /**
     * Set by listIsReady. Until then startTimer does nothing, so onResume cannot start the
     * chronometer before the adapter has its cards.
     */
    private var isListReady = false
    /**
     * Set by the countdown loop once the exam minutes have elapsed. It stops the loop and switches
     * the result text to the time-is-up message.
     */
    private var timeIsUp = false
    /**
     * Set first by finishExamen, so that startTimer and the countdown loop do not act after the
     * exam has ended.
     */
    private var isFinished = false

    /**
     * Keeps the countdown loop alive; onDestroy clears it so the loop exits.
     */
    private var timeUpControlled = true
    private lateinit var presenter: ExamSignsActivityPresenter
    private lateinit var cardStackLayoutManager: CardStackLayoutManager
    private lateinit var ticketReceiver: BroadcastReceiver
    private lateinit var userHelper: UserHelperImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExamBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Builds the presenter, the listeners and the adapter before either branch below, because
        // both branches use them.
        initView()
        if (savedInstanceState != null) {
            // Restored path: the saved cards are put into ticketsCardList first, so setData(null)
            // only readies the adapter and does not add them again. The countdown is started here
            // because setData(null) skips it. The scroll comes after the adapter has its list.
            onRestoreInstanceStateI(savedInstanceState)
            setData(null)
            startControlTimeUp()
            cardStackLayoutManager.scrollToPosition(savedInstanceState.getInt("currentPosition"))
            presenter.viewIsReady()
        } else {
            // Fresh path: the countdown is measured from this moment.
            startTimeMS = SystemClock.elapsedRealtime()
            presenter.requestData()
        }
        onExamReceiverCommands()
    }

    // Stores the seconds spent so far on the card at (top position + delta), if not set yet
    private fun setTimeTicketCard(delta: Int = 0) {
        if (isTimerPlaying) {
            var i = cardStackLayoutManager.topPosition
            i+=delta
            if (ticketsCardList.size > i && i > -1) {
                val card = ticketsCardList[i]
                if (ticketsCardList[i].time == 0) {
                    val duration = ((SystemClock.elapsedRealtime() - binding.timerView.base) / 1000).toInt() + 1
                    if (duration > 0) card.time = duration
                }
            }
        }
    }

    private fun onExamReceiverCommands() {
        // Moves the stack to the index in ACTION_SCROLL_TO (default 0). Before the jump, the time
        // spent on the current card is recorded. Indexes at or past itemCount are ignored, and any
        // exception is printed and swallowed so a bad broadcast cannot crash the screen.
        ticketReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    val action = intent.action
                    when(action) {
                        COMMAND_EXAM_SIGNS_ACTIVITY -> {
                            val check = intent.getIntExtra(ACTION_SCROLL_TO, 0)
                            if(check < cardStackLayoutManager.itemCount) {
                                setTimeTicketCard()
                                cardStackLayoutManager.scrollToPosition(check)
                                initEstimations(check)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val filter = IntentFilter(COMMAND_EXAM_SIGNS_ACTIVITY)

        // Not exported, so only broadcasts sent from inside the app reach this receiver; onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, ticketReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun initView() {
        super.initView()
        // The "Ticket" extra is required. The !! throws if the intent has no extras, and the JSON
        // string is parsed into a TrafficRulesTest whose id keys the presenter.
        val ticket = Gson().fromJson(intent.extras!!.getString("Ticket"), TrafficRulesTest::class.java)

        presenter = ExamSignsActivityPresenter(
            ExamSignsActivityModel(),
            ticket.id, ConfigurationApp.currentCountry.questions
        )
        // Runs before showNotAuth below, so the snackbar set up in initVars is the one that call
        // shows.
        initVars()

        userHelper = (application as SubApplication).userHelper
        // Registers this activity as a user observer, which routes the changeI, updateI and
        // removeI callbacks to the presenter. onDestroy removes it.
        userHelper.add(this)
        val user = userHelper.user
        if (user != null) changeI(user) else showNotAuth()

        binding.toolbar.typeView.text = getString(R.string.title_exams_signs)
        binding.toolbar.titleView.text = ""
        // Attached last, after the presenter, listeners and auth UI exist.
        presenter.attachView(this)
    }

    /**
     * Rebuilds the dots row with a new adapter that marks the given position, then scrolls the row
     * to the start of that position's block of ten; for example, position 23 scrolls to 20.
     */
    private fun initEstimations(position: Int) {
        val recyclerDotsList = binding.toolbar.recyclerViewEstimations
        recyclerDotsList.setHasFixedSize(true)
        recyclerDotsList.layoutManager = LinearLayoutManager(recyclerDotsList.context,
            RecyclerView.HORIZONTAL, false)

        val adapter = BaseExamEstimationsAdapter(ticketsCardList, position)
        recyclerDotsList.adapter = adapter
        recyclerDotsList.scrollToPosition(position / 10 * 10)
    }

    private fun initVars() {
        binding.container.setOnClickListener(mOnClickListener)
        binding.btnStop.setOnClickListener(mOnClickListener)
        binding.btnNext.setOnClickListener(mOnClickListener)
        binding.lastMenu.btnRepeat.setOnClickListener(mOnClickListener)
        binding.lastMenu.btnResult.setOnClickListener(mOnClickListener)
        binding.lastMenu.btnChat.setOnClickListener(mOnClickListener)

        cardStackLayoutManager = CardStackLayoutManager(this, object : CardStackListener {
            override fun onCardDragging(direction: Direction, ratio: Float) {}
            override fun onCardAppeared(view: View, position: Int) {}
            // When this fires, topPosition already points past the swiped card, hence the -1 to
            // time the card just left. The count then goes up, and showPosition may end the exam.
            override fun onCardSwiped(direction: Direction) {
                setTimeTicketCard(-1)
                initEstimations(cardStackLayoutManager.topPosition)

                when (direction) {
                    Direction.Left -> {
                    }
                    Direction.Right -> {
                    }
                    else -> {}
                }
                currentCount++
                showPosition()
            }
            override fun onCardRewound() {

            }

            override fun onCardCanceled() {}
            override fun onCardDisappeared(view: View, position: Int) {
            }
        })

        // Four cards are drawn stacked from the top, and vertical swipes are turned off.
        cardStackLayoutManager.visibleCount = 4
        cardStackLayoutManager.stackFrom = StackFrom.Top
        with(cardStackLayoutManager) {
            setCanScrollVertical(false)
        }

        // The adapter receives the paid flag, with false when isPaid() has no value yet. Its
        // purchase button asks a signed-out user to sign in and opens the purchase sheet for a
        // signed-in one.
        cardViewAdapter = BaseExamCardViewAdapter(object : CustomRecyclerClickListener {
            override fun onClick(view: View, position: Int) {
                when (view.id) {
                    R.id.btnShowPurchaseA -> {
                        if(userHelper.user == null) {
                            // Replaces the general sign-in snackbar with one about comment access,
                            // which showNotAuth then shows after its delay.
                            setAuthSnackbar(
                                CafeBar.builder(this@ExamSignsActivityView)
                                    .autoDismiss(false)
                                    .content(R.string.login_access_comments)
                                    .positiveText(R.string.sign_in)
                                    .positiveColor(Color.WHITE)
                                    .onPositive { presenter.auth(supportFragmentManager) }
                                    .negativeText(R.string.ok)
                                    .onNegative { cafeBar -> cafeBar.dismiss() }
                                    .floating(true)
                                    .build()
                            )
                            showNotAuth()
                        } else {
                            showPurchases()
                        }
                    }
                }
            }

            override fun onLongClick(view: View, position: Int) {}
        }, purchasesRepository.isPaid().value ?: false)

        with(binding.container) {
            // The item animator is removed, so adapter updates do not run default item animations
            // on the card stack.
            this.itemAnimator = null
            layoutManager = cardStackLayoutManager
            adapter = cardViewAdapter
        }

        // Default sign-in prompt, shown by showNotAuth when no user is signed in.
        setAuthSnackbar(
            CafeBar.builder(this@ExamSignsActivityView)
                .autoDismiss(false)
                .content(R.string.not_auth_content)
                .positiveText(R.string.sign_in)
                .positiveColor(Color.WHITE)
                .onPositive { presenter.auth(supportFragmentManager) }
                .negativeText(R.string.ok)
                .onNegative { cafeBar -> cafeBar.dismiss() }
                .floating(true)
                .build()
        )

        val thisApply: ActivityExamBinding = this.binding
        // Only two list events are acted on here: set() updates the counter from the top card and
        // can finish the exam, and inAll() refreshes the counter text.
        ticketsCardList.setListener(object : ObservableArrayListListener<ExamSignsCard> {
            override fun add(t: ExamSignsCard) {}
            override fun addAll() {}
            override fun remove() {}
            override fun removeRange() {}
            override fun retainAll() {}
            override fun clear() {}

            override fun set() {
                this@ExamSignsActivityView.showClickPosition()
            }
            override fun inAll() {
                thisApply.toolbar.countView.text = getString(R.string.text_toolbar_count, currentCount, allCount)
            }
        })
    }

    /**
     * A new right-swipe animation setting is built on each click and used only by the Next button.
     */
    private val mOnClickListener = View.OnClickListener { view ->
        val autoSetting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Right)
            .setDuration(Duration.Normal.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()
        when (view.id) {
            R.id.btnRepeat -> {
                // Sends the result before restarting with the same intent, so the attempt is
                // stored before this instance finishes.
                sendResult()
                showLastMenu(false)
                startActivity(intent)
                finish()
            }
            R.id.btnStop -> {
                sendResult()
            }
            R.id.btnResult -> {
                // Asks the main screen to show statistics, then leaves. Leaving goes through
                // onBackPressed, which also sends the result.
                val intentMA = Intent("Comand_MainActivity")
                intentMA.putExtra("ACTION_SHOW_STAT", 6)
                sendBroadcast(intentMA)
                onBackPressed()
            }
            R.id.btnChat -> {
                val intentMA = Intent("Comand_MainActivity")
                intentMA.putExtra("ACTION_SHOW_CHAT", 5)
                sendBroadcast(intentMA)
                onBackPressed()
            }
            // Swipes programmatically only while cards remain. The swipe fires onCardSwiped, which
            // times the card and moves the counter, and the dots are moved ahead to the next
            // index.
            R.id.btnNext -> if (!(cardStackLayoutManager.topPosition >= ticketsCardList.size)) {
                cardStackLayoutManager.setSwipeAnimationSetting(autoSetting)
                binding.container.swipe()
                initEstimations(cardStackLayoutManager.topPosition + 1)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private fun showPurchases() {
        // Opens the bottom sheet with a click listener that does nothing and the "FragmentTag"
        // argument set to 10.
        val bSheetD = BaseBottomSheet(customClickListener, false)
        val bundle = Bundle()
        bundle.putInt("FragmentTag", 10)
        bSheetD.arguments = bundle
        bSheetD.show(supportFragmentManager, bSheetD.tag)
    }

    private var customClickListener: CustomClickListener = object : CustomClickListener {
        override fun onClick(view: View) {
        }

        override fun onLongClick(view: View) {
        }
    }

    private fun finishExamen() {
        // The flag is set before the timer stops, so a later onResume or the countdown loop does
        // not restart or finish the exam again.
        isFinished = true
        stopTimer()
        showLastMenu(true)
    }

    private fun showPosition() {
        // After the last swipe the stack has no top view, so the exam ends. With 20 cards, the
        // 20th swipe gives currentCount 20 with no top view, and finishExamen runs.
        if (currentCount <= allCount && cardStackLayoutManager.topView != null) {
            with(binding) {
                toolbar.countView.text = getString(R.string.text_toolbar_count, currentCount, allCount)
            }
        } else {
            finishExamen()
        }
    }

    private fun showClickPosition() {
        if (currentCount <= allCount) {
            // Recomputes the count from the top card instead of adding to it. With 20 cards and
            // top position 19 it becomes 20, which ends the exam.
            currentCount = cardStackLayoutManager.topPosition + 1
            binding.toolbar.countView.text = getString(R.string.text_toolbar_count, currentCount, allCount)
            if (currentCount == allCount) {
                finishExamen()
            }
        }
    }

    private fun showLastMenu(show: Boolean) {
        if (show) {
            with(binding.lastMenu) {
                root.visibility = View.VISIBLE
                binding.container.visibility = View.INVISIBLE
                binding.btnNext.visibility = View.INVISIBLE

                // Integer percent, rounded down; for example, 2 right of 3 gives 200 / 3 = 66.
                val result = rightAnswersA * 100 / ticketsCardList.size
                // Passed when the right share is at least the share of questions less the allowed
                // wrong answers, compared exactly: 2 of 3 right with 1 wrong allowed passes.
                val questions = ConfigurationApp.currentCountry.questions
                if (rightAnswersA * questions >= (questions - ConfigurationApp.currentCountry.wrongQuestions) * ticketsCardList.size) {
                    txwCongratulations.visibility = View.VISIBLE
                    txwExamIsPassed.text = getString(R.string.title_exam_passed)
                    txwExamIsPassed.setTextColor(MainActivity.getColorWrapper(applicationContext, R.color.exam_passed))
                } else {
                    txwCongratulations.visibility = View.INVISIBLE
                    txwExamIsPassed.text = getString(R.string.title_exam_not_passed)
                    txwExamIsPassed.setTextColor(MainActivity.getColorWrapper(applicationContext, R.color.exam_not_passed))
                }
                // When time ran out the panel shows the time-is-up message in place of the
                // percentage, but the passed or failed verdict above still applies.
                val text = if(timeIsUp) getString(R.string.title_time_is_up)
                else getString(R.string.title_correct_answers) + " $result%"
                txwCorrectAnswers.text = text
            }
        } else {
            // Hides the result panel and shows the cards and Next again, the reverse of the branch
            // above.
            binding.lastMenu.root.visibility = View.INVISIBLE
            binding.container.visibility = View.VISIBLE
            binding.btnNext.visibility = View.VISIBLE
        }
    }

    override fun setData(cardArrayList: List<ExamSignsCard>?) {
        if (cardArrayList != null) {
            // Only a fresh list is appended and counted and starts the countdown; the null call
            // made on restore skips this block.
            ticketsCardList.addAll(cardArrayList)
            allCount = ticketsCardList.size
            binding.toolbar.countView.text = getString(R.string.text_toolbar_count, currentCount, allCount)
            startControlTimeUp()
        }
        updateBadgeView()

        val continueArrayList = intent.extras?.getString("continueArrayList")
        // Without a type token Gson yields a list of LinkedTreeMap. Each map is turned into a card
        // through the no-argument constructor and setFrom. A missing extra yields null, and then
        // no cards are continued.
        val json = Gson().fromJson(continueArrayList, ArrayList::class.java)
        val arr = ArrayList<ExamSignsCard>()

        (json as ArrayList<LinkedTreeMap<String, Any>>?)?.forEach {
            val item = ExamSignsCard::class.java.getConstructor().newInstance()
            item.setFrom(it)
            arr.add(item)
        }
        // Continued cards first adjust the timer offset; either way listIsReady hands the list to
        // the adapter.
        if (arr.isNotEmpty()) continueExam(arr) else listIsReady()

        initEstimations(cardStackLayoutManager.topPosition)
    }

    // Resumes the timer from the longest time recorded on the continued cards
    private fun continueExam(continueArrayList: ArrayList<ExamSignsCard>) {
        // Card times are in seconds and the offset is in milliseconds. For example, matched times
        // of 12 and 30 give 30000, then 31000 after the extra second, so the chronometer resumes
        // at 31 s.
        continueArrayList.forEach { continueCard ->
            ticketsCardList.forEach { card ->
                if (card != null && continueCard.img == card.img) {
                    timerStopTimeMS = if (timerStopTimeMS < continueCard.time * 1000) (continueCard.time * 1000).toLong() else timerStopTimeMS
                    return@forEach
                }
            }
        }
        timerStopTimeMS += 1000
        listIsReady()
    }

    private fun listIsReady() {
        // Handing the list to the adapter also unlocks startTimer, and the presenter is told the
        // view can proceed.
        cardViewAdapter.setObjectsList(ticketsCardList)
        isListReady = true
        presenter.viewIsReady()
    }

    override fun showNotAuth() {
        // Waits two seconds before showing whichever auth snackbar is currently set.
        GlobalScope.launch {
            delay(2000)
            authSnackbar.show()
        }
    }

    private fun startControlTimeUp() {
        // Runs on the main thread so it can update the timer text. Remaining time is the exam
        // length minus the elapsed time, formatted as mm:ss in UTC. For example, a 20-minute exam
        // after 75 s shows 1200000 - 75000 = 1125000 ms, or "18:45". The elapsed time is read
        // after the text is set, so the display trails by one 400 ms tick.
        GlobalScope.launch(Dispatchers.Main) {
            var countTime: Long = 0
            val format = SimpleDateFormat("mm:ss", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
            while (timeUpControlled && !timeIsUp) {
                val currentTime = ConfigurationApp.currentCountry.timeExam * 60000 - countTime
                binding.txvTimer.text = format.format(currentTime)
                countTime = SystemClock.elapsedRealtime() - startTimeMS
                // Whole elapsed minutes are compared, so with timeExam 20 this becomes true once
                // 20 full minutes have passed.
                timeIsUp = (countTime / 60000) >= ConfigurationApp.currentCountry.timeExam
                delay(400)
            }
            if (timeIsUp && !isFinished) finishExamen()
        }
    }

    override fun startTimer() {
        if (!isTimerPlaying && !isFinished && isListReady) {
            // Backdating the base by the saved offset lets the chronometer continue from where it
            // stopped; setTimeTicketCard reads the same base.
            binding.timerView.base = SystemClock.elapsedRealtime() - timerStopTimeMS
            binding.timerView.start()
            isTimerPlaying = true
        }
    }

    override fun stopTimer() {
        if (isTimerPlaying) {
            binding.timerView.stop()
            // Saves the time shown, so the next startTimer resumes from it.
            timerStopTimeMS = SystemClock.elapsedRealtime() - binding.timerView.base
            isTimerPlaying = false
        }
    }

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
        // Reads the keys written by onSaveInstanceState. The card list must be present, because !!
        // throws otherwise.
        allCount = savedInstanceState.getInt("allCount")
        currentCount = savedInstanceState.getInt("currentCount")
        val cardList = savedInstanceState.getParcelable<Parcelable>("ExamsCardList")!!
        ticketsCardList.addAll(cardList as Collection<ExamSignsCard>)
        timerStopTimeMS = savedInstanceState.getLong("timerStopTimeMS")
        startTimeMS = savedInstanceState.getLong("startTimeMS")
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putInt("currentPosition", cardStackLayoutManager.topPosition)
        savedInstanceState.putInt("allCount", allCount)
        savedInstanceState.putInt("currentCount", currentCount)
        savedInstanceState.putLong("timerStopTimeMS", timerStopTimeMS)
        savedInstanceState.putLong("startTimeMS", startTimeMS)
        // Stored as one Parcelable, which onRestoreInstanceStateI reads back as a collection of
        // cards.
        savedInstanceState.putParcelable("ExamsCardList", ticketsCardList)
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // The chronometer is paused while the screen is in the background, so per-card times leave
        // that span out. The countdown is unaffected.
        stopTimer()
    }

    override fun onResume() {
        super.onResume()
        startTimer()
    }

    private fun reduceDataTicketCardList(ticketCardList: ArrayList<ExamSignsCard>) {
        // Blanks the question, image, comment and answers of every card in the given list, which
        // leaves the remaining fields in the result.
        for (i in 0 until ticketCardList.size) {
            val ticket = ticketCardList[i]
            ticket.question = ""
            ticket.img = ""
            ticket.comment = ""
            ticket.answers = arrayOf()
        }
    }

    private fun sendResult() {
        // The current card is timed first, so the card on screen also carries a time in the
        // result.
        setTimeTicketCard()
        presenter.finishExam(object : ArrayList<ExamSignsCard>() {
            init {
                // This clears the fields on copies of the shown cards, not on the cards themselves,
                // before they are passed on.
                val gson = Gson()
                ticketsCardList.forEach { add(gson.fromJson(gson.toJson(it), ExamSignsCard::class.java)) }
                reduceDataTicketCardList(this)
            }
        })
    }

    override fun onBackPressed() {
        // The result is sent before leaving.
        sendResult()
        super.onBackPressed()
    }

    override fun changeI(user: User) {
        // Passes the new user to the presenter and removes the sign-in prompt.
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
        // Restricted to this app's package and carrying the same "Ticket" JSON that started the
        // exam.
        val intent = Intent("ACTION_UPDATE_CURRENT_STAT_EXAMS_SIGNS")
        intent.setPackage(applicationContext.packageName)
        val bundle = Bundle()
        bundle.putString("Ticket", this.intent.extras?.getString("Ticket"))
        intent.putExtras(bundle)
        applicationContext.sendBroadcast(intent)
    }

    override fun onDestroy() {
        // Stops the countdown loop, then unregisters the receiver and observer and detaches the
        // presenter before the activity is destroyed.
        timeUpControlled = false
        updateCurrentStatExams()
        unregisterReceiver(ticketReceiver)
        userHelper.remove(this)
        presenter.detachView()
        Glide.get(this).clearMemory()
        super.onDestroy()
    }

    companion object {
        /**
         * Action and extra key of the broadcast that moves the card stack to a given index.
         */
        const val COMMAND_EXAM_SIGNS_ACTIVITY = "COMMAND_EXAM_SIGNS_ACTIVITY"
        const val ACTION_SCROLL_TO = "ACTION_SCROLL_TO"
    }

    private fun updateBadgeView() {
    }
}
