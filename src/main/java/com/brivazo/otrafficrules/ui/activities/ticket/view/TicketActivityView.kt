/*
 * Runs one test ticket as a stack of swipeable question cards, tracking progress, the time spent
 * per card and whether the ticket is in favourites. onCreate inflates the binding and calls
 * initView, which builds the presenter, card stack, adapters and list listener. The cards then
 * come from one of three sources: a continued ticket sent as JSON in the intent, the saved
 * instance state, or presenter.requestData. ticketsCardList is the shared state behind the card
 * adapter, the estimations strip and the counter, and its set listener ends the test. The timer
 * runs only between onResume and onPause, keeping elapsed milliseconds in timerStopTimeMS. Leaving
 * through back or stop passes trimmed copies of the answered cards to presenter.finishTicket.
 */
package com.brivazo.otrafficrules.ui.activities.ticket.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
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
import com.brivazo.otrafficrules.objects.TicketCard
import com.brivazo.otrafficrules.objects.TrafficRulesTest
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.application.SubApplication
import com.brivazo.otrafficrules.stuff.baseMVP.BaseActivityImpl
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayListListener
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.UserObserver.UserObserver
import com.brivazo.otrafficrules.stuff.recyclerView.CustomClickListener
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.ticket.model.TicketActivityModel
import com.brivazo.otrafficrules.ui.activities.ticket.presenter.TicketActivityPresenter
import com.brivazo.otrafficrules.ui.activities.ticket.stuff.EstimationsAdapter
import com.brivazo.otrafficrules.ui.activities.ticket.stuff.TicketActivityContract
import com.brivazo.otrafficrules.ui.activities.ticket.stuff.TicketCardViewAdapter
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

class TicketActivityView : BaseActivityImpl<TicketCard>(), UserObserver, TicketActivityContract.View {

    private lateinit var presenter: TicketActivityPresenter
    lateinit var userHelper: UserHelperImpl

    companion object {
        //Comands
        const val COMMAND_TICKETACTIVITY = "Comand_TicketActivity"
        const val ACTION_SCROLLTO = "ACTION_SCROLLTO"
    }

    /**
     * One handler for the toolbar, navigation and last-menu buttons, which initVars attaches.
     * Every branch runs only while the binding exists. The swipe setting is built on each click
     * but used only by the next button.
     */
    private val mOnClickListener = View.OnClickListener { view ->
        binding?.let {
            val setting = SwipeAnimationSetting.Builder()
                .setDirection(Direction.Right)
                .setDuration(Duration.Normal.duration)
                .setInterpolator(AccelerateInterpolator())
                .build()
            when (view.id) {
                R.id.btnResult -> {
                    // Tells the main screen to show statistics, then leaves through onBackPressed,
                    // which also sends the result.
                    val intent = Intent("Comand_MainActivity")
                    intent.putExtra("ACTION_SHOW_STAT", 1)
                    sendBroadcast(intent)
                    onBackPressed()
                }

                // Relaunches this activity with its own intent to repeat the ticket. finish does
                // not go through onBackPressed, so no result is sent on this path.
                R.id.btnRepeat -> {
                    showLastMenu(false)
                    startActivity(intent)
                    finish()
                }

                R.id.btnChat -> {
                    val intent = Intent("Comand_MainActivity")
                    intent.putExtra("ACTION_SHOW_CHAT", 5)
                    sendBroadcast(intent)
                    onBackPressed()
                }

                R.id.btnNext -> {
                    // The swipe is animated to the right. The estimations are built for
                    // topPosition + 1, the card that becomes current, and onCardSwiped rebuilds
                    // them once the swipe has finished.
                    if (cardStackLayoutManager.topPosition < ticketsCardList.size) {
                        cardStackLayoutManager.setSwipeAnimationSetting(setting)
                        it.container.swipe()

                        initEstimations(cardStackLayoutManager.topPosition + 1)
                    }
                }

                R.id.btnPrevious -> {
                    it.container.rewind()

                    initEstimations(cardStackLayoutManager.topPosition)
                }

                R.id.btnStop -> {
                    // Only sends the result. The activity stays open, unlike btnResult and
                    // btnChat, which also go back.
                    sendResult()
                }

                R.id.btnShowPurchase -> {
                    // Clicks the top card's own view, then flips the label between the answer and
                    // question strings. The flip happens only if that card already has selected
                    // answers.
                    if (ticketsCardList.isNotEmpty()) {
                        if (cardStackLayoutManager.topView != null) {
                            it.container.findViewHolderForAdapterPosition(cardStackLayoutManager.topPosition)?.itemView!!.performClick()
                            if (ticketsCardList[cardStackLayoutManager.topPosition].answerSelects!!.isNotEmpty()) {
                                it.stateShowTxv.setText(if (it.stateShowTxv.text as String == this@TicketActivityView.getString(R.string.answer)) R.string.question else R.string.answer)
                            }
                        }
                    }
                }

                R.id.btnFavourites -> {
                    // deleteFavourite always ends up as the opposite of inFavourites. Both flags
                    // are passed to finishTicket.
                    inFavourites = !inFavourites
                    if (inFavourites) {
                        it.btnFavourites.setImageResource(R.drawable.ic_trash_32dp)
                        it.txvInFavourites.setText(R.string.title_from_favourites)
                    } else {
                        it.btnFavourites.setImageResource(R.drawable.ic_favourites_48dp)
                        it.txvInFavourites.setText(R.string.to_favourites)
                    }
                    deleteFavourite = !inFavourites
                }
            }
        }
    }
    /**
     * Alternative click handling with the same favourite toggling. Here btnStop goes back, which
     * also sends the result, and btnPreviousCard hides the last menu before rewinding.
     */
    var customClickListener: CustomClickListener = object : CustomClickListener {
        override fun onClick(view: View) {
            binding?.let {
                when (view.id) {
                    R.id.btnPreviousCard -> {
                        it.lastMenu.root.visibility = View.INVISIBLE
                        it.container.rewind()
                    }

                    R.id.btnStop -> {
                        onBackPressed()
                    }

                    R.id.btnFavourites -> {
                        inFavourites = !inFavourites
                        deleteFavourite = !inFavourites
                    }
                }
            }
        }

        override fun onLongClick(view: View) {

        }

    }

    private lateinit var cardStackLayoutManager : CardStackLayoutManager

    /**
     * allCount is the number of cards loaded. currentCount grows by one on each set event from the
     * list, up to allCount.
     */
    private var allCount = 0
    private var currentCount = 0
    /**
     * Set by listIsReady. startTimer does nothing until it is true.
     */
    private var isListReady = false

    /**
     * Elapsed milliseconds at the last stop, or preset from a continued ticket. startTimer resumes
     * counting from this value.
     */
    private var timerStopTimeMS = 0L
    private var isTimerPlaying = false

    /**
     * Set once every card has been counted, after which startTimer no longer restarts the timer.
     */
    private var isFinished = false

    private lateinit var ticketReceiver: BroadcastReceiver

    private var binding : ActivityTicketBinding? = null

    /**
     * inFavourites is always set to the opposite of the wanted value and then flipped by
     * performClick on btnFavourites. This way the icon and caption are updated as well.
     */
    private var inFavourites = false
    private var deleteFavourite = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTicketBinding.inflate(layoutInflater)

        setContentView(binding?.root)

        initView()

        // The first source is a continued ticket from the statistics screen. The intent must carry
        // extras here, or the !! throws.
        if (savedInstanceState == null && intent.extras!!.getString("StatTicketsFragment") == "StatTicketsFragment") {
            // Gson turns the JSON array into a list of maps, and each map fills a new TicketCard
            // through setFrom.
            var continueArrayList =
                Gson().fromJson(intent.extras?.getString("continueArrayList"), ArrayList::class.java) as ArrayList<LinkedTreeMap<String, Any>>?
            val cardArrayList = ArrayList<TicketCard>()
            if (continueArrayList != null) {
                for (map in continueArrayList) {
                    val sb = TicketCard::class.java.getConstructor().newInstance()
                    sb.setFrom(map)
                    cardArrayList.add(sb)
                }
            }
            // The negation cancels out the flip done by performClick, so the final flag equals the
            // infavourites extra. When that extra is absent, getBoolean gives false.
            inFavourites = !(intent.extras?.getBoolean("infavourites") ?: true)
            binding?.btnFavourites?.performClick()

            setData(cardArrayList, inFavourites)

            //прокручиваем к первому неотвеченному вопросу
            if (cardArrayList.isNotEmpty()) {
                // Only the first card with no selected answers is used, because of the break. The
                // broadcast is delayed in a coroutine because the receiver is registered only at
                // the end of onCreate.
                for ((i, ticket) in cardArrayList.withIndex()) {
                    if (ticket.answerSelects!!.isEmpty()) {
                        GlobalScope.launch(Dispatchers.IO) {
                            delay(500)
                            val intent = Intent(COMMAND_TICKETACTIVITY)
                            intent.putExtra(ACTION_SCROLLTO, i)
                            applicationContext.sendBroadcast(intent)
                        }
                        break
                    }
                }
            }
        } else if (savedInstanceState != null) {
            // Restore path: the cards come from the bundle, so setData is given null and only
            // refreshes the continue data and estimations.
            onRestoreInstanceStateI(savedInstanceState)

            setData(null, inFavourites)

            // Returns to the card that was on top when the state was saved, under the
            // currentPosition key written in onSaveInstanceState.
            cardStackLayoutManager.scrollToPosition(savedInstanceState.getInt("currentPosition"))

            presenter.viewIsReady()
        } else {
            presenter.requestData()
        }
        onTicketReceiverCommands()
    }

    /**
     * Writes the seconds spent on a card, once, while the timer runs. delta is added to
     * topPosition: it is 0 for the current card and -1 after a swipe, when topPosition already
     * points at the next card.
     */
    private fun setTimeTicketCard(delta:Int = 0) {
        //записываем текущее время на карточке, с которой уходим
        binding?.let {
            if (isTimerPlaying) {
                val previousCardPosition = cardStackLayoutManager.topPosition + delta
                // Positions outside 0 to size - 1 are ignored, so a swipe past the last card
                // records nothing.
                if (ticketsCardList.size > previousCardPosition && previousCardPosition > -1) {
                    val ticketPrev = ticketsCardList[previousCardPosition]
                    //если время еще не записано
                    if (ticketsCardList[previousCardPosition].time == 0) {
                        // The timer base is now minus the elapsed time. For example, 4500 ms
                        // elapsed gives 4500 / 1000 + 1 = 5 seconds, so any card that was visited
                        // counts at least one second.
                        val timeInSeconds =
                            ((SystemClock.elapsedRealtime() - binding!!.timerView.base) / 1000 + 1).toInt()
                        if (timeInSeconds > 0) {
                            ticketPrev.time = timeInSeconds
                        }
                    }
                }
            }
        }
    }

    private fun onTicketReceiverCommands() {
        // Handles scroll requests, including the delayed one sent from onCreate. Out-of-range
        // positions are dropped, and any exception is only printed.
        ticketReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    val action = intent.action
                    //берем информацию по активности
                    if (action != null) {
                        if (action == COMMAND_TICKETACTIVITY) {
                            val scrollTo = intent.getIntExtra(ACTION_SCROLLTO, 0)

                            if (scrollTo >= 0 && scrollTo < cardStackLayoutManager.itemCount) {
                                // The time is recorded on the card being left before the stack
                                // jumps, because afterwards topPosition points at the new card.
                                setTimeTicketCard()

                                //показываем текущую карточку
                                cardStackLayoutManager.scrollToPosition(scrollTo)

                                initEstimations(scrollTo)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val filter = IntentFilter(COMMAND_TICKETACTIVITY)
        // Not exported: the broadcast sent through applicationContext comes from this app and is
        // still delivered; it is unregistered in onDestroy.
        ContextCompat.registerReceiver(this, ticketReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun initView() {
        super.initView()

        val gson = Gson()

        // The Ticket extra is required. It is the JSON of the test, and the presenter is built
        // from it.
        val trafficRulesTest = gson.fromJson(intent.extras!!.getString("Ticket"), TrafficRulesTest::class.java)

        val category = intent.getStringExtra("Category")

        val ticketActivityModel = TicketActivityModel()
        presenter = TicketActivityPresenter(ticketActivityModel, trafficRulesTest!!)

        // initVars must run before the user check, because showNotAuth shows the snackbar that
        // initVars creates.
        initVars()

        userHelper = (application as SubApplication).userHelper
        // Registers this activity as a user observer so that changeI, updateI and removeI are
        // called. It is removed again in onDestroy.
        userHelper.add(this)

        val user = userHelper.getUser()
        if (user != null) {
            changeI(user)
        } else {
            showNotAuth()
        }

        binding?.let {
            var title = getString(R.string.title_ticket)
            // The title view shows an apostrophe followed by the part of the category after its
            // first apostrophe. For example, "Category 'B'" becomes "'B'". With no apostrophe, the
            // whole category is kept.
            title += trafficRulesTest.title
            it.toolbar.typeView.text = title
            it.toolbar.titleView.text = "'${category?.substringAfter("'")}"

            // The presenter is attached only while the binding exists, after the list and
            // listeners are set up.
            presenter.attachView(this)
        }
    }

//Вывод всех оценок и где сейчас находимся
    private fun initEstimations(position: Int) {
        // Rebuilds the layout manager and adapter on every call, so the strip always shows the
        // current answers and the marked position.
        binding?.let {
            it.toolbar.recyclerViewEstimations.setHasFixedSize(true)


            it.toolbar.recyclerViewEstimations.layoutManager =
                LinearLayoutManager(
                    it.toolbar.recyclerViewEstimations.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

            it.toolbar.recyclerViewEstimations.adapter = EstimationsAdapter(ticketsCardList, position)

            // Integer division rounds down to a multiple of ten. For example, position 23 scrolls
            // the strip to 20.
            var itemForScroll = position/10 * 10
            it.toolbar.recyclerViewEstimations.scrollToPosition(itemForScroll)
        }
    }

    fun initVars() {
        binding?.let {
            it.container.setOnClickListener( mOnClickListener )
            it.btnNext.setOnClickListener( mOnClickListener )
            it.btnPrevious.setOnClickListener( mOnClickListener )
            it.btnShowPurchase.setOnClickListener( mOnClickListener )
            it.btnStop.setOnClickListener( mOnClickListener )
            it.btnFavourites.setOnClickListener( mOnClickListener )
            it.lastMenu.btnRepeat.setOnClickListener(mOnClickListener)
            it.lastMenu.btnResult.setOnClickListener(mOnClickListener)
            it.lastMenu.btnChat.setOnClickListener(mOnClickListener)

            // The card adapter is told, once at creation, whether the app is paid. A missing value
            // counts as not paid.
            setCardViewAdapter(
                TicketCardViewAdapter(
                    object : CustomRecyclerClickListener {
                        override fun onClick(view: View, position: Int) {
                            when (view.id) {
                                R.id.btnShowPurchase -> {
                                    // Without a user, the snackbar is rebuilt with the comments
                                    // text and shown after the usual delay. Otherwise the
                                    // purchases sheet opens.
                                    if (userHelper.getUser() == null) {
                                        authSnackbar = CafeBar.builder(this@TicketActivityView)
                                            .autoDismiss(false)
                                            .content(R.string.login_access_comments)
                                            .positiveText(R.string.sign_in)
                                            .positiveColor(Color.WHITE)
                                            .onPositive{
                                                presenter.auth(supportFragmentManager)
                                            }
                                            .negativeText(R.string.ok)
                                            .onNegative { dialog ->
                                                // Negative click listener.

                                                dialog.dismiss()
                                            }
                                            .floating(true)
                                            .build()
                                        showNotAuth()
                                    } else {
                                        showPurchases()
                                    }
                                }
                            }

                        }

                        override fun onLongClick(view: View, position: Int) {

                        }
                    },
                    purchasesRepository.isPaid().value ?: false
                )
            )
            // Only the swipe callback does work. It stores the time of the card just left and
            // refreshes the estimations.
            cardStackLayoutManager = CardStackLayoutManager(this, object : CardStackListener {
                override fun onCardDragging(direction: Direction, ratio: Float) {
                }

                override fun onCardSwiped(direction: Direction) {
                    //обновление таймера текущей карты

                    setTimeTicketCard(-1)

                    //обновление списка оценок по виденным карточкам

                    initEstimations(cardStackLayoutManager.topPosition)

                    when (direction) {
                        Direction.Right ->
                            Direction.Right
                        Direction.Left ->
                            Direction.Left
                        else -> {}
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

            })
            cardStackLayoutManager.apply {
                // Four cards are visible, stacked from the top, and vertical swipes are disabled,
                // so cards move only sideways.
                setVisibleCount(4)
                setStackFrom(StackFrom.Top)
                setCanScrollVertical(false)
            }

            it.container.itemAnimator = null
            it.container.layoutManager = cardStackLayoutManager
            it.container.adapter = cardViewAdapter

            // The default sign-in snackbar. It stays until dismissed, and its positive button
            // starts presenter.auth.
            authSnackbar = CafeBar.builder(this)
                .autoDismiss(false)
                .content(R.string.not_auth_content)
                .positiveText(R.string.sign_in)
                .positiveColor(Color.WHITE)
                .onPositive{
                    presenter.auth(supportFragmentManager)
                }
                .negativeText(R.string.ok)
                .onNegative { dialog ->
                    // Negative click listener.

                    dialog.dismiss()
                }
                .floating(true)
                .build()

            ticketsCardList.setListener(object : ObservableArrayListListener<TicketCard> {

                // Each set event counts one answered card while currentCount is below allCount.
                // For example, with allCount 20, the 20th event stops the timer, marks the test
                // finished and shows the last menu.
                override fun set() {
                    if (currentCount < allCount) {
                        currentCount++

                        binding!!.toolbar.countView.text =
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
                override fun add(item: TicketCard) {
                }

                override fun addAll() {
                }

                override fun clear() {
                }

                override fun retainAll() {
                }

                override fun remove() {
                }

                override fun removeRange() {
                }

                // Refreshes the counter text without changing either count.
                override fun inAll() {
                    binding!!.toolbar.countView.text =
                        getString(R.string.text_toolbar_count, currentCount, allCount)
                }
            })
        }
    }

    /**
     * The last menu and the card stack are never both visible; the shown one replaces the other.
     */
    private fun showLastMenu(show: Boolean) {
        binding?.let {
            if (show) {
                it.lastMenu.root.visibility = View.VISIBLE
                it.container.visibility = View.INVISIBLE
            } else {
                it.lastMenu.root.visibility = View.INVISIBLE
                it.container.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Cards are added only when a list is given. The continue extras are read again after that. On
     * the statistics path this is the same list that onCreate already loaded, and it is used here
     * to preset the timer.
     */
    override fun setData(cardArrayList: List<TicketCard>?, favourites: Boolean) {
        if (cardArrayList != null) {
            binding?.let {
                ticketsCardList.addAll(cardArrayList)

                // allCount is the whole list size after adding, including cards that were already
                // present.
                allCount = ticketsCardList.size

                binding!!.toolbar.countView.text =
                    getString(R.string.text_toolbar_count, currentCount, allCount)

                inFavourites = !favourites

                binding?.btnFavourites?.performClick()
            }
        }

        updateBadgeView()

        val continueArrayList =
            Gson().fromJson(intent.extras?.getString("continueArrayList"), ArrayList::class.java) as ArrayList<LinkedTreeMap<String, Any>>?
        val continueCardList = ArrayList<TicketCard>()
        if (continueArrayList != null) {
            for (map in continueArrayList) {
                val sb = TicketCard::class.java.getConstructor().newInstance()
                sb.setFrom(map)
                continueCardList.add(sb)
            }
        }

        // Either way, listIsReady runs, giving the adapter its list and telling the presenter that
        // the view is ready.
        if (continueCardList.isNotEmpty()) {
            continueTicket(continueCardList)
        } else {
            listIsReady()
        }

        // This runs after the list is handed over, so the strip shows the top card.
        initEstimations(cardStackLayoutManager.topPosition)
    }

    /**
     * Cards are matched by question text. The timer preset becomes the largest saved time among
     * the matches, plus one second. For example, times of 12 and 30 seconds give 31000 ms.
     */
    private fun continueTicket(continueArrayList: List<TicketCard>) {
        for (continueCard in continueArrayList) {
            for (questionId in ticketsCardList) {
                // break stops at the first card with the same question, so each continued card is
                // counted at most once.
                if (questionId != null && continueCard!!.question == questionId.question) {
                    if (timerStopTimeMS < (continueCard!!.time * 1000)) {
                        timerStopTimeMS = (continueCard!!.time * 1000).toLong()
                    }
                    break
                }
            }
        }

        //время + 1 секунда
        timerStopTimeMS += 1000

        listIsReady()
    }

    private fun listIsReady() {
        cardViewAdapter.setObjectsList(ticketsCardList)
        isListReady = true
        presenter.viewIsReady()
    }

    override fun showNotAuth() {
        // Waits two seconds in a coroutine, then shows whichever auth snackbar was built last.
        GlobalScope.launch {
            delay(2000)

            authSnackbar.show()
        }
    }

    override fun startTimer() {
        // Starts only once, only before the end, and only after the list is ready. The base is
        // moved back by timerStopTimeMS, so counting resumes from the saved value.
        if (!isTimerPlaying && !isFinished  && isListReady) {
            binding?.let {
                it.timerView.base = SystemClock.elapsedRealtime() - timerStopTimeMS
                it.timerView.start()

                isTimerPlaying = true
            }
        }
    }

    override fun stopTimer() {
        if (isTimerPlaying) {
            binding?.let {
                it.timerView.stop()
                // Keeps the elapsed milliseconds so that a later startTimer or a saved state can
                // continue from them.
                timerStopTimeMS = SystemClock.elapsedRealtime() - it.timerView.base
                isTimerPlaying = false
            }
        }
    }

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {

        // Reads the keys written in onSaveInstanceState. The card list must be present, or the !!
        // throws.
        allCount = savedInstanceState.getInt("allCount")
        currentCount = savedInstanceState.getInt("currentCount")

        ticketsCardList.addAll((savedInstanceState.getParcelable("ticketsCardList") as List<TicketCard?>?)!!)

        timerStopTimeMS = savedInstanceState.getLong("timerStopTimeMS")

        // Restored directly without a click, so the favourites icon is not updated here.
        inFavourites = savedInstanceState.getBoolean("inFavourites", false)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {

        // The top card position is saved here and read back by onCreate to scroll the stack.
        savedInstanceState.putInt("currentPosition", cardStackLayoutManager.topPosition)

        savedInstanceState.putInt("allCount", allCount)
        savedInstanceState.putInt("currentCount", currentCount)

        savedInstanceState.putLong("timerStopTimeMS", timerStopTimeMS)

        // The list is stored as a single Parcelable and read back by onRestoreInstanceStateI.
        savedInstanceState.putParcelable("ticketsCardList", ticketsCardList)

        savedInstanceState.putBoolean("inFavourites", inFavourites)

        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * Pausing stops the timer, and resuming restarts it through the guards in startTimer.
     */
    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    override fun onResume() {
        super.onResume()
        startTimer()
    }

    private fun sendResult() {
        // Records the time of the top card before the list is copied.
        setTimeTicketCard()

        // The list passed on is a fresh ArrayList of copies, trimmed after copying, so the shown
        // cards keep their content.
        presenter.finishTicket(object : ArrayList<TicketCard>() {
            init {
                val gson = Gson()
                ticketsCardList.forEach { add(gson.fromJson(gson.toJson(it), TicketCard::class.java)) }
                reduceDataTicketCardList(this)
            }
        },inFavourites,deleteFavourite)
    }

    override fun onBackPressed() {
        // Every back press first passes the result to the presenter.
        sendResult()

        super.onBackPressed()
    }

    override fun changeI(user: User) {
        presenter.changeI(user)
        // A signed-in user hides the auth snackbar.
        hideNotAuth()
    }

    override fun updateI(user: User) {
        presenter.updateI(user)
    }

    override fun removeI() {
        presenter.removeI()
    }

    private fun updateBadgeView() {
    }

    /**
     * Sent when the screen is destroyed, with the same Ticket JSON this activity received.
     */
    private fun updateCurrentStatTickets() {
        val intent = Intent("ACTION_UPDATE_CURRENT_STAT_TICKETS")

        val b = Bundle().apply {
            putString("Ticket", this@TicketActivityView.intent.extras!!.getString("Ticket"))
        }
        intent.putExtras(b)

        applicationContext.sendBroadcast(intent)
    }

    override fun onDestroy() {
        // The broadcast goes out before the receiver and observer are removed and the presenter is
        // detached.
        updateCurrentStatTickets()

        unregisterReceiver(ticketReceiver)

        userHelper.remove(this)

        presenter.detachView()

        Glide.get(this).clearMemory()

        super.onDestroy()
    }

    /**
     * Keeps only the cards that have selected answers and blanks their text fields. For example,
     * answered, unanswered, answered leaves two blanked cards. i advances only when a card is
     * kept, because a removal shifts the next card into the same index.
     */
    private fun reduceDataTicketCardList(ticketCardList: ArrayList<TicketCard>) {
        var i = 0
        while (i < ticketCardList.size) {
            if (ticketCardList[i].answerSelects!!.isNotEmpty()) {
                ticketCardList[i].question = ""
                ticketCardList[i].img = ""
                ticketCardList[i].comment = ""
                ticketCardList[i].answers = emptyArray()
                i++
            } else {
                ticketCardList.remove(ticketCardList[i])
            }
        }
    }

    /**
     * Opens a bottom sheet with a listener that does nothing on clicks and a FragmentTag argument
     * of 10.
     */
    private fun showPurchases() {
        val bottomSheet = BaseBottomSheet(object : CustomClickListener {
            override fun onClick(view: View) {

            }

            override fun onLongClick(view: View) {

            }

        }, false)
        val b = Bundle().apply {
            this.putInt("FragmentTag", 10)
        }
        bottomSheet.arguments = b
        bottomSheet.show(
            supportFragmentManager,
            bottomSheet.tag
        )
    }
}
