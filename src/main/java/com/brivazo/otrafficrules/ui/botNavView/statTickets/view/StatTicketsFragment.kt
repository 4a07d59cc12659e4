/*
 * Shows a user's ticket statistics as a horizontal carousel of titles, a list of history entries
 * for the centered title, and a line chart of those entries. It is the view side of a presenter:
 * swipe refresh, carousel scroll settling, button clicks and an in-app broadcast all turn into
 * presenter requests, and the presenter answers through setDataToTitleRecyclerView,
 * setDataToContentRecyclerView, setChartView and showView/hideView. The selected carousel index is
 * kept in ConfigurationApp.positionRecycler.position["statTickets"]; the scroll listener and
 * scrollTo write it, and scrollToEnd reads it. User sign-in changes reach the presenter through
 * the userHelper observer, which is added in onViewCreated and removed in onDestroy, as is the
 * broadcast receiver registered in onCreateView.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTickets.view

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
import com.brivazo.otrafficrules.objects.StatTicketsHistory
import com.brivazo.otrafficrules.objects.StatTicketsTitle
import com.brivazo.otrafficrules.objects.TicketCard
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
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.activities.ticket.view.TicketActivityView
import com.brivazo.otrafficrules.ui.botNavView.statTickets.model.StatTicketsModel
import com.brivazo.otrafficrules.ui.botNavView.statTickets.presenter.StatTicketsPresenter
import com.brivazo.otrafficrules.ui.botNavView.statTickets.stuff.StatTicketsContract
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

class StatTicketsFragment : BaseFragmentImpl(), StatTicketsContract.View, SwipeRefreshLayout.OnRefreshListener,
    UserObserver {

    /**
     * Set in onCreateView and cleared in onDestroyView, so delayed callbacks that go through
     * binding?. do nothing once the view is gone.
     */
    private var _binding: StatsMainBinding? = null
    private val binding get() = _binding
    /**
     * Assigned in initView, so any path that touches it assumes onViewCreated has already run.
     */
    internal lateinit var presenter: StatTicketsPresenter
    private lateinit var userHelper: UserHelperImpl
    private lateinit var contentAdapter: CustomAdapter<StatTicketsHistory>
    internal lateinit var titleAdapter: CustomAdapter<StatTicketsTitle>
    private var contSnackbar: CafeBar? = null
    /**
     * startIdTicket and continueTest are captured on a history-row click and read later, when the
     * CafeBar's positive action fires and when the presenter calls continueTest().
     */
    private var startIdTicket: Int = 0
    private var continueTest: StatTicketsTitle? = null
    private lateinit var ticketReceiver: BroadcastReceiver
    /**
     * Holds the id of the title being removed; it is passed as the second argument of
     * requestFullDataFromServer.
     */
    private var removeItemid: Int = -1
    private val purchasesRepository by inject<PurchasesRepository>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = StatsMainBinding.inflate(inflater, container, false)
        // onCreateView runs again when the view is rebuilt while this instance lives on. The guard
        // keeps one receiver per instance, which matches the single unregister in onDestroy.
        if (!::ticketReceiver.isInitialized) onStatTicketReceiverCommands()
        return binding?.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        contSnackbar = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must come first because it creates the presenter, and changeI below forwards to
        // that presenter.
        initView(view)
        userHelper = (requireActivity().application as SubApplication).userHelper
        userHelper.add(this)
        // Pushes the already signed-in user to the presenter right away, so the screen loads
        // without waiting for a change notification.
        userHelper.user?.let {
            changeI(it)
        }
    }


    override fun initView(view: View) {
        super.initView(view)
        binding?.apply {
            statsContent.swipeRefreshLayout.setOnRefreshListener(this@StatTicketsFragment)
            statsContent.swipeRefreshLayout.setColorSchemeColors(
                MainActivity.getColorWrapper(
                    statsContent.swipeRefreshLayout.context,
                    R.color.colorPrimary
                )
            )
            setTitleRecyclerView()
            setContentRecyclerView()
            notAuth.btnLogin.setOnClickListener(mOnClickListener)
            statsEmpty.btnRefresh.setOnClickListener(mOnClickListener)
        }
        presenter = StatTicketsPresenter(StatTicketsModel(), childFragmentManager)
        presenter.attachView(this@StatTicketsFragment)
    }

    /**
     * Reads the "Ticket" extra as a JSON TrafficRulesTest and stores the index of the title with
     * the same id. When nothing matches it stores itemCount, which scrollToEnd clamps to the last
     * item. For example, with 5 titles and no match it stores 5, which becomes 4. If extras are
     * missing, the `!!` throws, and the receiver's catch absorbs it.
     */
    private fun scrollTo(it: Intent) {
        val test =
            Gson().fromJson(it.extras!!.getString("Ticket"), TrafficRulesTest::class.java)
        test?.let {
            for (i in 0 until titleAdapter.itemCount) {
                val titleItem = titleAdapter.getItem(i)
                titleItem?.let { data ->
                    if (data.id == test.id) {
                        ConfigurationApp.positionRecycler.position["statTickets"] = i
                        scrollToEnd()
                        return
                    }
                }
            }
            ConfigurationApp.positionRecycler.position["statTickets"] =
                titleAdapter.itemCount
            scrollToEnd()
        }
    }

    private fun onStatTicketReceiverCommands() {
        ticketReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    // onRefresh only sends a request, while scrollTo stores the target index. Both
                    // the delayed scrollToEnd here and the one run after the new titles arrive
                    // read that stored index.
                    if (intent.action != null && intent.action == ACTION_UPDATE_CURRENT) {
                        onRefresh()
                        scrollTo(intent)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        val intentFilter = IntentFilter(ACTION_UPDATE_CURRENT)
        context?.let {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
            ContextCompat.registerReceiver(
                it,
                ticketReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    /**
     * The login and refresh buttons share this listener, which dispatches on view id.
     */
    private val mOnClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.btnLogin -> {
                presenter.auth(userHelper)
            }
            R.id.btnRefresh -> {
                onRefresh()
            }
        }
    }

    private fun setTitleRecyclerView() {
        val llm = ScaleLayoutManager(
            context,
            Util.dpFromPx(0f, requireContext()),
            RecyclerView.HORIZONTAL
        )
        // At most three titles are laid out at once, and CenterSnapHelper settles the carousel on
        // one centered title.
        llm.setMaxVisibleItemCount(3)
        binding?.statsContent?.let {
            it.titleRecyclerView.layoutManager = llm
            val snapHelper = CenterSnapHelper()
            snapHelper.attachToRecyclerView(it.titleRecyclerView)
            titleAdapter = CustomAdapter(customRecyclerClickListener, true)
            it.titleRecyclerView.adapter = titleAdapter
            it.titleRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The listener acts only when scrolling comes to rest after a fling or snap.
                    // It saves the centered index and loads that title's content. A position with
                    // no item sends -1.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val currentPosition = llm.currentPosition
                        ConfigurationApp.positionRecycler.position["statTickets"] =
                            currentPosition
                        val item: StatTicketsTitle? =
                            titleAdapter.getItem(currentPosition)
                        presenter.requestContentDataFromServer(item?.id ?: -1)
                    }
                }
            })
        }
    }

    private fun setContentRecyclerView() {
        val llm = LinearLayoutManager(context)
        contentAdapter = CustomAdapter(
            customRecyclerClickListener,
            purchasesRepository.isPaid().value ?: false
        )
        binding?.statsContent?.let {
            it.contentRecyclerView.layoutManager = llm
            it.contentRecyclerView.adapter = contentAdapter
            it.contentRecyclerView.setHasFixedSize(true)
        }

    }

    override fun setDataToTitleRecyclerView(testArrayList: ArrayList<StatTicketsTitle>) {
        titleAdapter.setItems(testArrayList)
        // Restores the saved carousel index after the title list is replaced.
        scrollToEnd()
    }


    private fun scrollToEnd() {
        // Scroll to the saved title position, clamped to the last item, then load its content
        GlobalScope.launch(Dispatchers.Main) {
            // If no index is saved, nothing happens. With an empty adapter the clamp gives -1,
            // which fails the range check. For example, a saved 7 with 3 items becomes 2.
            delay(300)
            var i = ConfigurationApp.positionRecycler.position["statTickets"]
            if (i != null) {
                if (i >= titleAdapter.itemCount) {
                    i = titleAdapter.itemCount - 1
                }
                if (i!! in 0 until titleAdapter.itemCount) {
                    binding?.statsContent?.titleRecyclerView?.scrollToPosition(i)
                    // The second 300 ms delay runs after the scroll, and only then is the update
                    // request sent for the title at that index.
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(300)
                        val item = titleAdapter.getItem(i!!)
                        presenter.requestUpdateContentDataFromServer(item?.id ?: -1)
                    }
                }
            }
        }
    }


    override fun setDataToContentRecyclerView(testArrayList: ArrayList<StatTicketsHistory>) {
        contentAdapter.setItems(testArrayList)
        // The presenter is told the view is ready only after the history list has been filled.
        presenter.viewIsReady()
    }

    /**
     * Converts each entry's "yyyy-MM-dd HH:mm:ss" date into a "dd MMM" x-axis label and computes
     * one integer y value per entry.
     */
    override fun setChartView(testArrayList: ArrayList<StatTicketsHistory>) {
        val form = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val df = SimpleDateFormat("dd MMM", Locale.getDefault())

        val labelDate = ArrayList<String>()
        val dataPoints2 = ArrayList<Int>()
        for (element in testArrayList) {
            try {
                val date = form.parse(element.date)
                labelDate.add(df.format(date))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // Adding 1 to each factor keeps the divisor above zero, and integer division truncates
            // the result. For example, accept=19, imgCount=19, duration=9 gives 20*1000/(20*10) =
            // 100.
            dataPoints2.add(((element.accept + 1) * 1000) / ((element.imgCount + 1) * (element.duration + 1)))
        }
        // Both lists are reversed together, so x index 0 corresponds to the last element of
        // testArrayList.
        labelDate.reverse()
        dataPoints2.reverse()

        val dataPoints = ArrayList<PointValue>()
        val axisValues = ArrayList<AxisValue>()
        val line = Line(dataPoints)
        line.isCubic = true
        // Value labels appear only for a tapped point, which relies on isValueSelectionEnabled
        // being set below. The transparent pointColor hides the point markers.
        line.setHasLabelsOnlyForSelected(true)
        line.strokeWidth = 2
        line.pointRadius = 4
        line.pointColor = Color.TRANSPARENT

        for (i in labelDate.indices) {
            // Axis value i carries the label for x = i, matching the x coordinates of the points
            // added in the next loop.
            axisValues.add(i, AxisValue(i.toFloat()).setLabel(labelDate[i]))
        }
        for (i in dataPoints2.indices) {
            dataPoints.add(PointValue(i.toFloat(), dataPoints2[i].toFloat()))
        }
        val lines = ArrayList<Line>()
        lines.add(line)
        val axisX = Axis()
        axisX.values = axisValues
        val data = LineChartData()
        data.lines = lines
        data.axisXBottom = axisX
        data.axisYLeft = Axis()
        binding?.statsContent?.chartMain?.chartView?.let {
            it.lineChartData = data
            it.isValueSelectionEnabled = true
        }
    }

    private val customRecyclerClickListener: CustomRecyclerClickListener =
        object : CustomRecyclerClickListener {
            override fun onClick(view: View, position: Int) {
                binding?.apply {
                    val statsContent = statsContent
                    when (view.id) {
                        // A guest gets a toast and the login view instead of the purchases sheet.
                        R.id.btnShowPurchaseA -> {
                            if (userHelper.user == null) {
                                Toast.makeText(
                                    requireContext(),
                                    getText(R.string.login_access_comments),
                                    Toast.LENGTH_LONG
                                ).show()
                                showView(ViewType.AuthView)
                                return
                            }
                            showPurchases()
                        }
                        R.id.imageButtonRemove -> {
                            // Removal targets the title currently centered in the carousel, not
                            // the clicked row. The id goes in the second argument with -1 first,
                            // which is the reverse of onRefresh.
                            val layoutManager =
                                statsContent.titleRecyclerView.layoutManager as ScaleLayoutManager
                            val item: StatTicketsTitle? =
                                titleAdapter.getItem(layoutManager.currentPosition)
                            removeItemid = item?.id ?: -1
                            presenter.requestFullDataFromServer(-1, removeItemid)
                        }
                        else -> {
                            val layoutManager =
                                statsContent.titleRecyclerView.layoutManager as ScaleLayoutManager
                            // Any other click remembers the centered title and the clicked row's
                            // startId, using -1 if the row is missing.
                            continueTest = titleAdapter.getItem(layoutManager.currentPosition)
                            startIdTicket = contentAdapter.getItem(position)?.startId ?: -1
                            // The CafeBar is built once per view and reused; onDestroyView nulls
                            // it. Its positive action reads the fields at tap time, so the latest
                            // row clicked is the one continued.
                            if (contSnackbar == null) {
                                contSnackbar = CafeBar.builder(context!!)
                                    .to(binding!!.statsContent.contentRecyclerView)
                                    .duration(3500)
                                    .content(R.string.continueI)
                                    .positiveText(R.string.yes)
                                    .positiveColor(android.R.color.white)
                                    .onPositive { cafeBar ->
                                        presenter.requestContinueData(
                                            continueTest?.id ?: -1,
                                            startIdTicket
                                        )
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
                            contSnackbar?.show()
                        }
                    }
                }
            }

            override fun onLongClick(view: View, position: Int) {}
        }

    /**
     * Opens the shared bottom sheet with a no-op click listener, selecting its content through the
     * "FragmentTag" argument.
     */
    private fun showPurchases() {
        val fragment = BaseBottomSheet(object : CustomClickListener {
            override fun onClick(view: View) {}
            override fun onLongClick(view: View) {}
        }, false).apply {
            arguments = Bundle().apply {
                putInt("FragmentTag", 10)
            }
        }
        fragment.show(requireActivity().supportFragmentManager, fragment.tag)
    }


    override fun showProgressDialog() {
        super.showProgressDialog()
        // Besides the base dialog behaviour, the swipe spinner mirrors the loading state.
        binding?.statsContent?.swipeRefreshLayout?.isRefreshing = true
    }

    override fun hideProgressDialog() {
        super.hideProgressDialog()
        binding?.statsContent?.swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Called by the presenter after requestContinueData. If no title was remembered, it does
     * nothing. Otherwise it starts TicketActivityView with the title as "Ticket" JSON and the
     * cards as "continueArrayList" JSON.
     */
    override fun continueTest(
        continueArrayList: ArrayList<TicketCard>,
        inFavourites: Boolean
    ) {
        if (continueTest == null) return
        val intent = Intent(context, TicketActivityView::class.java)
        val b = Bundle()
        b.putString(
            "Ticket",
            Gson().toJson(
                TrafficRulesTest(
                    continueTest!!.id,
                    continueTest!!.title
                )
            )
        )
        // The category comes from the first title in the carousel, not from continueTest.
        val titleItem: StatTicketsTitle? = titleAdapter.getItem(0)
        intent.putExtra("Category", titleItem?.titleCategory)
        intent.putExtra("StatTicketsFragment", "StatTicketsFragment")
        b.putString(
            "continueArrayList",
            Gson().toJson(continueArrayList, ArrayList::class.java)
        )
        intent.putExtra("infavourites", inFavourites)
        intent.putExtras(b)
        startActivity(intent)
    }

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {}

    /**
     * Each type toggles a pair of views. EmptyView and AuthView hide the whole stats content, and
     * hideView shows it again.
     */
    override fun showView(viewType: ViewType) {
        binding?.apply {
            when (viewType) {
                ViewType.ChartView -> {
                    statsContent.chartMain.chartView.visibility = View.VISIBLE
                    statsContent.chartMain.emptyChartView.visibility = View.GONE
                }
                ViewType.EmptyView -> {
                    statsEmpty.root.visibility = View.VISIBLE
                    statsContent.root.visibility = View.GONE
                }
                ViewType.AuthView -> {
                    notAuth.root.visibility = View.VISIBLE
                    statsContent.root.visibility = View.GONE
                }
            }
        }
    }

    override fun hideView(viewType: ViewType) {
        binding?.apply {
            when (viewType) {
                ViewType.ChartView -> {
                    statsContent.chartMain.chartView.visibility = View.GONE
                    statsContent.chartMain.emptyChartView.visibility = View.VISIBLE
                }
                ViewType.EmptyView -> {
                    statsEmpty.root.visibility = View.GONE
                    statsContent.root.visibility = View.VISIBLE
                }
                ViewType.AuthView -> {
                    notAuth.root.visibility = View.GONE
                    statsContent.root.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Requests a full reload keyed on the first title's id, or -1 when the list is empty. Any
     * exception, including an uninitialized adapter, ends up as a toast.
     */
    override fun onRefresh() {
        try {
            var id = -1
            if (titleAdapter.items.isNotEmpty()) {
                val item: StatTicketsTitle? = titleAdapter.getItem(0)
                id = item?.id ?: -1
            }
            presenter.requestFullDataFromServer(id, -1)
        } catch (ex: Exception) {
            showToast(ex.localizedMessage ?: "UnhandledError", false)
        }
    }

    /**
     * The user argument is ignored; the current userHelper.user is forwarded instead, and nothing
     * is sent when it is null.
     */
    override fun changeI(user: User) {
        userHelper.user?.let {
            presenter.changeI(it)
        }
    }

    override fun updateI(user: User) {
        userHelper.user?.let {
            presenter.updateI(it)
        }
    }

    override fun removeI() {
        presenter.removeI()
    }

    /**
     * Undoes the receiver registration from onCreateView and the observer registration from
     * onViewCreated, then detaches the presenter.
     */
    override fun onDestroy() {
        context?.unregisterReceiver(ticketReceiver)
        userHelper.remove(this)
        presenter.detachView()
        super.onDestroy()
    }


    companion object {
        /**
         * The action the receiver filters on. Such an intent is expected to carry a "Ticket" extra
         * holding a JSON TrafficRulesTest.
         */
        const val ACTION_UPDATE_CURRENT = "ACTION_UPDATE_CURRENT_STAT_TICKETS"
    }

}
