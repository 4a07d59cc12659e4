/*
 * Shows the results of a finished traffic-rules exam ticket as a scrolling list of cards, keeping
 * either the right or the wrong answers according to the "right" intent extra. onCreate calls
 * initView, which parses the ticket from the "Ticket" JSON extra, creates the presenter around it,
 * wires up the RecyclerView and the sign-in CafeBar, and registers the activity as a user
 * observer. On a fresh start the presenter is asked for data with the ticket id and startIdTicket.
 * After recreation the saved card list is restored, bound to the adapter and scrolled back into
 * place. The inherited ticketsCardList is both the adapter's data and what gets saved in the
 * instance state.
 */
package com.brivazo.otrafficrules.ui.activities.resultExam.view

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.danimahardhika.cafebar.CafeBar
import com.google.gson.Gson
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.base.BaseCardViewAdapter
import com.brivazo.otrafficrules.databinding.ActivityResultExamBinding
import com.brivazo.otrafficrules.objects.ExamCard
import com.brivazo.otrafficrules.objects.TrafficRulesTest
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.application.SubApplication
import com.brivazo.otrafficrules.stuff.baseMVP.BaseActivityImpl
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayListListener
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.UserObserver.UserObserver
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.resultExam.model.ResultExamActivityModel
import com.brivazo.otrafficrules.ui.activities.resultExam.presenter.ResultExamActivityPresenter
import com.brivazo.otrafficrules.ui.activities.resultExam.stuff.ResultExamActivityContract
import com.brivazo.otrafficrules.ui.activities.resultExam.stuff.ResultExamCardViewAdapter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("NAME_SHADOWING")
class ResultExamActivityView : BaseActivityImpl<ExamCard>(), ResultExamActivityContract.View, UserObserver {

    private lateinit var binding: ActivityResultExamBinding

    /**
     * Chooses what setData keeps: when true, cards whose answersSelectRight() is true; when false,
     * all other cards.
     */
    private var rightAnswers = false
    /**
     * Taken from the parsed ticket's id and sent with startIdTicket to
     * presenter.requestContinueData, but only on a fresh start.
     */
    private var continueTestId = 0
    private var startIdTicket = 0
    private var isListReady = false

    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var userHelper: UserHelperImpl
    private lateinit var presenter: ResultExamActivityPresenter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResultExamBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()

        // Order matters here: the restore fills ticketsCardList first, setData(null) then adds
        // nothing and only binds that list to the adapter, and the scroll runs once the adapter
        // has items.
        if (savedInstanceState != null) {
            onRestoreInstanceStateI(savedInstanceState)
            setData(null)
            linearLayoutManager.scrollToPosition(savedInstanceState.getInt("currentPosition"))
            presenter.viewIsReady()
        } else {
            presenter.requestContinueData(continueTestId, startIdTicket)
        }
    }

    override fun initView() {
        super.initView()

        // The launching intent must carry extras, or the !! throws; a missing "right" reads as
        // false and a missing "startIdTicket" as 0.
        val tempTicket = Gson().fromJson(intent.extras!!.getString("Ticket"), TrafficRulesTest::class.java)
        rightAnswers = intent.extras!!.getBoolean("right")
        val md = ResultExamActivityModel()
        presenter = ResultExamActivityPresenter(md, tempTicket)
        continueTestId = tempTicket.id
        startIdTicket = intent.extras!!.getInt("startIdTicket")
        initVars()

        userHelper = (application as SubApplication).userHelper
        userHelper.add(this)

        // A user who is already known is forwarded to the presenter and the sign-in prompt is
        // hidden; otherwise the prompt is scheduled.
        val tempUser = userHelper.user
        if (tempUser != null) changeI(tempUser)
        else showNotAuth()

        // The toolbar title is the mode label plus everything after the first apostrophe of the
        // ticket title, so "Ticket '5'" becomes the label followed by " '5'". A title with no
        // apostrophe is appended whole.
        var setToolbarT = if (rightAnswers) getString(R.string.title_right_answers) + " '"
        else getString(R.string.title_wrong_answers) + " '"

        setToolbarT += tempTicket.title.substringAfter("'")

        binding.titleView.text = setToolbarT
        presenter.attachView(this)
    }

    /**
     * Only btnStop acts, as a back press; clicks on the list container fall through to the empty
     * branch.
     */
    private val mOnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btnStop -> onBackPressed()
            else -> {}
        }
    }

    private fun initVars() {
        binding.container.setOnClickListener(mOnClickListener)
        binding.btnStop.setOnClickListener(mOnClickListener)

        linearLayoutManager = LinearLayoutManager(binding.container.context, LinearLayoutManager.VERTICAL, false)

        // The cast lets this adapter be stored in the cardViewAdapter field that the base class
        // declares.
        cardViewAdapter = ResultExamCardViewAdapter(object : CustomRecyclerClickListener {
            override fun onClick(v: View, position: Int) {
            }

            override fun onLongClick(v: View, position: Int) {

            }
        }, false) as BaseCardViewAdapter<ExamCard>
        binding.container.setHasFixedSize(false)
        binding.container.layoutManager = linearLayoutManager
        binding.container.adapter = cardViewAdapter

        // The sign-in prompt is built once and kept in authSnackbar; it stays up until dismissed,
        // its positive action starts presenter.auth and its negative action closes it.
        val builder = CafeBar.builder(this)
        builder.autoDismiss(false)
        builder.content(R.string.not_auth_content)
        builder.positiveText(R.string.sign_in)
        builder.positiveColor(-0x1)
        builder.onPositive { _ ->
            presenter.auth(supportFragmentManager)
        }
        builder.negativeText(R.string.ok)
        builder.onNegative { cafeBar ->
            cafeBar.dismiss()
        }
        builder.floating(true)
        authSnackbar = builder.build()


        ticketsCardList.setListener(object : ObservableArrayListListener<ExamCard> {
            override fun add(item: ExamCard) {
            }

            override fun addAll() {
            }

            override fun remove() {
            }

            override fun set() {

            }

            override fun retainAll() {
            }

            override fun clear() {
            }

            override fun inAll() {

            }

            override fun removeRange() {

            }
        })
    }

    private fun updateBadgeView() {
    }

    /**
     * Matching cards are appended and never replace existing ones, so passing the same list twice
     * adds duplicates. A null list adds nothing but still binds the adapter.
     */
    override fun setData(cardArrayList: List<ExamCard>?) {
        // Keep only the cards matching the requested mode (right or wrong answers)
        cardArrayList?.forEach { examCard ->
            if (rightAnswers && examCard.answersSelectRight())
                ticketsCardList.add(examCard)
            else if (!rightAnswers && !examCard.answersSelectRight())
                ticketsCardList.add(examCard)
        }

        updateBadgeView()
        listIsReady()
    }

    /**
     * The adapter gets the list before the presenter is told the view is ready.
     */
    private fun listIsReady() {
        cardViewAdapter.setObjectsList(ticketsCardList)
        isListReady = true
        presenter.viewIsReady()
    }

    override fun showNotAuth() {
        // Shown after a 2000 ms delay; changeI hides it again when a user arrives.
        GlobalScope.launch {
            delay(2000)
            authSnackbar.show()
        }
    }

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
        // This reads back the list that onSaveInstanceState stores under the same key; if the key
        // is missing, the !! throws.
        val cardArrayList = savedInstanceState.getParcelable<Parcelable?>("ticketsCardList")!!
        ticketsCardList.addAll(cardArrayList as Collection<ExamCard>)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // The first visible position is saved so that onCreate can scroll back to it after
        // recreation.
        savedInstanceState.putInt("currentPosition", linearLayoutManager.findFirstVisibleItemPosition())
        savedInstanceState.putParcelable("ticketsCardList", ticketsCardList as Parcelable?)
        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * A new user is forwarded to the presenter and the sign-in prompt is hidden; updateI and
     * removeI only forward to the presenter.
     */
    override fun changeI(newUser: User) {
        presenter.changeI(newUser)
        hideNotAuth()
    }

    override fun updateI(updatedUser: User) {
        presenter.updateI(updatedUser)
    }

    override fun removeI() {
        presenter.removeI()
    }

    override fun onDestroy() {
        // The observer is unregistered before the presenter detaches, and Glide's memory cache is
        // cleared before the superclass tears down.
        userHelper.remove(this)
        presenter.detachView()
        Glide.get(this).clearMemory()
        super.onDestroy()
    }
}
