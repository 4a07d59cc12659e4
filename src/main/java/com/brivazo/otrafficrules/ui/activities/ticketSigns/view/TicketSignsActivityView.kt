/*
 * Runs a timed quiz over ticket sign cards shown as a swipeable card stack. The presenter is built
 * from the "TestsRoadSigns" intent JSON and supplies cards through setData, which fills
 * ticketsCardList, hands it to the card adapter and marks the list ready so the chronometer can
 * start. A session can also be resumed from a "continueArrayList" JSON. In that case the timer
 * picks up from the largest stored card time, and a delayed broadcast to this activity's own
 * receiver scrolls the stack to the first unanswered card. Swipes, the Next and Previous buttons
 * and that broadcast each stamp elapsed seconds on a card and rebuild the estimations strip. Set
 * notifications from ticketsCardList count finished cards, and at the total the timer stops and
 * the end menu replaces the stack. Leaving through Stop, Back, or the end menu's chat and result
 * buttons hands the presenter reduced copies of the answered cards together with the favourites
 * flags.
 */
package com.brivazo.otrafficrules.ui.activities.ticketSigns.view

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
import com.bumptech.glide.Glide
import com.danimahardhika.cafebar.CafeBar
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.databinding.ActivityTicketBinding
import com.brivazo.otrafficrules.objects.Constants
import com.brivazo.otrafficrules.objects.TicketSignsCard
import com.brivazo.otrafficrules.objects.TrafficRulesTest
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.application.SubApplication
import com.brivazo.otrafficrules.stuff.baseMVP.BaseActivityImpl
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayListListener
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.UserObserver.UserObserver
import com.brivazo.otrafficrules.stuff.recyclerView.CustomClickListener
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.ticketSigns.model.TicketSignsActivityModel
import com.brivazo.otrafficrules.ui.activities.ticketSigns.presenter.TicketSignsActivityPresenter
import com.brivazo.otrafficrules.ui.activities.ticketSigns.stuff.EstimationsAdapter
import com.brivazo.otrafficrules.ui.activities.ticketSigns.stuff.TicketSignsActivityContract
import com.brivazo.otrafficrules.ui.activities.ticketSigns.stuff.TicketSignsCardViewAdapter
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the contract's View for the presenter and as a UserObserver, so userHelper can call
 * changeI, updateI and removeI as the signed-in user changes.
 */
class TicketSignsActivityView : BaseActivityImpl<TicketSignsCard>(),
    TicketSignsActivityContract.View,
    UserObserver {

    companion object {
        /**
         * Used as the extra key that holds the card index to scroll to, not as an intent action.
         */
        const val ACTION_SCROLLTO = "ACTION_SCROLLTO"
        /**
         * Action string shared by the broadcast sent from onCreate and the IntentFilter in
         * onTicketSignsReceiverCommands; the two must match for the scroll to arrive.
         */
        const val COMMAND_TICKET_SIGNS_ACTIVITY = "COMAND_TEST_SIGNS_ACTIVITY"
    }

    /**
     * Total number of cards, taken from ticketsCardList.size after setData appends, or from saved
     * state; currentCount never goes past it.
     */
    private var allCount = 0

    private lateinit var receiver: BroadcastReceiver
    private lateinit var binding: ActivityTicketBinding

    private lateinit var presenter: TicketSignsActivityPresenter

    private lateinit var userHelper: UserHelperImpl


    /**
     * Cards counted as done, raised by one per set() notification of ticketsCardList and restored
     * from saved state.
     */
    private var currentCount = 0

    /**
     * Set once all cards are counted; it keeps startTimer from restarting the chronometer
     * afterwards, for example in onResume.
     */
    private var isFinished = false

    /**
     * False until listIsReady has handed the list to the adapter; startTimer does nothing before
     * that.
     */
    private var isListReady = false

    /**
     * True between startTimer and stopTimer; setTimeTicketSignsCard only stamps times while it
     * holds.
     */
    private var isTimerPlaying = false

    private var inFavourites = false

    /**
     * Kept opposite to inFavourites by fillFavourites and passed to the presenter by sendResult.
     */
    private var deleteFavourite = false

    private lateinit var cardStackLayoutManager: CardStackLayoutManager

    /**
     * Elapsed timer milliseconds to resume from: saved by stopTimer, raised by
     * continueTicketSigns, and subtracted from the current clock in startTimer.
     */
    private var timerStopTimeMS = 0L

    /**
     * Both handlers do nothing; it is only passed to BaseBottomSheet in showPurchases.
     */
    private var customClickListener =
        object : CustomClickListener {
            override fun onClick(v: View) {

            }

            override fun onLongClick(v: View) {

            }
        }

    /**
     * Stamps the card at topPosition + shift with the chronometer's elapsed whole seconds plus
     * one. This happens only while the timer runs and only if the card's time is still 0, so a
     * card keeps the first value written. Example: a base 12.3 s ago gives 12300 / 1000 + 1 = 13.
     * The value is the session's elapsed total, not the time spent on that card.
     */
    private fun setTimeTicketSignsCard(shift: Int = 0) {
        if (isTimerPlaying) {
            val position = cardStackLayoutManager.topPosition + shift
            // Checks both ends of the range; onCardSwiped passes a shift of -1, which at top
            // position 0 gives -1 and is skipped.
            if ((ticketsCardList.size > position) && (position > -1)) {
                val card = ticketsCardList[position]
                if (ticketsCardList[position].time == 0) {
                    val t = SystemClock.elapsedRealtime()
                    val tLong = ((t - binding.timerView.base) / 1000) + 1
                    val tInt = tLong.toInt()
                    if (tInt > 0) {
                        card.time = tInt
                    }
                }
            }
        }
    }

    /**
     * Order matters here. The binding is inflated before initView uses it, and initView builds the
     * presenter and card stack that setData and the restore branch rely on. Three paths follow:
     * resuming from the stats screen, restoring saved state, or asking the presenter for fresh
     * data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityTicketBinding.inflate(layoutInflater)

        setContentView(binding.root)

        initView()

        // Requires intent extras; a fresh start whose marker extra equals
        // "StatTicketsSignsFragment" is treated as a resumed session.
        if (savedInstanceState == null && intent.extras!!.getString("StatTicketsSignsFragment") == "StatTicketsSignsFragment") {

            val continueArrayListJson = intent.extras?.getString("continueArrayList")

            // Gson without a type token yields LinkedTreeMap entries, so each one is copied into a
            // new TicketSignsCard through setFrom.
            val t = Gson().fromJson(continueArrayListJson, ArrayList::class.java)
            val thirdList: ArrayList<TicketSignsCard> = arrayListOf()
            t?.let { it ->
                for (child in it) {

                    val taShow = LinkedTreeMap::class.java.cast(child!!)
                    val ticket = TicketSignsCard::class.java.getConstructor().newInstance()
                    ticket.setFrom(taShow as LinkedTreeMap<String, Any>)
                    thirdList.add(ticket)
                }
            }

            inFavourites= intent.extras!!.getBoolean("infavourites")

            setData(thirdList, inFavourites)

            // Finds the index of the first card whose answerSelects map is empty and scrolls
            // there. Example: cards with answers at 0 and 1 and none at 2 send 2. If every card
            // has answers, nothing is sent.
            if (thirdList.isNotEmpty()) {
                var topPosition = 0
                for (item: TicketSignsCard in thirdList) {
                    val map = item.answerSelects!!
                    if (map.isEmpty()) {
                        // The 500 ms delay lets onCreate finish, including registering the
                        // receiver at its end, before the broadcast goes out.
                        GlobalScope.launch(Dispatchers.IO) {
                            delay(500)
                            val intent =
                                Intent(COMMAND_TICKET_SIGNS_ACTIVITY)
                            intent.putExtra(ACTION_SCROLLTO, topPosition)
                            applicationContext.sendBroadcast(intent)
                        }

                        // Breaking right after launch keeps topPosition from being incremented
                        // before the coroutine reads the captured variable.
                        break
                    }
                    topPosition++
                }
            }
        } else {
            // Restore path: the saved list and counters are loaded first. setData(null, ...) then
            // refreshes favourites, the adapter and the estimations without appending, and the
            // stack returns to the saved top position.
            if (savedInstanceState != null) {
                onRestoreInstanceStateI(savedInstanceState)
                setData(null, inFavourites)
                cardStackLayoutManager.scrollToPosition(savedInstanceState.getInt("currentPosition"))
                presenter.viewIsReady()
            } else
                presenter.requestData()
        }

        onTicketSignsReceiverCommands()
    }


    /**
     * Registers a receiver that moves the stack to the index in the ACTION_SCROLLTO extra, which
     * defaults to 0. Before scrolling it stamps the time on the card leaving the top, then
     * rebuilds the estimations strip for the new position. An index at or beyond itemCount is
     * ignored, and any exception in the handler is only printed.
     */
    private fun onTicketSignsReceiverCommands() {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    val action = intent.action


                    if (action != null) {
                        if (action == COMMAND_TICKET_SIGNS_ACTIVITY) {
                            val topPosition = intent.getIntExtra(
                                ACTION_SCROLLTO, 0
                            )
                            if (topPosition < cardStackLayoutManager.itemCount) {
                                setTimeTicketSignsCard()
                                cardStackLayoutManager.scrollToPosition(topPosition)
                                initEstimations(topPosition)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val filter =
            IntentFilter(COMMAND_TICKET_SIGNS_ACTIVITY)
        // The receiver is not exported, so only this app's broadcasts can move the stack. It is
        // unregistered in onDestroy.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }


    /**
     * Needs the "TestsRoadSigns" extra, a JSON TrafficRulesTest that the presenter is built from,
     * and must run after binding is set. It wires listeners and the card stack through initVars
     * and subscribes to userHelper, which onDestroy undoes. With no user, it shows the sign-in
     * bar.
     */
    override fun initView() {

        super.initView()

        val json = intent.extras!!.getString("TestsRoadSigns")
        val testsRoadSigns: TrafficRulesTest = Gson().fromJson(json, TrafficRulesTest::class.java)

        val model = TicketSignsActivityModel()
        presenter = TicketSignsActivityPresenter(model, testsRoadSigns)

        initVars()

        userHelper = (application as SubApplication).userHelper
        userHelper.add(this)
        val user = userHelper.user
        if (user != null) {
            changeI(user)
        } else {
            showNotAuth()
        }


        val toolbarBinding = binding.toolbar
        toolbarBinding.typeView.text = testsRoadSigns.title
        toolbarBinding.titleView.text = ""
        presenter.attachView(this)
    }


    /**
     * Builds a new layout manager and EstimationsAdapter on every call, giving the adapter the
     * whole card list and the current index. It then scrolls the strip to the start of that
     * index's group of ten. Example: position 23 scrolls to 20, and position 9 scrolls to 0.
     */
    private fun initEstimations(position: Int) {
        val recyclerViewEstimations = binding.toolbar.recyclerViewEstimations
        recyclerViewEstimations.setHasFixedSize(true)
        val layoutManager =
            LinearLayoutManager(recyclerViewEstimations.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewEstimations.layoutManager = layoutManager
        val adapterEstimations = EstimationsAdapter(ticketsCardList, position)
        recyclerViewEstimations.adapter = adapterEstimations
        recyclerViewEstimations.scrollToPosition(position / 10 * 10)

    }


    /**
     * One listener serves all buttons; the right-swipe animation setting is built on each click
     * but used only by btnNext.
     */
    private val mOnClickListener = View.OnClickListener { view ->
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Right)
            .setDuration(Duration.Normal.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()
        when (view.id) {
            R.id.btnNext -> {
                // Next swipes the top card right and gives the strip the index one past the
                // current top; onCardSwiped rebuilds the strip again when the swipe completes.
                if (cardStackLayoutManager.topPosition < ticketsCardList.size) {
                    cardStackLayoutManager.setSwipeAnimationSetting(setting)
                    binding.container.swipe()
                    initEstimations(cardStackLayoutManager.topPosition + 1)
                }
            }
            R.id.btnFavourites -> {
                inFavourites = !inFavourites
                fillFavourites()
            }
            // Rewinds one card; onCardRewound does nothing, so the strip is refreshed here.
            R.id.btnPrevious -> {
                binding.container.rewind()
                initEstimations(cardStackLayoutManager.topPosition)
            }
            R.id.btnStop ->
                sendResult()
            R.id.btnShowPurchase -> {
                // Clicks the top card's item view, then, if that card has answers selected, flips
                // the label between the answer and question strings. Nothing happens with an empty
                // list or no top view.
                if (ticketsCardList.isNotEmpty() && cardStackLayoutManager.topView != null) {
                    val parent = binding.container
                    val holder = parent.findViewHolderForAdapterPosition(cardStackLayoutManager.topPosition)
                    holder?.itemView!!.performClick()


                    val answersSelectedResult = ticketsCardList[cardStackLayoutManager.topPosition].answersSelected()
                    if (answersSelectedResult) {
                        val showWords = if (
                            binding.stateShowTxv.text as String
                            ==
                            getString(R.string.answer)
                            ) {
                            R.string.question
                        } else {
                            R.string.answer
                        }
                        binding.stateShowTxv.setText(showWords)
                    }

                }
            }
            // Asks the main activity through a broadcast to show the chat, then leaves through
            // onBackPressed, which also sends the result.
            R.id.btnChat -> {
                val intent = Intent("Comand_MainActivity")
                intent.putExtra("ACTION_SHOW_CHAT", 5)
                sendBroadcast(intent)
                onBackPressed()
            }
            // Restarts the session by relaunching this activity with its own intent, so the same
            // extras, including any continueArrayList, are read again.
            R.id.btnRepeat -> {

                showLastMenu(false)
                startActivity(intent)
                finish()
            }
            // Asks the main activity to show the sign test stats, then leaves through
            // onBackPressed, which sends the result first.
            R.id.btnResult -> {
                val intent = Intent("Comand_MainActivity")
                intent.putExtra("ACTION_SHOW_STAT", Constants.STAT_TESTS_SIGNS)
                sendBroadcast(intent)
                onBackPressed()
            }
        }
    }


    /**
     * Must run after binding exists and before setData, which uses cardViewAdapter and
     * cardStackLayoutManager.
     */
    private fun initVars() {
        binding.container.setOnClickListener(mOnClickListener)
        binding.btnNext.setOnClickListener(mOnClickListener)
        binding.btnPrevious.setOnClickListener(mOnClickListener)
        binding.btnShowPurchase.setOnClickListener(mOnClickListener)
        binding.btnStop.setOnClickListener(mOnClickListener)
        binding.btnFavourites.setOnClickListener(mOnClickListener)
        binding.lastMenu.btnRepeat.setOnClickListener(mOnClickListener)
        binding.lastMenu.btnResult.setOnClickListener(mOnClickListener)
        binding.lastMenu.btnChat.setOnClickListener(mOnClickListener)

        cardStackLayoutManager = CardStackLayoutManager(
            this@TicketSignsActivityView,
            object : CardStackListener {
                override fun onCardDragging(direction: Direction, ratio: Float) {
                }

                // Stamps the card one before the new top and rebuilds the strip for the current
                // top; the direction cases do nothing.
                override fun onCardSwiped(direction: Direction) {
                    setTimeTicketSignsCard(-1)
                    initEstimations(cardStackLayoutManager.topPosition)
                    when (direction) {
                        Direction.Left, Direction.Right -> {
                        }
                        Direction.Top, Direction.Bottom -> {
                        }
                    }
                }

                override fun onCardRewound() {}
                override fun onCardCanceled() {}
                override fun onCardAppeared(view: View, position: Int) {}
                override fun onCardDisappeared(view: View, position: Int) {}
            })

        // Four cards are drawn, stacked from the top, with vertical scrolling turned off.
        cardStackLayoutManager.setVisibleCount(4)
        cardStackLayoutManager.setStackFrom(StackFrom.Top)
        cardStackLayoutManager.setCanScrollVertical(false)

        // Inside a card, the btnShowPurchase click needs a user. Without one, it replaces
        // authSnackbar with a bar asking to sign in for comments and shows it after showNotAuth's
        // delay. With a user, it opens the purchases sheet. The paid flag is read once here and
        // counts as false when its value is null.
        cardViewAdapter =
            TicketSignsCardViewAdapter(object :
                CustomRecyclerClickListener {
                override fun onClick(v: View, position: Int) {
                    when (v.id) {
                        R.id.btnShowPurchase -> if (userHelper.user == null) {
                            val builder = CafeBar.builder(this@TicketSignsActivityView)
                            builder.autoDismiss(false)
                            builder.content(R.string.login_access_comments)
                            builder.positiveText(R.string.sign_in)
                            builder.positiveColor(Color.WHITE)
                            builder.onPositive {
                                presenter.auth(supportFragmentManager)
                            }
                            builder.negativeText(R.string.ok)
                            builder.onNegative {
                                it.dismiss()
                            }
                            builder.floating(true)
                            authSnackbar = builder.build()
                            showNotAuth()
                        } else {
                            showPurchases()
                        }
                    }
                }

                override fun onLongClick(v: View, position: Int) {}
            }, purchasesRepository.isPaid().value ?: false)


        binding.container.itemAnimator = null
        binding.container.layoutManager = cardStackLayoutManager
        binding.container.adapter = cardViewAdapter

        // Default sign-in bar used by showNotAuth; a card click without a user may replace it with
        // the comments variant above.
        val builder = CafeBar.builder(this)
        builder.autoDismiss(false)
        builder.content(R.string.not_auth_content)
        builder.positiveText(R.string.sign_in)
        builder.positiveColor(Color.WHITE)
        builder.onPositive {
            presenter.auth(supportFragmentManager)
        }
        builder.negativeText(R.string.ok)
        builder.onNegative {
            it.dismiss()
        }
        builder.floating(true)
        authSnackbar = builder.build()

        // Only set() and inAll() react; all other list events are ignored.
        ticketsCardList.setListener(object : ObservableArrayListListener<TicketSignsCard> {
            override fun add(item: TicketSignsCard) {

            }

            override fun addAll() {


            }

            override fun remove() {


            }

            // Each set notification counts one more card as done, up to allCount; it counts calls,
            // not distinct cards. Reaching allCount marks the session finished, stops the timer
            // and swaps the stack for the end menu. Example: with allCount 20, the 20th call shows
            // the menu and later calls change nothing.
            override fun set() {
                if (currentCount < allCount) {
                    currentCount++

                    binding.toolbar.countView.text =
                        getString(
                            R.string.text_toolbar_count,
                            currentCount,
                            allCount
                        )
                    if (currentCount == allCount) {
                        isFinished = true
                        stopTimer()
                        showLastMenu(true)
                    }
                }
            }

            override fun clear() {

            }

            override fun retainAll() {

            }

            override fun removeRange() {

            }


            // Only refreshes the counter text with the current values.
            override fun inAll() {
                binding.toolbar.countView.text =
                    getString(
                        R.string.text_toolbar_count,
                        currentCount,
                        allCount
                    )
            }
        })

    }

    /**
     * Opens BaseBottomSheet with the no-op click listener, the favourites flag and a FragmentTag
     * argument of 10.
     */
    private fun showPurchases() {
        val bottomSheetFragment = BaseBottomSheet(customClickListener, inFavourites)
        val bundle = Bundle()
        bundle.putInt("FragmentTag", 10)
        bottomSheetFragment.arguments = bundle
        bottomSheetFragment.show(supportFragmentManager, bottomSheetFragment.tag)
    }

    /**
     * Shows either the end menu or the card stack, never both; INVISIBLE keeps each one's layout
     * space.
     */
    private fun showLastMenu(show: Boolean) {
        if (show) {
            binding.lastMenu.root.visibility = View.VISIBLE
            binding.container.visibility = View.INVISIBLE
        } else {
            binding.lastMenu.root.visibility = View.INVISIBLE
            binding.container.visibility = View.VISIBLE
        }
    }


    /**
     * Appends cards, skipping this when the list is null as on restore, and sets allCount to the
     * list's full size, so a second non-null call counts both batches. It then re-reads
     * continueArrayList from the intent on every call. A non-empty list sets the resume time
     * through continueTicketSigns; otherwise the list is marked ready directly. Both paths end in
     * listIsReady, and the strip is then rebuilt for the current top.
     */
    override fun setData(whiteTicketSigns: List<TicketSignsCard>?, favourites: Boolean) {
        if (whiteTicketSigns != null) {
            ticketsCardList.addAll(whiteTicketSigns)
            allCount = ticketsCardList.size
            binding.toolbar.countView.text = getString(
                R.string.text_toolbar_count,
                currentCount,
                allCount
            )
        }

        inFavourites = favourites
        fillFavourites()

        updateBadgeView()

        var thirdList: ArrayList<TicketSignsCard> = arrayListOf()

        val continueArrayListJson = intent.extras?.getString("continueArrayList")

        val t = Gson().fromJson(continueArrayListJson, ArrayList::class.java)
        val thirdLisL: ArrayList<TicketSignsCard> = arrayListOf()
        t?.let { it ->
            for (child in it) {

                val taShow = LinkedTreeMap::class.java.cast(child!!)
                val ticket = TicketSignsCard::class.java.getConstructor().newInstance()
                ticket.setFrom(taShow as LinkedTreeMap<String, Any>)
                thirdLisL.add(ticket)
            }
        }

        thirdList = thirdLisL


        if (thirdList.isNotEmpty())
            continueTicketSigns(thirdList)
        else
            listIsReady()
        initEstimations(cardStackLayoutManager.topPosition)
    }



    /**
     * Sets the resume time to the largest stored time, in ms, among resumed cards whose question
     * matches a card in ticketsCardList, keeping timerStopTimeMS if it is already larger. It then
     * adds one second. Example: matched times of 5 and 12 s from a start of 0 give 13000 ms. Cards
     * without a match add nothing.
     */
    private fun continueTicketSigns(continueArrayList: ArrayList<TicketSignsCard>){
        for (item in continueArrayList) {
            val ticket = item
            for (mticket1 in ticketsCardList) {
                if (mticket1 != null && ticket.question == mticket1.question) {
                    if (timerStopTimeMS < ticket.time * 1000L) {
                        timerStopTimeMS = ticket.time * 1000L
                    }
                    break
                }
            }
        }
        timerStopTimeMS += 1000L
        listIsReady()
    }


    /**
     * Passes the same list object to the adapter, unlocks startTimer and tells the presenter the
     * view is ready.
     */
    private fun listIsReady() {
        cardViewAdapter.setObjectsList(ticketsCardList as ArrayList<Any?>)
        isListReady = true
        presenter.viewIsReady()
    }

    /**
     * The bar shown is whichever authSnackbar holds when the 2 s delay ends.
     */
    override fun showNotAuth() {

        GlobalScope.launch {
            delay(2000)
            authSnackbar.show()
        }
    }

    /**
     * Sets the chronometer base back by timerStopTimeMS so it resumes from the stored elapsed
     * time; for example, 13000 ms shows 0:13 at once. It does nothing while running, after
     * finishing, or before the list is ready.
     */
    override fun startTimer() {
        if (!isTimerPlaying && !isFinished && isListReady) {
            binding.timerView.base = SystemClock.elapsedRealtime() - timerStopTimeMS
            binding.timerView.start()
            isTimerPlaying = true
        }
    }

    /**
     * Stores the elapsed milliseconds so the next startTimer resumes from them.
     */
    override fun stopTimer() {
        if (isTimerPlaying) {
            binding.timerView.stop()
            timerStopTimeMS = SystemClock.elapsedRealtime() - binding.timerView.base
            isTimerPlaying = false
        }
    }

    /**
     * Reads the keys written by onSaveInstanceState; the card list is stored as a Parcelable and
     * appended to ticketsCardList.
     */
    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
        allCount = savedInstanceState.getInt("allCount")
        currentCount = savedInstanceState.getInt("currentCount")
        ticketsCardList.addAll(
            savedInstanceState.getParcelable<Parcelable>("TicketSignsCardList") as ArrayList<TicketSignsCard>
        )
        timerStopTimeMS = savedInstanceState.getLong("timerStopTimeMS")
        inFavourites = savedInstanceState.getBoolean("inFavourites",false)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // currentPosition is read back in onCreate for scrollToPosition, not in
        // onRestoreInstanceStateI.
        savedInstanceState.putInt("currentPosition", cardStackLayoutManager.topPosition)
        savedInstanceState.putInt("allCount", allCount)
        savedInstanceState.putInt("currentCount", currentCount)
        savedInstanceState.putLong("timerStopTimeMS", timerStopTimeMS)
        savedInstanceState.putParcelable("TicketSignsCardList", ticketsCardList as Parcelable)
        savedInstanceState.putBoolean("inFavourites", inFavourites)
        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * The timer runs only while the activity is resumed; pausing stores the elapsed time for
     * onResume to pick up.
     */
    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    override fun onResume() {
        super.onResume()
        startTimer()
    }

    /**
     * Stamps the top card's time first so the card on screen carries its time, then hands the
     * presenter the reduced copies with both favourites flags.
     */
    private fun sendResult() {
        setTimeTicketSignsCard()

        presenter.finishTicketSigns(object : ArrayList<TicketSignsCard>() {
            init {
                // Blanks the text fields of every answered card and drops every unanswered one, on
                // copies of the cards in the list handed to the presenter, so ticketsCardList keeps
                // the shown cards as they are.
                val gson = Gson()
                ticketsCardList.forEach { add(gson.fromJson(gson.toJson(it), TicketSignsCard::class.java)) }
                reduceDataTicketSignsCardList(this)
            }
        },inFavourites,deleteFavourite)
    }


    /**
     * Back always sends the result before closing; the chat and result buttons also go through
     * here.
     */
    override fun onBackPressed() {
        sendResult()
        super.onBackPressed()
    }

    /**
     * A signed-in user reaches the presenter and hides the sign-in bar.
     */
    override fun changeI(user: User) {
        presenter.changeI(user)
        hideNotAuth()
    }

    override fun updateI(user: User) {
        presenter.updateI(user)
    }

    override fun removeI() {
        presenter.removeI()
    }

    private fun updateCurrentStatTicketSignss() {// broadcasts that the current ticket signs stat has changed
        val intent = Intent("ACTION_UPDATE_CURRENT_STAT_TICKETS_SIGNS")
        val bundle = Bundle()
        // The "TicketSigns" extra is copied as is from this activity's intent; a missing value is
        // forwarded as null.
        bundle.putString("TicketSigns", getIntent().extras!!.getString("TicketSigns"))
        intent.putExtras(bundle)
        applicationContext.sendBroadcast(intent)
    }

    /**
     * Sends the stat update first, then unregisters the receiver and the user observer and
     * detaches the presenter, undoing the registrations made in onCreate and initView.
     */
    override fun onDestroy() {
        updateCurrentStatTicketSignss()
        unregisterReceiver(receiver)
        userHelper.remove(this)
        presenter.detachView()
        Glide.get(this).clearMemory()
        super.onDestroy()
    }

    /**
     * Shows the trash icon while the test is in favourites and the add icon otherwise;
     * deleteFavourite is always set to the opposite of inFavourites.
     */
    private fun fillFavourites() {
        if (inFavourites) {
            binding.btnFavourites.setImageResource(R.drawable.ic_trash_32dp)
            binding.txvInFavourites.setText(R.string.title_from_favourites)
            deleteFavourite = false
        } else {
            binding.btnFavourites.setImageResource(R.drawable.ic_favourites_48dp)
            binding.txvInFavourites.setText(R.string.to_favourites)
            deleteFavourite = true
        }
    }

    /**
     * Blanks the question, image, comment and answers of answered cards and removes unanswered
     * ones in place. The index advances only when a card is kept, because a removal shifts the
     * next card into the same slot. Example: [answered, unanswered, answered] keeps items 0 and 2
     * and ends with two cards.
     */
    private fun reduceDataTicketSignsCardList(ticketSignsCardList: ArrayList<TicketSignsCard>) {
        var i = 0
        while (i < ticketSignsCardList.size) {
            if (ticketSignsCardList[i].answersSelected()) {
                ticketSignsCardList[i].question = ""
                ticketSignsCardList[i].img = ""
                ticketSignsCardList[i].comment = ""
                ticketSignsCardList[i].answers = arrayOf()
                i++
            }else{
                ticketSignsCardList.remove(ticketSignsCardList[i])
            }
        }
    }


    /**
     * Has no body; setData calls it.
     */
    private fun updateBadgeView() {}
}
