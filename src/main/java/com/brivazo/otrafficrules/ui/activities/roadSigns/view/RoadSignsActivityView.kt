/*
 * Runs a swipe-through quiz over a deck of road sign cards. A swipe or button press to the right
 * files the top card in acceptList and one to the left files it in rejectList, while badges, a
 * position counter and a chronometer follow along. The deck comes from the presenter, from saved
 * instance state, or from a JSON progress list in the launch intent, in which case already sorted
 * cards are taken out first. downButtonList records which list got each card, so a rewind can take
 * it back out of the right one. The timer follows onResume and onPause and keeps its elapsed time
 * in timerStopTimeMS between runs. Both lists reach the presenter through sendResult on back,
 * repeat, result or chat.
 */
package com.brivazo.otrafficrules.ui.activities.roadSigns.view

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.danimahardhika.cafebar.CafeBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.databinding.ActivityRoadSignsBinding
import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.RoadSigns
import com.brivazo.otrafficrules.objects.RoadSignsCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.application.SubApplication
import com.brivazo.otrafficrules.stuff.baseMVP.BaseActivityImpl
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayList
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayListListener
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.UserObserver.UserObserver
import com.brivazo.otrafficrules.stuff.recyclerView.CustomClickListener
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.roadSigns.model.RoadSignsActivityModel
import com.brivazo.otrafficrules.ui.activities.roadSigns.presenter.RoadSignsActivityPresenter
import com.brivazo.otrafficrules.ui.activities.roadSigns.stuff.RoadSignsActivityContract
import com.brivazo.otrafficrules.ui.activities.roadSigns.stuff.RoadSignsCardViewAdapter
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp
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
 * Acts as the view of RoadSignsActivityPresenter and as a UserObserver registered with the
 * application's userHelper, so login changes reach the presenter through changeI, updateI and
 * removeI.
 */
@SuppressLint("NotifyDataSetChanged", "SetTextI18n")
class RoadSignsActivityView : BaseActivityImpl<RoadSignsCard>(), RoadSignsActivityContract.View,
    UserObserver {
    /**
     * COMMAND_SIGNSACTIVITY is the broadcast action handled by signsReceiver, and ACTION_SCROLLTO
     * is its int extra holding the target deck index; ACCEPT and REJECT are the values stored in
     * RoadSignsCard.type, where 0 marks a card not answered yet.
     */
    companion object {
        const val COMMAND_SIGNSACTIVITY = "COMMAND_SIGNSACTIVITY"
        const val ACTION_SCROLLTO = "ACTION_SCROLLTO"
        const val ACCEPT = 1
        const val REJECT = 2
    }

    /**
     * Favourites state handed to the presenter in sendResult; the btnFavourites toggle keeps
     * deleteFavourite the inverse of inFavourites, so starting from false/false one toggle gives
     * true/false and a second gives false/true.
     */
    private var inFavourites: Boolean = false
    private var deleteFavourite: Boolean = false
    private lateinit var presenter: RoadSignsActivityPresenter
    private lateinit var binding: ActivityRoadSignsBinding
    private lateinit var userHelper: UserHelperImpl
    private lateinit var cardStackLayoutManager: CardStackLayoutManager
    /**
     * Gates for the chronometer and buttons: startTimer needs isListReady and not isFinished,
     * restartTimer needs isFinished, and blockButton stays true from a button swipe until its
     * fly-out animation ends.
     */
    private var isListReady = false
    private var isTimerPlaying = false
    private var isFinished = false
    private var blockButton = false

    /**
     * timerStopTimeMS is the elapsed time in milliseconds to resume from, written by stopTimer and
     * continueRoadSigns and read by startTimer; allCount is the deck size after setData and
     * currentCount the top position, shown together in the toolbar counter.
     */
    private var timerStopTimeMS = 0L
    private var allCount = 0
    private var currentCount = 0

    /**
     * roadSignsCardList is the deck shown by the adapter; swiped cards stay in it and are also
     * added to acceptList or rejectList, while cards restored by continueRoadSigns leave it.
     */
    private var roadSignsCardList = ObservableArrayList<RoadSignsCard>()
    private var rejectList = ObservableArrayList<RoadSignsCard>()
    private var acceptList = ObservableArrayList<RoadSignsCard>()
    /**
     * Stack of ACCEPT/REJECT values pushed by cardObservableListener.add; rewindItem pops the last
     * entry to learn which list holds the card being rewound.
     */
    private var downButtonList: ArrayList<Int> = ArrayList()

    private lateinit var signsReceiver: BroadcastReceiver

    /**
     * Receives the clicks of the BaseBottomSheet built in showNavigateMenu.
     */
    private var customClickListener: CustomClickListener = object : CustomClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                R.id.btnStop -> {
                    onBackPressed()
                }
                R.id.btnHelp -> {
                    binding.helpPanel.root.isVisible = !binding.helpPanel.root.isVisible
                }
                R.id.btnFavourites -> {
                    inFavourites = !inFavourites
                    deleteFavourite = !inFavourites
                }
                // The end-of-deck menu is hidden before rewinding; onCardRewound then runs
                // rewindItem and recounts.
                R.id.btnPreviousCard -> {
                    binding.lastMenu.root.visibility = View.INVISIBLE
                    binding.container.rewind()
                }
            }
        }

        override fun onLongClick(view: View) {

        }
    }

    /**
     * Gives a card that has no time yet the running timer's whole seconds plus one: with the
     * chronometer base 5300 ms ago, (5300 / 1000) + 1 = 6. delta shifts the index from the top
     * card; a position outside the deck or a stopped timer leaves every card unchanged. Called
     * before jumping to another card and before sendResult so the card on screen is not reported
     * with time 0.
     */
    private fun setTimeSignsCard(delta: Int = 0) {
        if (isTimerPlaying) {
            val position = cardStackLayoutManager.topPosition + delta

            if (roadSignsCardList.size > position && position > -1) {
                val card = roadSignsCardList[position]
                if (roadSignsCardList[position].time == 0) {
                    val elapsedMS = SystemClock.elapsedRealtime()
                    val duration = ((elapsedMS - binding.timerView.base) / 1000 + 1L).toInt()
                    if (duration > 0) card.time = duration
                }
            }
        }
    }

    /**
     * Builds and registers the receiver that jumps the deck to the index in ACTION_SCROLLTO.
     * Indexes below zero, including the -1 default when the extra is missing, and indexes at or
     * past itemCount are ignored, and any exception thrown while handling is only printed.
     */
    private fun onRoadSignsReceiverCommands() {
        signsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    when (intent.action) {
                        COMMAND_SIGNSACTIVITY -> {
                            val cmd = intent.getIntExtra(ACTION_SCROLLTO, -1)
                            if (cmd > -1 && cmd < cardStackLayoutManager.itemCount) {
                                setTimeSignsCard()
                                cardStackLayoutManager.scrollToPosition(cmd)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val filter = IntentFilter(COMMAND_SIGNSACTIVITY)
        // Registered as not exported, so only this app can send COMMAND_SIGNSACTIVITY. onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, signsReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Chooses one of three starts: resuming saved progress when launched with the
     * StatSignsFragment marker, rebuilding after recreation from savedInstanceState, or asking the
     * presenter for a fresh deck. The launch intent must carry extras, since this check and
     * initView both dereference them with !!. The scroll receiver is registered last, once the
     * deck is set up.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRoadSignsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()

        if (savedInstanceState == null && intent.extras!!.getString("StatSignsFragment") == "StatSignsFragment") {
            val continueList: ArrayList<RoadSignsCard> = ArrayList()
            // Gson parses an untyped ArrayList into LinkedTreeMap elements, so each element is
            // cast and copied into a RoadSignsCard; a missing extra yields null and the forEach is
            // skipped.
            Gson().fromJson(
                intent.extras?.getString("continueArrayList"),
                ArrayList::class.java
            )?.forEach {
                val card = RoadSignsCard()
                card.setFrom(it as LinkedTreeMap<String, Any>)
                continueList.add(card)
            }
            inFavourites = intent.extras!!.getBoolean("infavourites")
            setData(continueList, inFavourites)
            var ct = 0
            if (continueList.isNotEmpty()) {
                loop@ for (card in continueList) {
                    // scroll to the first card that has not been answered yet
                    if (card.type == 0) {
                        // The scroll is sent as a broadcast after 500 ms, giving the receiver
                        // registered at the end of onCreate and the adapter time to be ready. ct
                        // counts the cards before it that stay in the deck (continueRoadSigns takes
                        // the sorted ones out) and is captured at launch, before the loop breaks.
                        GlobalScope.launch(Dispatchers.IO) {
                            delay(500)
                            val intent = Intent(COMMAND_SIGNSACTIVITY)
                            intent.putExtra(ACTION_SCROLLTO, ct)
                            applicationContext.sendBroadcast(intent)
                        }
                        break@loop
                    }
                    if (card.type != ACCEPT && card.type != REJECT) ct++
                }
            }
        } else if (savedInstanceState != null) {
            // Restore order matters: lists and counters are refilled first, setData(null) then
            // refreshes badges without adding the cards again, and only after the adapter has its
            // list is the saved top position scrolled to.
            onRestoreInstanceStateI(savedInstanceState)
            setData(null, inFavourites)
            cardStackLayoutManager.scrollToPosition(savedInstanceState.getInt("currentPosition"))
            presenter.viewIsReady()
        } else {
            presenter.requestData()
        }

        onRoadSignsReceiverCommands()
    }

    /**
     * Opens the navigation bottom sheet with customClickListener, so its stop, help, favourites
     * and previous-card buttons are handled in this activity, and passes it the current favourites
     * state.
     */
    private fun showNavigateMenu() {
        val bottomSheetFragment = BaseBottomSheet(customClickListener, inFavourites)

        val bundle = Bundle()
        bundle.putInt("FragmentTag", 7)
        bottomSheetFragment.arguments = bundle

        bottomSheetFragment.show(supportFragmentManager, bottomSheetFragment.tag)
    }

    /**
     * The RoadSigns JSON extra is required: it feeds the presenter, the title and the info and
     * help texts. The presenter is created before initVars because listeners set up there call it,
     * and attachView comes last, after the current user has been forwarded through changeI or the
     * sign-in prompt has been scheduled.
     */
    override fun initView() {
        super.initView()

        val roadSigns = Gson().fromJson(
            intent.extras!!.getString("RoadSigns"),
            RoadSigns::class.java
        )
        presenter = RoadSignsActivityPresenter(RoadSignsActivityModel(), roadSigns)
        initVars(roadSigns)

        userHelper = (this.application as SubApplication).userHelper
        userHelper.add(this)

        val user = userHelper.user
        if (user != null) changeI(user)
        else showNotAuth()

        presenter.attachView(this)
    }

    /**
     * Wires every button to mOnClickListener and builds the card stack with its swipe and rewind
     * callbacks, the adapter, the sign-in CafeBar and the list listeners that keep the counter and
     * badges current.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initVars(roadSigns: RoadSigns) {

        binding.toolbar.titleView.text = roadSigns.title

        binding.btnNext.setOnClickListener(mOnClickListener)
        binding.btnPrevious.setOnClickListener(mOnClickListener)
        binding.btnShowPurchase.setOnClickListener(mOnClickListener)

        binding.bottomMenu.root.setOnClickListener(mOnClickListener)
        binding.lastMenu.btnRepeat.setOnClickListener(mOnClickListener)
        binding.lastMenu.btnResult.setOnClickListener(mOnClickListener)
        binding.lastMenu.btnChat.setOnClickListener(mOnClickListener)

        binding.toolbar.btnInfo.setOnClickListener(mOnClickListener)
        binding.infoPanel.txvInfo.setOnClickListener(mOnClickListener)
        binding.helpPanel.txvHelp.setOnClickListener(mOnClickListener)

        binding.infoPanel.txvInfo.text = ConfigurationApp.deHtmlTagText(roadSigns.textInfo)
        binding.helpPanel.txvHelp.text = ConfigurationApp.deHtmlTagText(roadSigns.textHelp)

        binding.acceptView.setOnClickListener(mOnClickListener)
        binding.rejectView.setOnClickListener(mOnClickListener)

        cardStackLayoutManager = CardStackLayoutManager(this, object : CardStackListener {
            override fun onCardDragging(direction: Direction, ratio: Float) {
            }

            @SuppressLint("SetTextI18n")
            override fun onCardSwiped(direction: Direction) {
                // A null topView after a swipe means the last card has gone, so the run is marked
                // finished, the timer stops and the end menu appears.
                if (cardStackLayoutManager.topView == null) {
                    isFinished = true
                    stopTimer()
                    binding.lastMenu.root.visibility = View.VISIBLE
                }

                val position = cardStackLayoutManager.topPosition
                currentCount = position
                binding.toolbar.countView.text = getString(
                    R.string.text_toolbar_count,
                    currentCount,
                    allCount
                )
                // topPosition has already moved past the swiped card, so that card sits at
                // position - 1: swiping the first card gives topPosition 1 and index 0. The stored
                // time is the total elapsed seconds at the swipe, not the time spent on this card
                // alone.
                val card = roadSignsCardList[position - 1]
                card.time =
                    ((SystemClock.elapsedRealtime() - binding.timerView.base) / 1000).toInt()

                // Right means accept; Left and any other direction reject, though vertical swipes
                // are turned off below.
                when (direction) {
                    Direction.Right -> {
                        card.type = ACCEPT
                        removeItem(card)
                    }
                    Direction.Left -> {
                        card.type = REJECT
                        removeItem(card)
                    }
                    else -> {
                        card.type = REJECT
                        removeItem(card)
                    }
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onCardRewound() {
                // Rewinding from an empty deck brings a card back, so the end menu is hidden
                // again.
                if (cardStackLayoutManager.topView != null)
                    binding.lastMenu.root.visibility = View.INVISIBLE

                rewindItem()
                val position = cardStackLayoutManager.topPosition
                currentCount = position
                binding.toolbar.countView.text = getString(
                    R.string.text_toolbar_count,
                    currentCount,
                    allCount
                )
            }

            override fun onCardCanceled() {

            }

            override fun onCardAppeared(view: View, position: Int) {

            }

            override fun onCardDisappeared(view: View, position: Int) {

            }
        })

        // Four cards are drawn, stacked from the top, and only horizontal drags are allowed.
        cardStackLayoutManager.setVisibleCount(4)
        cardStackLayoutManager.setStackFrom(StackFrom.Top)
        cardStackLayoutManager.setCanScrollVertical(false)

        cardViewAdapter = RoadSignsCardViewAdapter(object : CustomRecyclerClickListener {
            override fun onClick(view: View, position: Int) {
            }

            override fun onLongClick(view: View, position: Int) {
            }
        }, false)
        binding.container.itemAnimator = null
        binding.container.layoutManager = cardStackLayoutManager
        binding.container.adapter = cardViewAdapter

        // Sign-in prompt shown by showNotAuth; it does not dismiss itself, and its positive action
        // starts authentication through the presenter.
        val builder = CafeBar.builder(this)
            .autoDismiss(false)
            .content(R.string.not_auth_content)
            .positiveText(R.string.sign_in)
            .positiveColor(Color.WHITE)
            .onPositive {
                presenter.auth(supportFragmentManager)
            }
            .negativeText(R.string.ok)
            .onNegative { cafeBar ->
                cafeBar.dismiss()
            }
            .floating(true)

        authSnackbar = builder.build()

        // Only inAll does work here: it rewrites the counter text.
        roadSignsCardList.setListener(object : ObservableArrayListListener<RoadSignsCard> {
            override fun add(t: RoadSignsCard) {
            }

            override fun addAll() {
            }

            override fun remove() {
            }

            override fun inAll() {
                binding.toolbar.countView.text = getString(
                    R.string.text_toolbar_count,
                    currentCount,
                    allCount
                )
            }

            override fun clear() {
            }

            override fun set() {
            }

            override fun removeRange() {
            }

            override fun retainAll() {
            }
        })

        // Both result lists share one listener, so additions to either list push onto
        // downButtonList and inAll refreshes both badges.
        acceptList.setListener(cardObservableListener)
        rejectList.setListener(cardObservableListener)
    }

    /**
     * add pushes ACCEPT or REJECT according to the added card's type; a card of any other type
     * pushes nothing.
     */
    private var cardObservableListener = object : ObservableArrayListListener<RoadSignsCard> {
        override fun add(t: RoadSignsCard) {
            when (t.type) {
                ACCEPT -> {
                    downButtonList.add(ACCEPT)
                }
                REJECT -> {
                    downButtonList.add(REJECT)
                }
            }
        }

        override fun addAll() {

        }

        override fun remove() {
        }

        override fun inAll() {
            updateBadgeView()
        }

        override fun clear() {
        }

        override fun set() {

        }

        override fun removeRange() {
        }

        override fun retainAll() {
        }
    }

    /**
     * A null list keeps the deck as it is, which the restore path relies on, and leaves allCount
     * and the favourites flag untouched. In every case the badges are refreshed, and the launch
     * intent's progress list decides whether continueRoadSigns filters the deck first or the deck
     * is handed over unchanged.
     */
    override fun setData(cardArrayList: List<RoadSignsCard>?, favourites: Boolean) {
        cardArrayList?.let {
            roadSignsCardList.addAll(it)
            allCount = roadSignsCardList.size
            binding.toolbar.countView.text = getString(
                R.string.text_toolbar_count,
                currentCount,
                allCount
            )
            inFavourites = favourites
        }

        updateBadgeView()

        val continueList: ArrayList<RoadSignsCard> = ArrayList()
        Gson().fromJson(
            intent.extras?.getString("continueArrayList"),
            ArrayList::class.java
        )?.forEach {
            val card = RoadSignsCard()
            card.setFrom(it as LinkedTreeMap<String, Any>)
            continueList.add(card)
        }

        if (continueList.isNotEmpty())
            continueRoadSigns(continueList)
        else
            listIsReady()
    }

    /**
     * Matches each saved card to a deck card with the same img and imgb, using only the first
     * match. An accepted or rejected match leaves the deck and its saved copy, carrying the saved
     * type and time, goes into acceptList or rejectList; a match of another type stays in the
     * deck. A failed remove shows a CardError toast.
     */
    private fun continueRoadSigns(continueArrayList: ArrayList<RoadSignsCard>) {
        for (cardR in continueArrayList) {
            for (card in roadSignsCardList) {
                if (card != null && cardR.img == card.img && cardR.imgb == card.imgb) {
                    when (cardR.type) {
                        ACCEPT -> {
                            if (!roadSignsCardList.remove(card))
                                showToast(ErrorText.CardError, false)
                            else acceptList.add(cardR)
                        }
                        REJECT -> {
                            if (!roadSignsCardList.remove(card))
                                showToast(ErrorText.CardError, false)
                            else rejectList.add(cardR)
                        }
                    }

                    // timerStopTimeMS ends as the largest saved time of the matched cards in
                    // milliseconds: with saved times 12 and 30 it becomes 30000, then 31000 after
                    // the extra second below, so the chronometer resumes at 31 s.
                    if (timerStopTimeMS < (1000 * cardR.time))
                        timerStopTimeMS = 1000 * cardR.time.toLong()

                    // Leaving the inner loop right after remove also stops the iteration from
                    // going on over the changed deck.
                    break
                }
            }
        }
        timerStopTimeMS += 1000L

        listIsReady()
    }

    /**
     * Hands the deck to the adapter and sets isListReady, which startTimer and restartTimer
     * require, before telling the presenter the view is ready.
     */
    private fun listIsReady() {
        cardViewAdapter.setObjectsList(roadSignsCardList)
        isListReady = true
        presenter.viewIsReady()
    }

    /**
     * Files a swiped card under its type; swipes never take a card out of roadSignsCardList.
     */
    private fun removeItem(roadSignsCard: RoadSignsCard) {
        when (roadSignsCard.type) {
            ACCEPT -> {
                acceptList.add(roadSignsCard)
            }
            REJECT -> {
                rejectList.add(roadSignsCard)
            }
        }
    }

    /**
     * Moves the chronometer back so it shows the card's recorded seconds: a card with time 42 sets
     * the base to now minus 42000 ms.
     */
    private fun setRewindTime(roadSignsCard: RoadSignsCard) {
        binding.timerView.base = SystemClock.elapsedRealtime() - roadSignsCard.time * 1000
    }

    /**
     * Undoes the last filing: the last entry of downButtonList names the list, that list's last
     * card is taken out and the timer rolls back to the card's time. If the named list is empty,
     * the other list's last card is taken instead. The timer is restarted first in case the rewind
     * comes back from a finished deck.
     */
    private fun rewindItem() {
        restartTimer()
        // Button swipes hide the top view before swiping, so the rewound card is made visible
        // again here.
        if (cardStackLayoutManager.topView != null)
            cardStackLayoutManager.topView.visibility = View.VISIBLE
        val btnIndex = downButtonList.size - 1

        if (btnIndex > -1) {
            when (downButtonList[btnIndex]) {
                ACCEPT -> {
                    val index = acceptList.size - 1
                    if (index > -1) {
                        val card = acceptList[index]
                        setRewindTime(card)
                        acceptList.removeAt(index)
                    } else {
                        val lindex = rejectList.size - 1
                        val card = rejectList[lindex]
                        setRewindTime(card)
                        rejectList.removeAt(lindex)
                    }
                }
                REJECT -> {
                    val index = rejectList.size - 1
                    if (index > -1) {
                        val card = rejectList[index]
                        setRewindTime(card)
                        rejectList.removeAt(index)
                    } else {
                        val aindex = acceptList.size - 1
                        val card = acceptList[aindex]
                        setRewindTime(card)
                        acceptList.removeAt(aindex)
                    }
                }
            }

            downButtonList.removeAt(btnIndex)

            // With nothing left to undo, collapseBottomSheet broadcasts a collapse request.
            if (downButtonList.isEmpty()) {
                collapseBottomSheet()
            }
        }
    }

    private fun updateBadgeView() {
        binding.acceptView.setBadgeValue(acceptList.size)
        binding.rejectView.setBadgeValue(rejectList.size)
    }

    /**
     * The sign-in CafeBar appears 2 s later, from a GlobalScope coroutine that is not bound to
     * this activity's lifetime.
     */
    override fun showNotAuth() {
        GlobalScope.launch {
            delay(2000L)
            authSnackbar.show()
        }
    }

    /**
     * Sets the base so the chronometer continues from timerStopTimeMS: after a stop at 65000 ms it
     * carries on from 65 s. Does nothing while running, after the deck is finished, or before
     * listIsReady.
     */
    override fun startTimer() {
        if (!isTimerPlaying && !isFinished && isListReady) {
            binding.timerView.base =
                SystemClock.elapsedRealtime() - timerStopTimeMS
            binding.timerView.start()
            isTimerPlaying = true
        }
    }

    /**
     * Used only when rewinding a finished deck: starts the chronometer from its current base
     * without recomputing it and leaves isFinished set; rewindItem then moves the base through
     * setRewindTime.
     */
    private fun restartTimer() {
        if (!isTimerPlaying && isFinished && isListReady) {
            binding.timerView.start()
            isTimerPlaying = true
        }
    }

    /**
     * Saves the elapsed time so startTimer can resume from it; a call while already stopped
     * changes nothing.
     */
    override fun stopTimer() {
        if (isTimerPlaying) {
            binding.timerView.stop()
            timerStopTimeMS =
                SystemClock.elapsedRealtime() - binding.timerView.base
            isTimerPlaying = false
        }
    }

    /**
     * Reads back the keys written in onSaveInstanceState; the three list keys must be present,
     * since a missing one throws on !!.
     */
    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
        allCount = savedInstanceState.getInt("allCount")
        currentCount = savedInstanceState.getInt("currentCount")
        roadSignsCardList.addAll(savedInstanceState.getParcelable("roadSignsCardList")!!)
        acceptList.addAll(savedInstanceState.getParcelable("acceptList")!!)
        binding.acceptView.setBadgeValue(acceptList.size)
        rejectList.addAll(savedInstanceState.getParcelable("rejectList")!!)
        binding.rejectView.setBadgeValue(rejectList.size)
        timerStopTimeMS = savedInstanceState.getLong("timerStopTimeMS")
        inFavourites = savedInstanceState.getBoolean("inFavourites", false)
    }

    /**
     * currentPosition is read back in onCreate, not in onRestoreInstanceStateI.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putInt("currentPosition", cardStackLayoutManager.topPosition)
        savedInstanceState.putInt("allCount", allCount)
        savedInstanceState.putInt("currentCount", currentCount)
        savedInstanceState.putLong("timerStopTimeMS", timerStopTimeMS)
        savedInstanceState.putParcelable("roadSignsCardList", roadSignsCardList)
        savedInstanceState.putParcelable("acceptList", acceptList)
        savedInstanceState.putParcelable("rejectList", rejectList)
        savedInstanceState.putBoolean("inFavourites", inFavourites)
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    override fun onResume() {
        super.onResume()
        startTimer()
    }

    /**
     * Gives the top card a time if it has none, then passes accepted cards followed by rejected
     * ones to finishRoadSigns together with both favourites flags.
     */
    private fun sendResult() {
        setTimeSignsCard()
        presenter.finishRoadSigns(object : ArrayList<RoadSignsCard>() {
            init {
                addAll(acceptList)
                addAll(rejectList)
            }
        }, inFavourites, deleteFavourite)
    }

    /**
     * Results are sent before super finishes the activity; btnStop, btnResult and btnChat all
     * leave through here.
     */
    override fun onBackPressed() {
        sendResult()
        super.onBackPressed()
    }

    /**
     * User observer callbacks forward to the presenter; changeI also removes the sign-in prompt.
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

    /**
     * Broadcasts ACTION_UPDATE_CURRENT_STAT_SIGNS carrying the same RoadSigns JSON the activity
     * was started with.
     */
    private fun updateCurrentStatSigns() {
        val intent = Intent("ACTION_UPDATE_CURRENT_STAT_SIGNS")

        val params = Bundle()
        params.putString("RoadSigns", this.intent.extras!!.getString("RoadSigns"))
        intent.putExtras(params)

        applicationContext.sendBroadcast(intent)
    }

    /**
     * Teardown order: the stats update goes out first, then the receiver registered in onCreate,
     * the user observer and the presenter are released, and Glide's memory cache is cleared.
     */
    override fun onDestroy() {
        updateCurrentStatSigns()

        unregisterReceiver(signsReceiver)

        userHelper.remove(this)
        presenter.detachView()
        Glide.get(this).clearMemory()
        super.onDestroy()
    }

    /**
     * Handles every button wired in initVars. Both swipe settings are rebuilt on each click:
     * setting0 swipes right, which accepts, and setting1 left, which rejects, each with the
     * library's normal duration and an accelerating interpolator.
     */
    private val mOnClickListener = View.OnClickListener { v ->
        val setting0 = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Right)
            .setDuration(Duration.Normal.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()

        val setting1 = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Left)
            .setDuration(Duration.Normal.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()

        when (v.id) {
            // The badges open the list bottom sheet through the presenter only when the tapped
            // list has cards; the bundle holds both lists and names the tapped one under type.
            R.id.acceptView -> {
                if (acceptList.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putParcelable("acceptList", acceptList)
                    bundle.putParcelable("rejectList", rejectList)
                    bundle.putString("type", "acceptList")
                    presenter.openBottomSheet(bundle, supportFragmentManager)
                }
            }
            R.id.rejectView -> {
                if (rejectList.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("acceptList", acceptList)
                    bundle.putParcelableArrayList("rejectList", rejectList)
                    bundle.putString("type", "rejectList")
                    presenter.openBottomSheet(bundle, supportFragmentManager)
                }
            }
            // Repeat sends the current results, then relaunches this activity with the same intent
            // and extras and finishes this instance.
            R.id.btnRepeat -> {
                sendResult()
                binding.lastMenu.root.visibility = View.INVISIBLE
                startActivity(intent)
                finish()
            }
            // Button swipes copy the top card into the animeSign overlay, fly the overlay left or
            // right, hide the real card and swipe it programmatically; blockButton ignores further
            // presses until the animation's end listener clears it.
            R.id.btnPrevious -> {
                if (cardStackLayoutManager.topView != null && !blockButton) {
                    val topView = cardStackLayoutManager.topView
                    fillIncludeAnime(topView)
                    startAnimationNext(binding.animeSign.root, Direction.Left)
                    cardStackLayoutManager.setSwipeAnimationSetting(setting1)
                    cardStackLayoutManager.topView.visibility = View.INVISIBLE
                    binding.container.swipe()
                    blockButton = true
                }
            }
            R.id.btnNext -> {
                if (cardStackLayoutManager.topView != null && !blockButton) {
                    val topView = cardStackLayoutManager.topView
                    fillIncludeAnime(topView)
                    startAnimationNext(binding.animeSign.root, Direction.Right)
                    cardStackLayoutManager.setSwipeAnimationSetting(setting0)
                    cardStackLayoutManager.topView.visibility = View.INVISIBLE
                    binding.container.swipe()
                    blockButton = true
                }
            }
            // Both commands broadcast to the Comand_MainActivity action and then leave through
            // onBackPressed, so the results are sent as well.
            R.id.btnResult -> {
                val intent = Intent("Comand_MainActivity")
                intent.putExtra("ACTION_SHOW_STAT", 3)
                sendBroadcast(intent)
                onBackPressed()
            }
            R.id.btnChat -> {
                val intent = Intent("Comand_MainActivity")
                intent.putExtra("ACTION_SHOW_CHAT", 5)
                sendBroadcast(intent)
                onBackPressed()
            }
            R.id.bottomMenu -> {
                showNavigateMenu()
            }
            R.id.btnShowPurchase -> {
                // Forwards the tap to the top card's item view; the view holder must be laid out
                // at that position, since !! throws otherwise.
                if (roadSignsCardList.isNotEmpty() && cardStackLayoutManager.topView != null) {
                    binding.container.findViewHolderForAdapterPosition(cardStackLayoutManager.topPosition)!!.itemView.performClick()
                }
            }
            // Any of these ids toggles the info panel; the help panel below works the same way.
            R.id.txvInfo, R.id.btnInfo, R.id.clInfoPanel, R.id.btnCloseInfo -> {
                binding.infoPanel.root.isVisible = !binding.infoPanel.root.isVisible
            }
            R.id.txvHelp, R.id.clHelpPanel, R.id.btnCloseHelp -> {
                binding.helpPanel.root.isVisible = !binding.helpPanel.root.isVisible
            }
        }
    }

    /**
     * Plays three 250 ms phases chained with before: the overlay drops 80 px and grows to 1.1x,
     * then moves 20% of signLayout's width sideways and 41% of its height up while shrinking to
     * 0.1, then reaches 38% sideways and 38% up while shrinking to 0. In the last two phases
     * scaling takes 200 ms (250 * 0.8). With a 1000 px wide layout and Direction.Right,
     * translationX goes to 200, then 380; Left gives -200 and -380.
     */
    private fun startAnimationNext(target: View, direction: Direction) {
        val so1 =
            ObjectAnimator.ofFloat(target, "translationY", 80f).setDuration((250 * 1).toLong())
        val so2 =
            ObjectAnimator.ofFloat(target, "scaleX", 1.1f).setDuration((250 * 1).toLong())
        val so3 = ObjectAnimator.ofFloat(target, "scaleY", 1.1f).setDuration((250 * 1).toLong())

        val so4 =
            ObjectAnimator.ofFloat(
                target,
                "translationX",
                binding.signLayout.width.toFloat() * if (direction == Direction.Right) 0.2f else -0.2f
            )
                .setDuration((250 * 1).toLong())
        val so5 = ObjectAnimator.ofFloat(target, "translationY", binding.signLayout.height * -0.41f)
            .setDuration((250 * 1).toLong())
        val so6 =
            ObjectAnimator.ofFloat(target, "scaleX", 0.1f).setDuration((250 * 0.8).toLong())
        val so7 =
            ObjectAnimator.ofFloat(target, "scaleY", 0.1f).setDuration((250 * 0.8).toLong())

        val so8 =
            ObjectAnimator.ofFloat(
                target,
                "translationX",
                binding.signLayout.width.toFloat() * if (direction == Direction.Right) 0.38f else -0.38f
            )
                .setDuration((250 * 1).toLong())
        val so9 = ObjectAnimator.ofFloat(target, "translationY", binding.signLayout.height * -0.38f)
            .setDuration((250 * 1).toLong())
        val so10 = ObjectAnimator.ofFloat(target, "scaleX", 0f).setDuration((250 * 0.8).toLong())
        val so11 = ObjectAnimator.ofFloat(target, "scaleY", 0f).setDuration((250 * 0.8).toLong())

        val setCCW = AnimatorSet()
        setCCW.play(so1).before(so4)
        setCCW.play(so4).before(so8)
        setCCW.play(so2).with(so1)
        setCCW.play(so3).with(so1)
        setCCW.play(so5).with(so4)
        setCCW.play(so6).with(so4)
        setCCW.play(so7).with(so4)
        setCCW.play(so9).with(so8)
        setCCW.play(so10).with(so8)
        setCCW.play(so11).with(so8)

        // When the last phase ends, scale is reset, the overlay hidden and the buttons unblocked
        // on the main thread. Translation is not reset because fillIncludeAnime sets x and y next
        // time, which overwrites it.
        so8.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                GlobalScope.launch(Dispatchers.Main) {
                    delay(10L)
                    target.scaleX = 1f
                    target.scaleY = 1f
                    target.visibility = View.INVISIBLE
                    blockButton = false
                }
            }
        })
        setCCW.start()
    }

    /**
     * Lays the overlay over the given card: the card's x and y are relative to the container, so
     * the container's own offset is added. The overlay takes the card's front image drawable; a
     * null target throws.
     */
    private fun fillIncludeAnime(target: View?) {
        binding.animeSign.root.x = (target!!.x + binding.container.x)
        binding.animeSign.root.y = (target.y + binding.container.y)
        binding.animeSign.root.findViewById<ImageView>(R.id.front_img).setImageDrawable(
            target.findViewById<ImageView>(R.id.front_img).drawable
        )
        binding.animeSign.root.visibility = View.VISIBLE
    }

    /**
     * Sends BottomSheetBehavior.STATE_COLLAPSED under ACTION_BOTTOMSHEET in a COMMAND_BOTTOMSHEET
     * broadcast.
     */
    private fun collapseBottomSheet() {
        val intent = Intent("COMMAND_BOTTOMSHEET")
        intent.putExtra(
            "ACTION_BOTTOMSHEET",
            BottomSheetBehavior.STATE_COLLAPSED
        )
        applicationContext?.sendBroadcast(intent)
    }
}
