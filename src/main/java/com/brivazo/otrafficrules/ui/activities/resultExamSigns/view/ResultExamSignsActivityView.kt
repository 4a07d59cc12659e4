/*
 * Displays the cards of one finished sign test, keeping either only the correctly answered ones or
 * only the others, according to a boolean intent extra. onCreate builds the views and the
 * presenter through initView. On a fresh start it then asks the presenter for the ticket's data,
 * while after recreation it rebuilds the list from the saved bundle and restores the scroll
 * position. Cards reach setData, which filters them into the inherited ticketsCardList, gives that
 * list to the adapter and tells the presenter the view is ready. The activity also observes the
 * user helper, forwarding sign-in changes to the presenter and showing or hiding a sign-in prompt.
 */
package com.brivazo.otrafficrules.ui.activities.resultExamSigns.view

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.danimahardhika.cafebar.CafeBar
import com.google.gson.Gson
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.databinding.ActivityResultExamBinding
import com.brivazo.otrafficrules.objects.ExamSignsCard
import com.brivazo.otrafficrules.objects.TrafficRulesTest
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.application.SubApplication
import com.brivazo.otrafficrules.stuff.baseMVP.BaseActivityImpl
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayListListener
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.UserObserver.UserObserver
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.resultExamSigns.model.ResultExamSignsActivityModel
import com.brivazo.otrafficrules.ui.activities.resultExamSigns.presenter.ResultExamSignsActivityPresenter
import com.brivazo.otrafficrules.ui.activities.resultExamSigns.stuff.ResultExamSignsActivityContract
import com.brivazo.otrafficrules.ui.activities.resultExamSigns.stuff.ResultExamSignsCardViewAdapter

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResultExamSignsActivityView : BaseActivityImpl<ExamSignsCard>(), ResultExamSignsActivityContract.View, UserObserver {

    private lateinit var binding: ActivityResultExamBinding
    private val mOnClickListener: View.OnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btnStop -> onBackPressed()
        }
    }
    /**
     * Read from the "right" extra: true keeps cards whose answersSelectRight() is true, false
     * keeps the rest.
     */
    private var rightAnswers = false
    private var isListReady = false
    private lateinit var presenter: ResultExamSignsActivityPresenter
    private lateinit var btnStop: ImageButton
    private lateinit var titleView: TextView
    private lateinit var cardStack: RecyclerView
    private lateinit var userHelper: UserHelperImpl
    /**
     * Taken from the ticket id and the "startIdTicket" extra, and used only on a fresh start, in
     * requestContinueData.
     */
    private var continueTestId = 0
    private var startIdTicket = 0

    private lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResultExamBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // After recreation the list is refilled from the bundle, and setData(null) adds nothing,
        // so it only hands the restored list to the adapter.
        if (savedInstanceState != null) {
            onRestoreInstanceStateI(savedInstanceState)
            setData(null)
            // The position is the first visible item stored by onSaveInstanceState.
            linearLayoutManager.scrollToPosition(savedInstanceState.getInt("currentPosition"))
            presenter.viewIsReady()
        } else {
            presenter.requestContinueData(continueTestId, startIdTicket)
        }
    }

    override fun initView() {
        super.initView()
        val gson = Gson()
        // The !! throws if the activity was started without extras.
        val data = intent.extras!!
        // The ticket arrives as a JSON string under "Ticket" and is parsed into a
        // TrafficRulesTest.
        val ticket = gson.fromJson(data.getString("Ticket"), TrafficRulesTest::class.java)
        rightAnswers = data.getBoolean("right")
        val model = ResultExamSignsActivityModel()
        presenter = ResultExamSignsActivityPresenter(model, ticket)
        continueTestId = ticket.id
        startIdTicket = data.getInt("startIdTicket")
        initVars()
        // Registration is undone in onDestroy.
        userHelper = (application as SubApplication).userHelper
        userHelper.add(this)
        val user = userHelper.user
        // Sets the initial sign-in state, either passing the user to the presenter or queuing the
        // sign-in prompt.
        if (user != null) {
            changeI(user)
        } else {
            showNotAuth()
        }
        // substringAfter("'") keeps the text after the first apostrophe, so a title "Test 'B1'"
        // gives the prefix plus " 'B1'"; a title with no apostrophe is kept whole.
        val resId = if (rightAnswers)
            getString(R.string.title_right_answers) + " '" + ticket.title.substringAfter("'")
        else
            getString(R.string.title_wrong_answers) + " '" + ticket.title.substringAfter("'")
        titleView.text = resId
        // Attached last, once the presenter, views and title all exist.
        presenter.attachView(this)
    }

    private fun initVars() {
        cardStack = binding.container
        cardStack.setOnClickListener(mOnClickListener)
        titleView = findViewById(R.id.titleView)
        btnStop = findViewById(R.id.btnStop)
        btnStop.setOnClickListener(mOnClickListener)
        linearLayoutManager = LinearLayoutManager(cardStack.context, LinearLayoutManager.VERTICAL, false)
        val listener: CustomRecyclerClickListener = object : CustomRecyclerClickListener {
            override fun onClick(view: View, position: Int) {}
            override fun onLongClick(view: View, position: Int) {}
        }
        // Both click callbacks are empty, so cards do not react to taps.
        setCardViewAdapter(ResultExamSignsCardViewAdapter(listener, false))
        cardStack.setHasFixedSize(false)
        cardStack.layoutManager = linearLayoutManager
        cardStack.adapter = cardViewAdapter
        // The prompt does not dismiss itself: "sign in" starts the presenter's auth flow with this
        // activity's fragment manager, and "ok" closes it.
        val builder = CafeBar.builder(this)
        builder.autoDismiss(false)
        builder.content(R.string.not_auth_content)
        builder.positiveText(R.string.sign_in)
        builder.positiveColor(-1)
        builder.onPositive {
            presenter.auth(supportFragmentManager)
        }
        builder.negativeText(R.string.ok)
        builder.onNegative { cafeBar ->
            cafeBar.dismiss()
        }
        builder.floating(true)
        authSnackbar = builder.build()
        ticketsCardList.setListener(object : ObservableArrayListListener<ExamSignsCard> {
            override fun set() {}

            override fun add(t: ExamSignsCard) {}

            override fun remove() {}

            override fun inAll() {}

            override fun removeRange() {}

            override fun clear() {}

            override fun addAll() {}

            override fun retainAll() {}
        })
    }

    private fun updateBadgeView() {}
    /**
     * Each card is added only if its answersSelectRight() result matches rightAnswers, and a null
     * list adds nothing. The adapter is refreshed either way.
     */
    override fun setData(cardArrayList: List<ExamSignsCard>?) {
        cardArrayList?.forEach {
            if (rightAnswers) {
                if (it.answersSelectRight()) {
                    ticketsCardList.add(it)
                }
            } else {
                if (!it.answersSelectRight()) {
                    ticketsCardList.add(it)
                }
            }
        }
        updateBadgeView()
        listIsReady()
    }

    /**
     * The adapter receives the list before the flag is set and the presenter is notified.
     */
    private fun listIsReady() {
        cardViewAdapter.setObjectsList(ticketsCardList)
        isListReady = true
        presenter.viewIsReady()
    }

    // Shows the sign-in prompt after a short delay
    override fun showNotAuth() {
        GlobalScope.launch {
            delay(2000L)
            authSnackbar.show()
        }
    }

    /**
     * Reads back the list that onSaveInstanceState stored under "ticketsCardList"; the !! throws
     * if the key is absent.
     */
    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
        ticketsCardList.addAll(
            savedInstanceState.getParcelable<Parcelable>("ticketsCardList")!! as Collection<ExamSignsCard>
        )
    }

    /**
     * The keys written here must match the ones read in onCreate and onRestoreInstanceStateI.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putInt(
            "currentPosition",
            linearLayoutManager.findFirstVisibleItemPosition()
        )
        savedInstanceState.putParcelable("ticketsCardList", ticketsCardList)
        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * Called when a user is present, both at start-up and through the observer, so the sign-in
     * prompt is hidden.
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
     * Unregisters the observer and detaches the presenter before the activity is torn down, and
     * clears Glide's in-memory image cache.
     */
    override fun onDestroy() {
        userHelper.remove(this)
        presenter.detachView()
        Glide.get(this).clearMemory()
        super.onDestroy()
    }
}
