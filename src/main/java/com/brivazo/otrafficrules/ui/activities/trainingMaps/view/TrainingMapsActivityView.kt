/*
 * Runs a training session of swipeable cards: a swipe to the right marks the top card ACCEPT, and
 * a swipe in any other direction marks it REJECT. Each marked card is copied into acceptList or
 * rejectList, whose sizes are shown as badges, while a chronometer times the session. The deck
 * comes from one of three sources: a JSON list of earlier answers in the intent, the saved
 * instance state, or a request to the presenter. Every path ends in listIsReady, which must run
 * before startTimer does anything. Leaving through back, stop, chat, result or repeat goes through
 * sendResult, which hands both lists to the presenter.
 */
package com.brivazo.otrafficrules.ui.activities.trainingMaps.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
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
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.pedant.SweetAlert.SweetAlertDialog

import com.bumptech.glide.Glide
import com.danimahardhika.cafebar.CafeBar
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.databinding.ActivityTrainingMapsBinding
import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.TrainingMaps
import com.brivazo.otrafficrules.objects.TrainingMapsCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.application.SubApplication
import com.brivazo.otrafficrules.stuff.baseMVP.BaseActivityImpl
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayList
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayListListener
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.UserObserver.UserObserver
import com.brivazo.otrafficrules.stuff.recyclerView.CustomClickListener
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.trainingMaps.model.TrainingMapsActivityModel
import com.brivazo.otrafficrules.ui.activities.trainingMaps.presenter.TrainingMapsActivityPresenter
import com.brivazo.otrafficrules.ui.activities.trainingMaps.stuff.TrainingMapsActivityContract
import com.brivazo.otrafficrules.ui.activities.trainingMaps.stuff.TrainingMapsCardViewAdapter
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Three lists share the card state. The deck (trainingMapsCardList) feeds the adapter and keeps
 * swiped cards, while acceptList and rejectList hold only sorted cards. Field initializers such as
 * the click listeners run before onCreate, so they may use binding only inside their callbacks.
 */
class TrainingMapsActivityView : BaseActivityImpl<TrainingMapsCard>(),
    TrainingMapsActivityContract.View, UserObserver 
     {
    //region values
    private val  trainingMapsCardList = ObservableArrayList<TrainingMapsCard>()
    // Filled by removeItem on a swipe and by continueTrainingMaps on resume. Its listener also
    // records each addition in downButtonList, so rewinds can undo answers.
    private val  rejectList = ObservableArrayList<TrainingMapsCard>()
    private val  acceptList = ObservableArrayList<TrainingMapsCard>()
    private lateinit var presenter: TrainingMapsActivityPresenter
    private lateinit var binding: ActivityTrainingMapsBinding
    //endregion

    //region variables
    private var allCount = 0
    // Tracks cardStackLayoutManager.topPosition after swipes and rewinds. It is shown as
    // "currentCount of allCount" in the toolbar.
    private var currentCount = 0

    // Registered as an observer in initView and removed in onDestroy.
    private lateinit var userHelper: UserHelperImpl
    private lateinit var trainingReceiver: BroadcastReceiver

    private lateinit var cardStackLayoutManager: CardStackLayoutManager
    // Becomes true only in listIsReady. Both timer start methods do nothing until it is set.
    private var isListReady = false;
    // Set when the last card is swiped. It blocks startTimer from then on, and only restartTimer
    // can resume the clock.
    private var isFinished = false;
    private var isTimerPlaying = false;
    // Elapsed session milliseconds at the last stop, or the resume offset from
    // continueTrainingMaps. startTimer subtracts it from the chronometer base so the clock
    // continues from it.
    private var timerStopTimeMS = 0L;
    private var inFavourites = false
    // Changed only together with inFavourites, as its inverse, in customClickListener. Both flags
    // go to finishTrainingMaps.
    private var deleteFavourite = false

    //endregion
    
    private val downButtonList = ArrayList<Int>()


    // initView must run first because it creates the presenter, the layout manager, the adapter
    // and the list listeners used by the rest of this method.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrainingMapsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()

        // This is the resume path taken when the launching extra names StatTrainingFragment. The
        // intent must carry extras, since the !! throws otherwise.
        if (savedInstanceState == null && intent.extras!!.getString("StatTrainingFragment") == "StatTrainingFragment"){
            // With no type information Gson yields a list of LinkedTreeMap. Each map is copied by
            // setFrom into a TrainingMapsCard made through its no-argument constructor.
            val continueArrayList =
                Gson().fromJson(intent.extras?.getString("continueArrayList"),ArrayList::class.java)
            val trainingMapsCardList = arrayListOf<TrainingMapsCard>()
            continueArrayList?.let {
                (continueArrayList as ArrayList<LinkedTreeMap<String, Any>>)
                    .forEach { linkedTreeMap ->
                        val objVars = TrainingMapsCard::class.java.getConstructor().newInstance()
                        objVars.setFrom(linkedTreeMap)
                        trainingMapsCardList.add(objVars)
                    }
            }
            // Read from the "infavourites" extra, which defaults to false when it is absent. This
            // key differs in case from the "inFavourites" key in saved state.
            val favourites = intent.extras?.getBoolean("infavourites") ?: false
            inFavourites = favourites
            // setData puts these cards into the deck and then reads the same intent extra again to
            // move the answered ones into the accept and reject lists.
            setData(trainingMapsCardList,favourites)
            if (trainingMapsCardList.isNotEmpty()) {
                // Counts the cards that stay in the deck (continueTrainingMaps takes the sorted ones
                // out) until the first with type 0, which is a card not yet answered. If every card
                // is answered, no scroll happens.
                val ind=Ref.IntRef()
                breakOut@
                for (card in trainingMapsCardList) {
                    if (card.type == 0) {
                        // scroll to the first card that has not been answered yet
                        GlobalScope.launch(Dispatchers.IO) {
                            // The scroll runs on the main thread as a later dispatch, after
                            // onCreate and the adapter update have returned.
                            withContext(Dispatchers.Main) {
                                cardStackLayoutManager.scrollToPosition(ind.element)
                            }
                        }
                        break@breakOut;
                    }
                    // For example, types [1, 3, 2, 0] give one counted card (the 3), so the stack
                    // scrolls to position 1.
                    if (card.type != ACCEPT && card.type != REJECT) ind.element += 1
                }
            }
        } else
        if (savedInstanceState != null) {
            // Restores the counts, all three lists, the timer offset and favourites. setData(null)
            // then skips adding cards and only refreshes the badges and hands the deck to the
            // adapter.
            onRestoreInstanceStateI(savedInstanceState)
            setData(null,inFavourites)
            // "currentPosition" is written by onSaveInstanceState from topPosition.
            cardStackLayoutManager.scrollToPosition(savedInstanceState.getInt("currentPosition"))
            presenter.viewIsReady()
        } else {
            // Nothing is added to the deck here; the cards are requested through the presenter.
            presenter.requestData()
        }

        onTrainingReceiverCommands()
    }

    // Listens for COMMAND_TRAININGACTIVITY broadcasts that carry a target index in
    // ACTION_SCROLLTO. A missing extra means 0.
    private fun onTrainingReceiverCommands() {
        trainingReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    val action = intent.action
                    if (action != null) {
                        when (action) {
                            COMMAND_TRAININGACTIVITY -> {
                                val pos = intent.getIntExtra(ACTION_SCROLLTO,0)
                                // Indexes at or beyond itemCount are ignored. Before jumping, the
                                // card on top gets its time recorded if it has none.
                                if (pos < cardStackLayoutManager.itemCount) {
                                    setTimeTrainingCard()
                                    cardStackLayoutManager.scrollToPosition(pos)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from a command is printed and swallowed, so a bad broadcast
                    // cannot end the activity.
                    e.printStackTrace()
                }
            }
        }

        val filter = IntentFilter(COMMAND_TRAININGACTIVITY)
        // Registered as not exported, so only broadcasts sent from this app's components reach
        // this activity. It is unregistered in onDestroy.
        ContextCompat.registerReceiver(this, trainingReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    // Writes the session clock reading, in seconds, to the card at topPosition plus delta. This
    // happens only while the timer runs, the index is inside the deck and the card's time is still
    // 0.
    private fun setTimeTrainingCard(delta: Int = 0) {
        if (!isTimerPlaying) return
        val idx = cardStackLayoutManager.topPosition + delta

        if (!(trainingMapsCardList.size  > idx && idx > -1)) return

        val card = trainingMapsCardList[idx]
        if (trainingMapsCardList[idx].time != 0) return
        val currentTime = SystemClock.elapsedRealtime()
        // Whole seconds since the chronometer base, plus 1. For example, 12,300 ms gives 12 + 1 =
        // 13, so even a card in the first second gets a nonzero time and 0 keeps meaning "not
        // timed".
        val time = ((currentTime - binding.timerView.base)/1000 + 1).toInt()
        if (time > 0) {
            card.time = time
        }
    }

    // Opens the bottom sheet with FragmentTag 7 and the current favourites state. Its button
    // clicks return through customClickListener.
    private fun showNavigateMenu() {
        val bottomSheet = BaseBottomSheet(customClickListener,inFavourites)
        val args = Bundle()
        args.putInt("FragmentTag",7)
        bottomSheet.setArguments(args)
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

   // Handles the bottom sheet's buttons. btnPreviousCard calls rewind on the stack, which ends in
   // onCardRewound, and btnStop leaves through onBackPressed so that results are sent.
   private val customClickListener=object : CustomClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                R.id.btnHelp -> binding.helpPanel.root.let { it.visibility =  if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
                R.id.btnFavourites -> {
                    // Starting from true, one tap gives inFavourites false and deleteFavourite
                    // true, and a second tap gives true and false.
                    inFavourites =  !inFavourites
                    deleteFavourite = !inFavourites
                }

                R.id.btnPreviousCard -> binding.container.rewind()
                R.id.btnStop -> onBackPressed()
            }
        }

        override fun onLongClick(view: View) {}
    }

    // Order matters here. initVars builds authSnackbar before changeI or showNotAuth can use it,
    // and attachView comes last, after the user state is applied.
    override fun initView() {
        super.initView()
        // The "TrainingMaps" extra is required JSON; parsing fails on a missing extras bundle.
        val trainingMaps = Gson().fromJson(intent.extras!!.getString("TrainingMaps"), TrainingMaps::class.java)
        val model = TrainingMapsActivityModel()
        presenter = TrainingMapsActivityPresenter(model, trainingMaps)
        initVars(trainingMaps)
        userHelper = (application as SubApplication).userHelper
        userHelper.add(this)
        val user  = userHelper.getUser()
        if (user != null) {
            changeI(user)
        }
        else{
            showNotAuth()
        }

        presenter.attachView(this)
    }

    // Wires every button to mOnClickListener, fills the info and help panels, and creates the card
    // stack, the adapter, the sign-in snackbar and the list listeners.
    private fun initVars(trainingMaps: TrainingMaps) {
        binding.toolbar.titleView.text = trainingMaps.title

        binding.btnNext.setOnClickListener(mOnClickListener)
        binding.btnPrevious.setOnClickListener(mOnClickListener)
        binding.btnShowPurchase.setOnClickListener(mOnClickListener)

        binding.bottomMenu.root.setOnClickListener(mOnClickListener)

        binding.lastMenu.btnRepeat.setOnClickListener(mOnClickListener)
        binding.lastMenu.btnResult.setOnClickListener(mOnClickListener)

        binding.toolbar.btnInfo.setOnClickListener(mOnClickListener)
        binding.infoPanel.txvInfo.setOnClickListener(mOnClickListener)
        binding.helpPanel.txvHelp.setOnClickListener(mOnClickListener)
        binding.lastMenu.btnChat.setOnClickListener(mOnClickListener)

        binding.infoPanel.txvInfo.text = ConfigurationApp.deHtmlTagText(trainingMaps.textInfo)
        binding.helpPanel.txvHelp.text = ConfigurationApp.deHtmlTagText(trainingMaps.textHelp)

        binding.acceptView.setOnClickListener(mOnClickListener)
        binding.rejectView.setOnClickListener(mOnClickListener)
        val listener = object : CardStackListener {
            override fun onCardDragging(direction: Direction, ratio: Float) {
            }

            // The layout manager has already advanced topPosition when this runs. The swiped card
            // is therefore at topPosition - 1: swiping the first card gives topPosition 1 and
            // index 0.
            override fun onCardSwiped(direction: Direction) {
                // A null top view means the last card is gone, so the session finishes: the clock
                // stops and the last menu appears.
                if (cardStackLayoutManager.topView==null){
                    isFinished = true
                    stopTimer()
                    binding.lastMenu.root.visibility = View.VISIBLE
                }
                currentCount = cardStackLayoutManager.topPosition
                binding.toolbar.countView.text = getString(R.string.text_toolbar_count,currentCount,allCount)
                val card = trainingMapsCardList[(cardStackLayoutManager.topPosition - 1)]
                // Stores the session clock in whole seconds, without the +1 used by
                // setTimeTrainingCard. It overwrites any time set earlier.
                card.time = ((SystemClock.elapsedRealtime() - binding.timerView.base) / 1000).toInt()
                when (direction) {
                    Direction.Right -> {
                        card.type = ACCEPT
                        removeItem(card)
                    }
                    Direction.Left-> {
                        card.type = REJECT
                        removeItem(card)
                    }
                    else -> {
                        card.type = REJECT
                        removeItem(card)
                    }
                }
            }

            // rewindItem removes the most recently sorted card from its list and sets the clock
            // back to that card's time. The counter then follows the new topPosition.
            override fun onCardRewound() {
                if (cardStackLayoutManager.topView!=null){
                    binding.lastMenu.root.visibility = View.INVISIBLE
                }
                rewindItem()
                currentCount = cardStackLayoutManager.topPosition
                binding.toolbar.countView.text = getString(R.string.text_toolbar_count,currentCount,allCount)
            }

            override fun onCardCanceled() {
            }

            override fun onCardAppeared(view: View, position: Int) {
            }

            override fun onCardDisappeared(view: View, position: Int) {
            }
        }
        // Shows four stacked cards from the top and allows only horizontal swipes, so answers come
        // as Left or Right.
        cardStackLayoutManager = CardStackLayoutManager(this, listener)
        cardStackLayoutManager.setVisibleCount(4)
        cardStackLayoutManager.setStackFrom(StackFrom.Top)
        cardStackLayoutManager.setCanScrollVertical(false)

        cardViewAdapter = TrainingMapsCardViewAdapter(object : CustomRecyclerClickListener {
            override fun onClick(view: View, position: Int) {}

            override fun onLongClick(view: View, position: Int) {}
        },false)
        binding.container.itemAnimator = null
        binding.container.layoutManager = cardStackLayoutManager
        binding.container.adapter = cardViewAdapter

        // The snackbar stays until dismissed. Its sign-in action hands the fragment manager to
        // presenter.auth.
        authSnackbar = CafeBar.builder(this)
            .autoDismiss(false)
            .content(R.string.not_auth_content)
            .positiveText(R.string.sign_in)
            .positiveColor(Color.WHITE)
            .onPositive { presenter.auth(supportFragmentManager) }
            .negativeText(R.string.ok)
            .onNegative { it.dismiss() }
            .floating(true)
            .build()
        // The deck listener raises currentCount on each remove callback, capped at allCount, and
        // inAll redraws the toolbar counter with the current values.
        trainingMapsCardList.setListener(object : ObservableArrayListListener<TrainingMapsCard> {
            override fun add(item: TrainingMapsCard) {
            }

            override fun addAll() {
            }

            override fun remove() {
                if (currentCount<allCount){
                    currentCount++
                }
            }
            override fun inAll() {
                binding.toolbar.countView.text = getString(R.string.text_toolbar_count,currentCount,allCount)
            }

            override fun clear() {
            }

            override fun retainAll() {
            }

            override fun removeRange() {
            }

            override fun set() {
            }
        })
        // Both sorted lists share one listener that records the answer history and refreshes the
        // badges.
        acceptList.setListener(cardObservableListener)
        rejectList.setListener(cardObservableListener)
    }

    // A null list is the restore path: the deck is left as restored and allCount and favourites
    // are not touched. In every case the method ends in listIsReady, either directly or through
    // continueTrainingMaps.
    override fun setData(cardArrayList: List<TrainingMapsCard>?,favourites: Boolean){
        if (cardArrayList!=null) {
            trainingMapsCardList.addAll(cardArrayList)
            // allCount is the full deck size before answered cards are taken out, so the counter
            // of a resumed session starts below the total.
            allCount = trainingMapsCardList.size
            binding.toolbar.countView.text = getString(R.string.text_toolbar_count,currentCount,allCount)
            inFavourites = favourites
        }
        updateBadgeView()

        val continueArrayList =
            Gson().fromJson(intent.extras?.getString("continueArrayList"),ArrayList::class.java)
        // This local list shadows the deck field; continueTrainingMaps still works on the field.
        val trainingMapsCardList = arrayListOf<TrainingMapsCard>()
        continueArrayList?.let {
            (continueArrayList as ArrayList<LinkedTreeMap<String, Any>>)
                .forEach { linkedTreeMap ->
                    val objVars = TrainingMapsCard::class.java.getConstructor().newInstance()
                    objVars.setFrom(linkedTreeMap)
                    trainingMapsCardList.add(objVars)
                }
        }

        if (trainingMapsCardList.isNotEmpty()) {
            continueTrainingMaps(trainingMapsCardList)
        } else {
            listIsReady()
        }
    }

    // Matches each stored card to the first deck card with the same img and answer. An ACCEPT or
    // REJECT stat takes that card out of the deck and puts the stat, with its saved type and time,
    // into the matching list. Stats of other types leave the deck unchanged.
    private fun continueTrainingMaps(continueArrayList : ArrayList<TrainingMapsCard>){
        for (stat in continueArrayList) {
            for (trainingMapsCard in trainingMapsCardList) {
                if (trainingMapsCard != null) {
                    if (stat.img == trainingMapsCard.img &&  stat.answer == trainingMapsCard.answer) {
                        when(stat.type){
                            ACCEPT -> {
                                // The stat is added only if the removal succeeds; otherwise the
                                // CardError toast is shown.
                                if(trainingMapsCardList.remove(trainingMapsCard)) {
                                    acceptList.add(stat)
                                }
                                else{
                                    showToast(ErrorText.CardError,false)
                                }
                            }
                            REJECT -> {
                                if(trainingMapsCardList.remove(trainingMapsCard)) {
                                    rejectList.add(stat)
                                }
                                else{
                                    showToast(ErrorText.CardError,false)
                                }
                             }
                        }
                        // Keeps the largest stored time of all matched stats, in milliseconds, as
                        // the resume offset for the clock.
                        if (timerStopTimeMS < stat.time * 1000){
                            timerStopTimeMS = (stat.time * 1000).toLong()
                        }
                        // Stops after the first match, so one stat consumes at most one deck card.
                        // It also ends the loop over a list that was just changed.
                        break
                    }
                }
            }
        }
        // For example, stored times of 5 and 12 seconds give 12,000 + 1,000 = 13,000 ms, so the
        // clock resumes at 0:13.
        timerStopTimeMS += 1000
        listIsReady()
    }

    // Gives the adapter the deck list itself and enables the timer before the presenter is told
    // the view is ready.
    private fun listIsReady(){
        cardViewAdapter.setObjectsList(trainingMapsCardList)
        isListReady = true
        presenter.viewIsReady()
    }

    // Both swipe settings last 1 ms, so the real card leaves almost at once. The visible motion is
    // the copy animated by startAnimationNext.
    private val mOnClickListener = View.OnClickListener { v ->
        val motionDirectionRight = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Right)
            .setDuration(1)
            .setInterpolator(AccelerateInterpolator())
            .build()

        val motionDirectionLeft = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Left)
            .setDuration(1)
            .setInterpolator(AccelerateInterpolator())
            .build()

        when (v.id) {
            R.id.btnChat -> {
                // Asks the main screen to show the chat (extra value 5), then leaves through
                // onBackPressed, which sends the results.
                val intent = Intent("Comand_MainActivity")
                intent.putExtra("ACTION_SHOW_CHAT", 5)
                sendBroadcast(intent)
                onBackPressed()
            }
            // Works only while a card is on top and no animation is running. blockButton is
            // cleared when the overlay animation ends, so taps during the animation are ignored.
            R.id.btnNext -> if (cardStackLayoutManager.topView !=null) {
                if (!blockButton){
                    fillIncludeAnime()
                    startAnimationNext(binding.includeAnime.root, Direction.Right)
                    // The Right swipe is handled by onCardSwiped, which marks the card ACCEPT.
                    cardStackLayoutManager.swipeAnimationSetting = motionDirectionRight;
                    binding.container.swipe()
                    blockButton = true
                }
            }
            R.id.btnPrevious -> if (cardStackLayoutManager.topView !=null) {
                if (!blockButton){
                    fillIncludeAnime()
                    startAnimationNext(binding.includeAnime.root, Direction.Left)
                    // The Left swipe is handled by onCardSwiped, which marks the card REJECT.
                    cardStackLayoutManager.swipeAnimationSetting = motionDirectionLeft;
                    binding.container.swipe()
                    blockButton = true
                }
            }
            // Sends the results and then starts this activity again with its own intent and
            // extras, so the same training begins again.
            R.id.btnRepeat ->
            {
                sendResult()
                binding.lastMenu.root.visibility = View.INVISIBLE
                startActivity(intent)
                finish()
            }
            R.id.btnResult ->  {
                val intent = Intent("Comand_MainActivity")
                // Asks the main screen to show statistics (extra value 4), then leaves through
                // back.
                intent.putExtra("ACTION_SHOW_STAT", 4)
                sendBroadcast(intent)
                onBackPressed()
            }
            R.id.btnShowPurchase -> {
                if (trainingMapsCardList.isNotEmpty() && cardStackLayoutManager.topView!=null) {
                    // Passes the tap to the click handling of the top card's item view.
                    binding.container.findViewHolderForAdapterPosition(cardStackLayoutManager.topPosition)
                        ?.itemView!!.performClick()
                }
            }
            R.id.btnCloseHelp,
            R.id.txvHelp,
            R.id.clHelpPanel -> binding.helpPanel.root.let { it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
            R.id.btnCloseInfo,
            R.id.btnInfo,
            R.id.txvInfo,
            R.id.clInfoPanel -> binding.infoPanel.root.let { it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
            R.id.bottomMenu ->
            {
                showNavigateMenu()
            }
            // Opens the list bottom sheet only when there is something to show. Both lists go in
            // the bundle, and "type" says which one to display.
            R.id.acceptView -> {
                if (acceptList.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putParcelable("acceptList",acceptList as Parcelable?)
                    bundle.putParcelable("rejectList",rejectList as Parcelable?)
                    bundle.putString("type","acceptList")
                    presenter.openBottomSheet(bundle,supportFragmentManager);
                }
            }
            R.id.rejectView -> {
                if (rejectList.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("acceptList",acceptList as ArrayList<TrainingMapsCard?>?)
                    bundle.putParcelableArrayList("rejectList",rejectList as ArrayList<TrainingMapsCard>?)
                    bundle.putString("type","rejectList")
                    presenter.openBottomSheet(bundle,supportFragmentManager);
                }
            }
        }
    }

    //region animation
    internal var blockButton = false
    // Moves the overlay copy of the card in three steps of 250 ms each. First it drops 80 px and
    // grows to 1.1. Then it moves 20% of the layout width to the side and 41% of the height up
    // while shrinking to 0.1. Last it moves to 38% and 38% while shrinking to 0.
    private fun startAnimationNext(view: View, direction: Direction) {
        val yUp = ObjectAnimator.ofFloat(view, "translationY", 80f).setDuration(250L)
        val scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 1.1f).setDuration(250L)
        val scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 1.1f).setDuration(250L)
        // With a layout 1000 px wide, the first side move reaches 200 px and the second 380 px.
        // Both are negative for Left.
        val x = if (direction == Direction.Right) (binding.trainingLayout.width* 0.2f).toFloat() else (-(binding.trainingLayout.width)* 0.2f).toFloat()
        val xFull = ObjectAnimator.ofFloat(view, "translationX", x).setDuration(250L)
        val yFull = ObjectAnimator.ofFloat(view, "translationY", -(binding.trainingLayout.height*0.41f)).setDuration(250L)

        val scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 0.1f).setDuration((250L*0.8).toLong())
        val scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 0.1f).setDuration((250L*0.8).toLong())

        val xx = if (direction == Direction.Right) (binding.trainingLayout.width* 0.38f).toFloat() else (-(binding.trainingLayout.width* 0.38f)).toFloat()
        val xxFull = ObjectAnimator.ofFloat(view, "translationX", xx).setDuration(250L)
        val yyFull = ObjectAnimator.ofFloat(view, "translationY", -(binding.trainingLayout.height*0.38f)).setDuration(250L)

        val animatorSet = AnimatorSet()
        // Chained play().before() calls order the phases: yUp, then xFull, then xxFull. The with()
        // calls tie each scale and vertical move to the phase it belongs to.
        animatorSet
            .play(yUp)
            .before(xFull)

        animatorSet
            .play(xFull)
            .before(xxFull)

        animatorSet
            .play(scaleUpX)
            .with(yUp)

        animatorSet
            .play(scaleUpY)
            .with(yUp)

        animatorSet
            .play(yFull)
            .with(xFull)

        animatorSet
            .play(scaleDownX)
            .with(xFull)

        animatorSet
            .play(scaleDownY)
            .with(xFull)

        animatorSet
            .play(yyFull)
            .with(xxFull)
        animatorSet
            .play(ObjectAnimator.ofFloat(view, "scaleX", 0.00f).setDuration((250L*0.8).toLong()))
            .with(xxFull)
        animatorSet
            .play(ObjectAnimator.ofFloat(view, "scaleY", 0.00f).setDuration((250L*0.8).toLong()))
            .with(xxFull)

        //set finished listener
        xxFull.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // The end of the last phase hides the overlay, lets the buttons work again and asks
            // the bottom sheet to collapse.
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.INVISIBLE
                blockButton = false
                collapseBottomSheet()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }

    // Places the overlay exactly over the top card, whose coordinates are relative to the
    // container, and copies its image and question text. Callers must make sure topView is not
    // null.
    private fun fillIncludeAnime(){
        binding.includeAnime.root.x = cardStackLayoutManager.topView.x + binding.container.x
        binding.includeAnime.root.y = cardStackLayoutManager.topView.y + binding.container.y

        val drawable = cardStackLayoutManager.topView?.findViewById<ImageView>(R.id.front_img)?.drawable
        if (drawable!=null) binding.includeAnime.root.findViewById<ImageView>(R.id.front_img).setImageDrawable(drawable)
        binding.includeAnime.root.findViewById<TextView>(R.id.text_question_front).text = cardStackLayoutManager.topView.findViewById<TextView>(R.id.text_question_front).text

        binding.includeAnime.root.visibility = View.VISIBLE
    }

    // Sends the COMMAND_BOTTOMSHEET broadcast with action value 4 through the application context.
    private fun collapseBottomSheet(){
        val intent = Intent("COMMAND_BOTTOMSHEET")
        intent.putExtra("ACTION_BOTTOMSHEET", 4)
        applicationContext?.sendBroadcast(intent)
    }

    //endregion

    private val cardObservableListener = object : ObservableArrayListListener<TrainingMapsCard> {
        // Appends the answer type to downButtonList, so that rewinds undo sorted cards in reverse
        // order. Other types are not recorded.
        override fun add(item: TrainingMapsCard) {
            when (item.type){
                ACCEPT  ->{downButtonList.add(ACCEPT )}
                REJECT  ->{downButtonList.add(REJECT )}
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

        override fun retainAll() {
        }

        override fun removeRange() {
        }

        override fun set() {
        }
    }

    // Adds the card to acceptList or rejectList by its type. Any other type is left out, and the
    // deck itself is not changed.
    private fun removeItem(trainingMapsCard: TrainingMapsCard) {
        when(trainingMapsCard.type){
            ACCEPT  -> acceptList.add(trainingMapsCard)
            REJECT  -> rejectList.add(trainingMapsCard)
        }
    }

    private fun setRewindTime(trainingMapsCard: TrainingMapsCard){
        // Moves the chronometer base so the clock reads the card's stored time. A time of 30 gives
        // base = now - 30,000 ms, which shows 0:30.
        binding.timerView.base = SystemClock.elapsedRealtime() - (trainingMapsCard.time * 1000)
    }

    // Pops the last entry of downButtonList and removes the last card of the matching list. If
    // that list is empty, it takes the last card of the other list instead. For example, the
    // history [ACCEPT, REJECT] removes the newest reject and leaves [ACCEPT].
    private fun rewindItem() {
        // After the session has finished, a rewind starts the clock again. restartTimer does
        // nothing in any other case.
        restartTimer()
        if (cardStackLayoutManager.topView!=null) cardStackLayoutManager.topView.visibility = View.VISIBLE
        val position = downButtonList.size - 1
        if (position>-1) {
            when (downButtonList[position]) {
                ACCEPT ->{
                    val rightIndex = acceptList.size - 1
                    if (rightIndex> -1) {
                        val trainingMapsCard = acceptList[rightIndex]
                        setRewindTime(trainingMapsCard)
                        acceptList
                            .removeAt(rightIndex)
                    } else {
                        val downIndex = rejectList.size - 1
                        val trainingMapsCard = rejectList[downIndex]
                        setRewindTime(trainingMapsCard)
                        rejectList
                            .removeAt(downIndex)
                    }
                }
                REJECT ->{
                    val downIndex = rejectList.size - 1
                    if (downIndex> -1) {
                        val trainingMapsCard = rejectList[downIndex]
                        setRewindTime(trainingMapsCard)
                        rejectList
                            .removeAt(downIndex)
                    } else {
                        val rightIndex = acceptList.size - 1
                        val trainingMapsCard = acceptList[rightIndex]
                        setRewindTime(trainingMapsCard)
                        acceptList
                            .removeAt(rightIndex)
                    }
                }
            }
            downButtonList.removeAt(position)
            // Once no sorted card remains in the history, the bottom sheet is asked to collapse.
            if (downButtonList.isEmpty())
            {
                collapseBottomSheet()
            }

        }
    }


    private fun updateBadgeView(){
        binding.acceptView.setBadgeValue(acceptList.size)
        binding.rejectView.setBadgeValue(rejectList.size)
    }

    override fun showNotAuth() {
        // Shows the sign-in snackbar after a 2-second delay. hideNotAuth dismisses it at once, for
        // example when changeI reports a user.
        GlobalScope.launch {
            delay(2000)
            authSnackbar.show()
        }
    }
    
    override fun hideNotAuth() {
        authSnackbar.dismiss()
    }

    // Turns mProgressDialog into a progress dialog that cannot be cancelled and has the "please
    // wait" title.
    private fun setLoadingDialogType() {
        mProgressDialog
            .changeAlertType(SweetAlertDialog.PROGRESS_TYPE)
        mProgressDialog
            .setCancelable(false)
        mProgressDialog
            .showCancelButton(false)
        mProgressDialog
            .setTitleText(getString(R.string.please_wait))
    }

    override  fun startTimer() {
        // The base is set back by timerStopTimeMS so the clock continues from it. With 13,000 ms
        // it shows 0:13 and counts on.
        if (!isTimerPlaying && !isFinished && isListReady){
            binding.timerView.base = SystemClock.elapsedRealtime() - timerStopTimeMS
            binding.timerView.start()
            isTimerPlaying = true
        }
    }

    private fun restartTimer() {
        // Runs only after finishing, and starts the chronometer without moving its base.
        if (!isTimerPlaying && isFinished && isListReady){
            binding.timerView.start()
            isTimerPlaying = true
        }
    }

    override fun stopTimer() {
        if (isTimerPlaying){
            binding.timerView.stop()
            // Saves the elapsed milliseconds so the next startTimer continues from the same
            // reading.
            timerStopTimeMS = SystemClock.elapsedRealtime() - binding.timerView.base
            isTimerPlaying = false
        }
    }

    override fun closeView() {
        finish()
    }

    // Rather than showing the dialog at once, this posts true to mutableShowProgressDialog after 5
    // seconds. preLaunchProgressDialog stops a second delayed post from being queued while one is
    // waiting.
    override  fun showProgressDialog() {
        setDelayShowProgressDialog(true)
        mProgressDialog
        if (!preLaunchProgressDialog && !mProgressDialog.isShowing) {
            GlobalScope.launch(Dispatchers.IO) {
                preLaunchProgressDialog = true
                delay(5000L)
                mutableShowProgressDialog.postValue(true)
                preLaunchProgressDialog = false
            }
        }
    }

    override fun hideProgressDialog() {
        setDelayShowProgressDialog(false)
        mProgressDialog.dismiss()
    }

    // Every list key must be present, since each !! throws otherwise; onSaveInstanceState writes
    // all of them. The badges are set here directly from the restored sizes.
    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
        allCount = savedInstanceState.getInt("allCount")
        currentCount = savedInstanceState.getInt("currentCount")
        trainingMapsCardList.addAll(savedInstanceState.getParcelable<Parcelable>("trainingMapsCardList")!! as Collection<TrainingMapsCard>)
        acceptList.addAll(savedInstanceState.getParcelable<Parcelable>("acceptList")!! as Collection<TrainingMapsCard>)
        binding.acceptView.setBadgeValue(acceptList.size)
        rejectList.addAll(savedInstanceState.getParcelable<Parcelable>("rejectList")!! as Collection<TrainingMapsCard>)
        binding.rejectView.setBadgeValue(rejectList.size)

        timerStopTimeMS = savedInstanceState.getLong("timerStopTimeMS")
        inFavourites = savedInstanceState.getBoolean("inFavourites",false)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Read back in onCreate to scroll the stack to the same card.
        savedInstanceState.putInt("currentPosition", cardStackLayoutManager.topPosition)
        savedInstanceState.putInt("allCount", allCount)
        savedInstanceState.putInt("currentCount", currentCount)
        savedInstanceState.putLong("timerStopTimeMS", timerStopTimeMS)
        // The observable lists are stored as Parcelable objects and cast back to collections in
        // onRestoreInstanceStateI.
        savedInstanceState.putParcelable("trainingMapsCardList", trainingMapsCardList as Parcelable?)
        savedInstanceState.putParcelable("acceptList", acceptList as Parcelable?)
        savedInstanceState.putParcelable("rejectList", rejectList as Parcelable?)
        savedInstanceState.putBoolean("inFavourites",inFavourites)

        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // The clock stops while the activity is paused, so time spent away does not count, and
        // onResume continues from the saved offset.
        stopTimer()
    }

    override fun onResume() {
        super.onResume()
        startTimer()
    }

    // First the top card gets a time if it has none. Then one combined list, accepted cards first
    // and rejected cards after them, goes to the presenter together with both favourite flags.
    private fun sendResult(){
        setTimeTrainingCard()
        presenter.finishTrainingMaps(object: ArrayList<TrainingMapsCard>() {
            init {
                addAll(acceptList)
                addAll(rejectList)
            }
        }, inFavourites, deleteFavourite)
    }

    override fun onBackPressed() {
        // Every exit through back reports the results before the activity closes.
        sendResult()
        super.onBackPressed()
    }

    // User observer callbacks are passed on to the presenter. A signed-in user also hides the
    // sign-in snackbar.
    override fun changeI(user: User) {
        presenter.changeI(user)
        hideNotAuth()
    }
    override fun updateI(user: User) { presenter.updateI(user) }
    override fun removeI() { presenter.removeI() }

    private fun updateCurrentStatTraining() {
        // Broadcasts the same TrainingMaps JSON this activity was started with, under
        // ACTION_UPDATE_CURRENT_STAT_TRAINING.
        val intent = Intent("ACTION_UPDATE_CURRENT_STAT_TRAINING")
        val bundle = Bundle()
        bundle.putString("TrainingMaps", this.intent.extras!!.getString("TrainingMaps"))
        intent.putExtras(bundle)
        applicationContext.sendBroadcast(intent)
    }

    override fun onDestroy() {
        // Sends the update broadcast, then undoes the registrations made in onCreate and initView
        // (the receiver, the user observer and the presenter view), and finally clears Glide's
        // memory cache.
        updateCurrentStatTraining()
        unregisterReceiver(trainingReceiver)
        userHelper.remove(this)
        presenter.detachView()
        Glide.get(this).clearMemory()
        super.onDestroy()
    }

    companion object{
        const val ACTION_SCROLLTO = "ACTION_SCROLLTO"
        const val COMMAND_TRAININGACTIVITY = "COMMAND_TRAININGACTIVITY"
        /**
         * Card type values. A type of 0 marks a card that has not been answered.
         */
        const val ACCEPT = 1
        const val REJECT = 2
    }
}
