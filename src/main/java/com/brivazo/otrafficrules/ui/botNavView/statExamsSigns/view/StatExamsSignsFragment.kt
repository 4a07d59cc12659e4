/*
 * Shows statistics for sign exams: a snapping carousel of ticket titles, a list of past attempts
 * for the centered ticket, and a line chart of scores. The presenter fetches the data and calls
 * back into setDataToTitleRecyclerView, setDataToContentRecyclerView, setChartView and
 * showView/hideView. The carousel selection is kept in
 * ConfigurationApp.positionRecycler.position["statExams"]. Scrolling writes that index, and
 * scrollToEnd reads it back after each title load. A local broadcast with ACTION_UPDATE_CURRENT
 * refreshes the data and moves the carousel to the ticket named in the intent. initView must
 * create the adapters and the presenter before the user observer runs, because changeI calls into
 * the presenter.
 */
package com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.danimahardhika.cafebar.CafeBar
import com.google.gson.Gson
import com.leochuan.CenterSnapHelper
import com.leochuan.ScaleLayoutManager
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.databinding.StatsMainBinding
import com.brivazo.otrafficrules.objects.ExamSignsCard
import com.brivazo.otrafficrules.objects.StatExamSignsTitle
import com.brivazo.otrafficrules.objects.StatExamsSignsHistory
import com.brivazo.otrafficrules.objects.TrafficRulesTest
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.Util
import com.brivazo.otrafficrules.stuff.application.SubApplication
import com.brivazo.otrafficrules.stuff.baseMVP.BaseFragmentImpl
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.UserObserver.UserObserver
import com.brivazo.otrafficrules.stuff.recyclerView.CustomAdapter
import com.brivazo.otrafficrules.stuff.recyclerView.CustomClickListener
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.examSigns.view.ExamSignsActivityView
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.activities.resultExamSigns.view.ResultExamSignsActivityView
import com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.model.StatExamsSignsModel
import com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.presenter.StatExamsSignsPresenter
import com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.stuff.StatExamsSignsContract
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import com.brivazo.otrafficrules.ui.bottomSheets.purchases.PurchasesRepository
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import lecho.lib.hellocharts.model.Axis
import lecho.lib.hellocharts.model.AxisValue
import lecho.lib.hellocharts.model.Line
import lecho.lib.hellocharts.model.LineChartData
import lecho.lib.hellocharts.model.PointValue

import org.koin.android.ext.android.inject

class StatExamsSignsFragment : BaseFragmentImpl(), StatExamsSignsContract.View, SwipeRefreshLayout.OnRefreshListener,
    UserObserver {

    /**
     * Set to null in onDestroyView, and every view access goes through binding?. Callbacks that
     * arrive after the view is gone, such as delayed coroutines or broadcasts, then leave the
     * views untouched.
     */
    private var _binding: StatsMainBinding? = null
    private val binding get() = _binding

    /**
     * Built on the first tap on a history row and reused after that. It is cleared in
     * onDestroyView because it is anchored to the content list of the destroyed view.
     */
    private var contSnackBar: CafeBar? = null

    private lateinit var userHelper: UserHelperImpl

    lateinit var titleAdapter: CustomAdapter<StatExamSignsTitle>
    private lateinit var contentAdapter: CustomAdapter<StatExamsSignsHistory>

    /**
     * Both values are captured on every row click, before the action is chosen, so showResult and
     * continueTest() use the ticket that was centered at click time. startIdTicket becomes -1 when
     * the clicked position has no history item.
     */
    private var continueTest: StatExamSignsTitle? = null
    private var startIdTicket: Int = 0

    lateinit var presenter: StatExamsSignsPresenter

    private lateinit var ticketReceiver: BroadcastReceiver
    /**
     * Id of the ticket whose history is being deleted, or -1. It goes into the second argument of
     * requestFullDataFromServer.
     */
    private var removeItemId = -1

    private val purchasesRepository: PurchasesRepository by inject()

    /**
     * Handles the login button of the not-authorised layout and the refresh button of the empty
     * layout.
     */
    private val mOnClickListener = View.OnClickListener { view: View ->

        when (view.id) {
            R.id.btnLogin -> {
                presenter.auth(userHelper)
            }
            R.id.btnRefresh -> onRefresh()
        }
    }

    /**
     * Both adapters share this listener. The clicked position indexes contentAdapter, while the
     * ticket always comes from the carousel's centered position.
     */
    private val customRecyclerClickListener = object : CustomRecyclerClickListener {
        override fun onClick(view: View, position: Int) {
            binding?.let {
                continueTest = titleAdapter.getItem((it.statsContent.titleRecyclerView.layoutManager as ScaleLayoutManager).currentPosition)
                startIdTicket = contentAdapter.getItem(position)?.startId ?: -1

                when (view.id) {
                    R.id.acceptView -> showResult(true)
                    R.id.rejectView -> showResult(false)
                    // Removal asks for a full reload with -1 as the first argument and the ticket
                    // id as the second; onRefresh passes them the other way round.
                    R.id.imageButtonRemove -> {
                        val item = titleAdapter.getItem((it.statsContent.titleRecyclerView.layoutManager as ScaleLayoutManager).currentPosition)
                        removeItemId = item?.id ?: -1
                        presenter.requestFullDataFromServer(-1, removeItemId)
                    }
                    // Buying requires a signed-in user. Without one, a toast is shown and the
                    // layout switches to the login view.
                    R.id.btnShowPurchaseA -> when (userHelper.user) {
                        null -> {
                            Toast.makeText(requireContext(), getText(R.string.login_access_comments), Toast.LENGTH_LONG)
                                .show()

                            showView(ViewType.AuthView)
                        }
                        else -> showPurchases()
                    }
                    else -> {
                        // Any other clicked view, such as the row itself, asks whether to repeat
                        // the exam. Yes starts the exam activity through continueTest().
                        if (contSnackBar == null) {
                            contSnackBar = CafeBar.builder(context!!)
                                .to(it.statsContent.contentRecyclerView)
                                .duration(3500)
                                .content(R.string.title_repeat_exam)
                                .positiveText(R.string.yes)
                                .positiveColor(android.R.color.white)
                                .onPositive { cafeBar ->
                                    continueTest()
                                    cafeBar.dismiss()
                                }
                                .negativeText(R.string.no)
                                .onNegative { cafeBar ->
                                    cafeBar.dismiss()
                                }
                                .swipeToDismiss(false)
                                .fitSystemWindow()
                                .build()
                        }
                        contSnackBar?.show()
                    }
                }
            }
        }

        override fun onLongClick(view: View, position: Int) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = StatsMainBinding.inflate(inflater, container, false)
        onStatTicketReceiverCommands()
        // The binding was inflated two lines above, so the non-null assertion holds here.
        return binding?.root!!
    }

    /**
     * Only the view references are dropped. The adapters, presenter and broadcast receiver live
     * until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        contSnackBar = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView has to run first because it creates the presenter that changeI uses below.
        initView(view)

        // The fragment registers as an observer of the shared user helper and is removed again in
        // onDestroy. If a user is already signed in, changeI runs at once; otherwise it waits for
        // the observer callback.
        userHelper = (requireActivity().application as SubApplication).userHelper
        userHelper.add(this)
        userHelper.user?.let { changeI(it) }
    }

    override fun initView(view: View) {
        super.initView(view)
        binding?.let {
            // A pull-to-refresh gesture calls onRefresh on this fragment.
            it.statsContent.swipeRefreshLayout.apply {
            setOnRefreshListener(this@StatExamsSignsFragment)
            setColorSchemeColors(
                MainActivity.getColorWrapper(context, R.color.colorPrimary))
            }
        }

        // Both adapters must exist before the presenter is attached, because its callbacks write
        // straight into them.
        setTitleRecyclerView()
        setContentRecyclerView()

        binding?.notAuth?.btnLogin?.setOnClickListener(mOnClickListener)
        binding?.statsEmpty?.btnRefresh?.setOnClickListener(mOnClickListener)

        // create presenter
        presenter = StatExamsSignsPresenter(StatExamsSignsModel(), childFragmentManager)
        // The presenter gets this fragment as its contract view; detachView is called in
        // onDestroy.
        presenter.attachView(this)
    }

    /**
     * Parses the "Ticket" extra as JSON into a TrafficRulesTest and stores the index of the title
     * with the same id. With no match it stores itemCount, which scrollToEnd clamps to the last
     * item: with 5 titles it stores 5 and scrolls to 4. If the extra is missing, Gson returns null
     * and nothing happens.
     */
    private fun scrollTo(intent: Intent) {
        val test = Gson().fromJson(intent.extras?.getString("Ticket"), TrafficRulesTest::class.java)

        if (test != null) {
            for (i in 0 until titleAdapter.itemCount) {
                val item = titleAdapter.getItem(i)

                if (item?.id == test.id) {
                    ConfigurationApp.positionRecycler.position["statExams"] = i
                    scrollToEnd()
                    return
                }
            }

            ConfigurationApp.positionRecycler.position["statExams"] = titleAdapter.itemCount
            scrollToEnd()
        }
    }

    private fun onStatTicketReceiverCommands() {
        if (::ticketReceiver.isInitialized) context?.unregisterReceiver(ticketReceiver)
        // Exceptions inside the handler are caught and printed, so a malformed extra cannot crash
        // the app from the broadcast.
        ticketReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    intent.action?.let {
                        if (it == ACTION_UPDATE_CURRENT) {
                            onRefresh()
                            scrollTo(intent)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Only this fragment's action is accepted. RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts sent from this app.
        val filter = IntentFilter(ACTION_UPDATE_CURRENT)
        context?.let {
            // The receiver is registered in onCreateView and finally unregistered in onDestroy. If
            // the view is recreated, the earlier receiver is unregistered before a new one replaces
            // ticketReceiver.
            ContextCompat.registerReceiver(
                it,
                ticketReceiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    /**
     * Waits 300 ms on the main thread, reads the saved index, clamps it to the last title and
     * scrolls there. After another 300 ms it asks the presenter for that ticket's history. With an
     * empty adapter the index becomes -1, the range check fails and nothing is requested.
     */
    private fun scrollToEnd() {
        GlobalScope.launch(Dispatchers.Main) {
            delay(300)
            ConfigurationApp.positionRecycler.position["statExams"]?.let {
                // Example: a saved index of 7 with 5 titles gives 4. An index already in range is
                // kept as it is.
                val index = if (it >= titleAdapter.itemCount) titleAdapter.itemCount - 1 else it

                if ((0 until titleAdapter.itemCount).contains(index)) {
                    binding?.statsContent?.titleRecyclerView?.scrollToPosition(index)

                    // The second delay lets the scroll settle before the history of the chosen
                    // ticket is requested.
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(300)
                        presenter.requestUpdateContentDataFromServer(titleAdapter.getItem(index)?.id ?: -1)
                    }
                }
            }
        }
    }

    /**
     * Each new title list restores the saved carousel position, which in turn loads that ticket's
     * history.
     */
    override fun setDataToTitleRecyclerView(testArrayList: ArrayList<StatExamSignsTitle>) {
        titleAdapter.setItems(testArrayList)
        scrollToEnd()
    }

    /**
     * The presenter is told the view is ready only after the history list holds the new items.
     */
    override fun setDataToContentRecyclerView(testArrayList: ArrayList<StatExamsSignsHistory>) {
        contentAdapter.setItems(testArrayList)
        presenter.viewIsReady()
    }

    /**
     * Turns each attempt's "yyyy-MM-dd HH:mm:ss" date into a "dd MMM" x-axis label and computes a
     * score for it.
     */
    override fun setChartView(testArrayList: ArrayList<StatExamsSignsHistory>) {
        val dfIn = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val dfOut = SimpleDateFormat("dd MMM", Locale.getDefault())

        val datesXStat = ArrayList<String>()
        val dataStatistics = ArrayList<Int>()

        testArrayList.forEach { testModel ->
            try {
                val date = dfIn.parse(testModel.date)
                datesXStat.add(dfOut.format(date))
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // Integer score (accept+1)*1000 / ((imgCount+1)*(duration+1)). The +1 terms keep the
            // divisor above zero. Example: accept 9, imgCount 9, duration 99 gives 10000 /
            // (10*100) = 10.
            dataStatistics.add(((testModel.accept + 1) * 1000) / ((testModel.imgCount + 1) * (testModel.duration + 1)))
        }

        // Both lists are reversed together, so the first item of testArrayList becomes the
        // rightmost point.
        datesXStat.reverse()
        dataStatistics.reverse()

        val valuesList: ArrayList<PointValue> = ArrayList()
        val xAxisValues = ArrayList<AxisValue>()
        // A smooth line with transparent points; a value label appears only for the selected
        // point.
        val lineChart = Line(valuesList).setCubic(true).setHasLabelsOnlyForSelected(true).setStrokeWidth(2).setPointRadius(4).setPointColor(Color.TRANSPARENT)

        for (i in datesXStat.indices) {
            // Axis value i carries the date label of the point with the same x position i.
            xAxisValues.add(i, AxisValue(i.toFloat()).setLabel(datesXStat[i]))
        }

        for (i in dataStatistics.indices) {
            valuesList.add(PointValue(i.toFloat(), dataStatistics[i].toFloat()))
        }

        val lines: MutableList<Line> = ArrayList()
        lines.add(lineChart)

        val axis: Axis = Axis().setValues(xAxisValues)
        val data: LineChartData = LineChartData().setLines(lines)
        data.setAxisXBottom(axis)
        // The y axis has no explicit values, so its labels come from the chart's own scaling.
        data.setAxisYLeft(Axis())

        binding?.run {
            statsContent.chartMain.chartView.lineChartData = data
            // Selection must be enabled for the selected-only labels set on the line to show.
            statsContent.chartMain.chartView.isValueSelectionEnabled = true
        }
    }

    /**
     * Returns when no ticket was captured. Otherwise it passes the ticket id and category as JSON
     * under "Ticket", the same key scrollTo reads.
     */
    private fun continueTest() {
        continueTest ?: return
        val continueIntent = Intent(context, ExamSignsActivityView::class.java)
        val bundle = Bundle()

        val testModel = TrafficRulesTest(continueTest!!.id, continueTest!!.titleCategory)

        bundle.putString("Ticket", Gson().toJson(testModel))
        continueIntent.putExtras(bundle)
        startActivity(continueIntent)
    }

    private fun setTitleRecyclerView() {
        val layoutManager = ScaleLayoutManager(context, Util.dpFromPx(0f, requireContext()).toInt(), 0)
        // At most three titles are visible at once; CenterSnapHelper below snaps one of them to
        // the center.
        layoutManager.setMaxVisibleItemCount(3)

        binding?.let {
            with(it.statsContent.titleRecyclerView) {
                this.layoutManager = layoutManager

                CenterSnapHelper().attachToRecyclerView(this)
                titleAdapter = CustomAdapter(customRecyclerClickListener, true)
                this.adapter = titleAdapter
                this.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)

                        // When a scroll stops, the centered index is saved for scrollToEnd and
                        // that ticket's history is requested. The id is -1 if no item exists at
                        // the index.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val index = layoutManager.currentPosition
                            ConfigurationApp.positionRecycler.position["statExams"] = index
                            val itemId = titleAdapter.getItem(index)?.id ?: -1
                            presenter.requestContentDataFromServer(itemId)
                        }
                    }
                })
            }
        }
    }

    private fun setContentRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        // The paid state is read once, when the adapter is created; a null value counts as unpaid,
        // and later changes are not observed here.
        val purchase = purchasesRepository.isPaid().value ?: false
        contentAdapter = CustomAdapter(customRecyclerClickListener, purchase)
        binding?.let {
            with(it.statsContent) {
                contentRecyclerView.layoutManager = layoutManager
                contentRecyclerView.adapter = contentAdapter
                contentRecyclerView.setHasFixedSize(true)
            }
        }
    }

    /**
     * Opens the result screen with the ticket JSON and the start id. "right" is true for the
     * accept view and false for the reject view.
     */
    private fun showResult(right: Boolean) {
        continueTest ?: return
        val continueIntent = Intent(context, ResultExamSignsActivityView::class.java)
        val bundle = Bundle()

        val testModel = TrafficRulesTest(continueTest!!.id, continueTest!!.titleCategory)

        bundle.putString("Ticket", Gson().toJson(testModel))
        bundle.putBoolean("right", right)
        bundle.putInt("startIdTicket", startIdTicket)
        continueIntent.putExtras(bundle)
        startActivity(continueIntent)
    }

    private fun showPurchases() {
        val bottomSheetInfo = BaseBottomSheet(object : CustomClickListener {
            override fun onClick(v: View) {}
            override fun onLongClick(v: View) {}
        }, false)


        val bundle = Bundle()
        bundle.putInt("FragmentTag", 10)
        bottomSheetInfo.arguments = bundle

        // The sheet is shown on the activity's fragment manager, not on this fragment's child
        // manager.
        bottomSheetInfo.show(requireActivity().supportFragmentManager, bottomSheetInfo.tag)
    }

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {}

    override fun showProgressDialog() {
        super.showProgressDialog()

        // Progress shows as the swipe-refresh spinner rather than a separate dialog.
        binding?.statsContent?.swipeRefreshLayout?.isRefreshing = true
    }

    override fun hideProgressDialog() {
        super.hideProgressDialog()

        binding?.statsContent?.swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * EmptyView and AuthView each replace the whole content block. ChartView swaps the chart and
     * its empty placeholder inside the content block. hideView undoes each case.
     */
    override fun showView(viewType: ViewType) {
        binding?.let {
            when (viewType) {
                ViewType.ChartView -> {
                    it.statsContent.chartMain.chartView.visibility = View.VISIBLE
                    it.statsContent.chartMain.emptyChartView.visibility = View.GONE
                }
                ViewType.EmptyView -> {
                    it.statsEmpty.root.visibility = View.VISIBLE
                    it.statsContent.root.visibility = View.GONE
                }
                ViewType.AuthView -> {
                    it.notAuth.root.visibility = View.VISIBLE
                    it.statsContent.root.visibility = View.GONE
                }
            }
        }
    }

    override fun hideView(viewType: ViewType) {
        binding?.let {
            when (viewType) {
                ViewType.ChartView -> {
                    it.statsContent.chartMain.chartView.visibility = View.GONE
                    it.statsContent.chartMain.emptyChartView.visibility = View.VISIBLE
                }
                ViewType.EmptyView -> {
                    it.statsEmpty.root.visibility = View.GONE
                    it.statsContent.root.visibility = View.VISIBLE
                }
                ViewType.AuthView -> {
                    it.notAuth.root.visibility = View.GONE
                    it.statsContent.root.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun continueTest(continueArrayList: ArrayList<ExamSignsCard>) {}

    /**
     * Reloads everything, keyed by the first title's id, or -1 when the list is empty, with no
     * removal. Any exception is shown as a toast instead of being thrown.
     */
    override fun onRefresh() {
        try {
            val itemId = if (titleAdapter.items.isNotEmpty()) {
                titleAdapter.getItem(0)?.id ?: -1
            } else -1

            presenter.requestFullDataFromServer(itemId, -1)
        } catch (e: Exception) {
            showToast(e.localizedMessage ?: "UnhandledError", false)
        }
    }

    /**
     * The argument is ignored; the helper's current user is forwarded, and nothing happens if it
     * is null.
     */
    override fun changeI(user: User) {
        userHelper.user?.let { presenter.changeI(it) }
    }

    override fun updateI(user: User) {
        userHelper.user?.let { presenter.updateI(it) }
    }

    override fun removeI() {
        presenter.removeI()
    }

    /**
     * Unregisters the receiver created most recently in onCreateView, stops observing the user and
     * detaches the presenter before the base teardown.
     */
    override fun onDestroy() {
        context?.unregisterReceiver(ticketReceiver)
        userHelper.remove(this)
        presenter.detachView()
        super.onDestroy()
    }

    companion object {
        /**
         * Broadcasts with this action may carry a "Ticket" JSON extra that selects the carousel
         * item after the refresh.
         */
        const val ACTION_UPDATE_CURRENT = "ACTION_UPDATE_CURRENT_STAT_EXAMS_SIGNS"
    }
}
