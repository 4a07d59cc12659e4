/*
 * Shows the signed-in user's ticket and sign test statistics: a snapping carousel of test titles,
 * a list of history entries for the centred title, and a line chart built from those entries.
 * initView creates and attaches the presenter, which then calls back into the set… methods,
 * continueTest and showView/hideView. The carousel position is shared through
 * ConfigurationApp.positionRecycler.position["statTicketsSigns"], which the scroll listener,
 * scrollTo and scrollToEnd all read or write. A broadcast receiver and a user observer are
 * registered for the whole fragment lifetime and released in onDestroy.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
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
import com.brivazo.otrafficrules.objects.StatTicketsSignsHistory
import com.brivazo.otrafficrules.objects.StatTicketsSignsTitle
import com.brivazo.otrafficrules.objects.TicketSignsCard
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
import com.brivazo.otrafficrules.ui.activities.ticketSigns.view.TicketSignsActivityView
import com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.model.StatTicketsSignsModel
import com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.presenter.StatTicketsSignsPresenter
import com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.stuff.StatTicketsSignsContract
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import com.brivazo.otrafficrules.ui.bottomSheets.purchases.PurchasesRepository
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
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

class StatTicketsSignsFragment : BaseFragmentImpl(), StatTicketsSignsContract.View, SwipeRefreshLayout.OnRefreshListener, UserObserver {

    /**
     * Null between onDestroyView and the next onCreateView, so every view access goes through
     * binding?. and does nothing once the view is gone.
     */
    private var _binding: StatsMainBinding? = null
    private val binding get() = _binding

    /**
     * Created once per fragment instance, not per view, so it lives from the first onCreateView
     * until onDestroy.
     */
    private lateinit var ticketReceiver: BroadcastReceiver

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = StatsMainBinding.inflate(inflater, container, false)
        // onCreateView can run again for the same fragment after its view was destroyed; the guard
        // stops a second receiver being built and registered.
        if (!::ticketReceiver.isInitialized) onStatTicketReceiverCommands()
        return binding?.root
    }

    /**
     * contSnackbar is cleared because it was built against the old contentRecyclerView; the next
     * row tap builds a new bar on the new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        contSnackbar = null
    }

    /**
     * initView must run first because it creates the presenter that changeI uses. If a user is
     * already signed in, data loads at once instead of waiting for an observer event.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        userHelper = (requireActivity().application as SubApplication).userHelper
        userHelper.add(this)
        val user = userHelper.user
        if (user != null) changeI(user)
    }

    /**
     * Assigned in onViewCreated; the click handlers, changeI and onDestroy rely on that having
     * happened.
     */
    private lateinit var userHelper: UserHelperImpl

    /**
     * Both adapters are created before the presenter is attached, so any callback from the
     * presenter finds them ready.
     */
    override fun initView(view: View) {
        super.initView(view)
        binding?.run {
            statsContent.swipeRefreshLayout.setOnRefreshListener(this@StatTicketsSignsFragment)
            statsContent.swipeRefreshLayout.setColorSchemeColors(MainActivity.getColorWrapper(statsContent.swipeRefreshLayout.context, R.color.colorPrimary))
            setTitleRecyclerView()
            setContentRecyclerView()
            notAuth.btnLogin.setOnClickListener(mOnClickListener)
            statsEmpty.btnRefresh.setOnClickListener(mOnClickListener)
        }
        val model = StatTicketsSignsModel()
        presenter = StatTicketsSignsPresenter(model, childFragmentManager)
        presenter.attachView(this)
    }

    /**
     * Reads the "Ticket" extra as a JSON TrafficRulesTest and stores the index of the title with
     * the same id. A missing extra makes the !! throw, which the receiver's catch absorbs.
     */
    private fun scrollTo(intent: Intent){
        val gsonRep = Gson()
        val test = gsonRep.fromJson(intent.extras!!.getString("Ticket"), TrafficRulesTest::class.java)
        if (test != null){
            for (i in 0 until titleAdapter.itemCount){
                titleAdapter.getItem(i)?.let {
                    if (it.id == test.id){
                        ConfigurationApp.positionRecycler.position["statTicketsSigns"] = i
                        scrollToEnd()
                        return
                    }
                }
            }
            // No match stores itemCount, one past the end, and scrollToEnd clamps it to the last
            // item. Example: 5 titles and no match store 5, which becomes 4.
            ConfigurationApp.positionRecycler.position["statTicketsSigns"] = titleAdapter.itemCount
            scrollToEnd()
        }
    }

    /**
     * The receiver first requests fresh data and then stores the target position. The stored value
     * is used again when the new titles arrive, because setDataToTitleRecyclerView calls
     * scrollToEnd.
     */
    private fun onStatTicketReceiverCommands() {
        ticketReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    when (intent.action) {
                        ACTION_UPDATE_CURRENT -> {
                            onRefresh()
                            scrollTo(intent)
                        }
                    }
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
            }
        }
        val filter = IntentFilter(ACTION_UPDATE_CURRENT)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. The context is null
        // only if the fragment is detached, and then nothing is registered.
        context?.let { ContextCompat.registerReceiver(it, ticketReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED) }
    }

    /**
     * After 300 ms on the main thread, reads the stored position and clamps it to the last index.
     * It scrolls there, waits another 300 ms, and asks the presenter for that title's content (id
     * -1 if the item is missing). Example: stored 7 with 3 titles gives 2. With no titles, 3-1
     * does not apply and itemCount-1 = -1 fails the range check, so nothing happens.
     */
    private fun scrollToEnd(){
        GlobalScope.launch(Dispatchers.Main) {
            delay(300)
            ConfigurationApp.positionRecycler.position["statTicketsSigns"]?.let { position ->
                var positionI = position
                if (positionI >= titleAdapter.itemCount) positionI = titleAdapter.itemCount - 1
                if ((0 until titleAdapter.itemCount).contains(positionI)) {
                    binding?.statsContent?.titleRecyclerView?.scrollToPosition(positionI)
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(300)
                        val id = (titleAdapter.getItem(positionI)?.id) ?: -1
                        presenter.requestUpdateContentDataFromServer(id)
                    }
                }
            }
        }
    }

    /**
     * Replacing the titles resets the carousel, so the saved position is restored right after.
     */
    override fun setDataToTitleRecyclerView(testArrayList: ArrayList<StatTicketsSignsTitle>) {
        titleAdapter.setItems(testArrayList)
        scrollToEnd()
    }

    /**
     * Content items are shown before the presenter is told the view is ready.
     */
    override fun setDataToContentRecyclerView(testArrayList: ArrayList<StatTicketsSignsHistory>) {
        contentAdapter.setItems(testArrayList)
        presenter.viewIsReady()
    }

    /**
     * Builds one chart point per history entry. The x label is the entry's date reformatted from
     * "yyyy-MM-dd HH:mm:ss" to day and short month in the default locale.
     */
    override fun setChartView(testArrayList: ArrayList<StatTicketsSignsHistory>) {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd MMM", Locale.getDefault())

        val axisXString: ArrayList<String> = arrayListOf()
        val axisYInt: ArrayList<Int> = arrayListOf()

        for (item in testArrayList) {
            try {
                val date: Date = inputFormat.parse(item.date)
                axisXString.add(outputFormat.format(date))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // Each term is offset by one so the divisor never becomes zero
            axisYInt.add((item.accept + 1) * 1000 / ((item.imgCount + 1) * (item.duration + 1)))
        }

        // Both lists are reversed together, so label i still pairs with value i while the plotting
        // order flips.
        axisXString.reverse()
        axisYInt.reverse()

        val values: MutableList<PointValue> = ArrayList()
        val axisValues: MutableList<AxisValue> = ArrayList()

        val line = Line(values)
        line.isCubic = true
        line.setHasLabelsOnlyForSelected(true)
        line.strokeWidth = 2
        line.pointRadius = 4
        line.pointColor = 0

        // Axis value i sits at x = i, the same x as point i, so each label lines up under its
        // point.
        for (i: Int in axisXString.indices) axisValues.add(i, AxisValue(i.toFloat()).setLabel(axisXString[i]))
        for (i: Int in axisYInt.indices) values.add(PointValue(i.toFloat(), axisYInt[i].toFloat()))

        val lines: MutableList<Line> = ArrayList()
        lines.add(line)

        val axisX = Axis()
        axisX.values = axisValues

        val data = LineChartData()
        data.lines = lines
        data.axisXBottom = axisX
        data.axisYLeft = Axis()

        // Value selection together with setHasLabelsOnlyForSelected shows a value label only on
        // the point the user taps.
        binding?.statsContent?.chartMain?.chartView?.run {
            lineChartData = data
            isValueSelectionEnabled = true
        }
    }

    /**
     * Uses the title chosen by the last row tap and returns if there is none. The activity gets
     * the test as JSON, the first title's category, a marker extra naming this fragment, the cards
     * to continue and the favourites flag.
     */
    override fun continueTest(continueArrayList: ArrayList<TicketSignsCard>, inFavourites: Boolean) {
        val testTitle = continueTest ?: return
        val intent = Intent(context, TicketSignsActivityView::class.java).apply {
            val bundle = Bundle()
            with(testTitle) {
                val test = TrafficRulesTest(id, title)
                bundle.putString("TestsRoadSigns", Gson().toJson(test))
                putExtra("Category", titleAdapter.getItem(0)?.titleCategory)
                putExtra("StatTicketsSignsFragment", "StatTicketsSignsFragment")
                // The cards are serialised with the raw ArrayList type, so element type
                // information is not written.
                bundle.putString("continueArrayList", Gson().toJson(continueArrayList, ArrayList ::class.java))
                putExtra("infavourites", inFavourites)
                putExtras(bundle)
            }
        }
        startActivity(intent)
    }

    private lateinit var presenter: StatTicketsSignsPresenter
    private lateinit var titleAdapter: CustomAdapter<StatTicketsSignsTitle>
    private lateinit var contentAdapter: CustomAdapter<StatTicketsSignsHistory>

    /**
     * Set on a content-row tap. It is read later by the snackbar's "yes" action and by
     * continueTest, so it must stay set until the presenter answers.
     */
    private var continueTest: StatTicketsSignsTitle? = null

    /**
     * Start id of the tapped history row, or -1 when the adapter has no item at that position.
     */
    private var startIdTicket: Int = 0

    /**
     * Built once per view and reused. Its positive action reads continueTest and startIdTicket
     * when pressed, so tapping a different row changes what "yes" continues.
     */
    private var contSnackbar: CafeBar? = null

    /**
     * Lazy, so the object is created on first access in setTitleRecyclerView. Both adapters share
     * it and tell clicks apart by view id.
     */
    private val customRecyclerClickListener by lazy {
        object : CustomRecyclerClickListener {
            override fun onClick(view: View, position: Int) {
                binding?.run {
                    when (view.id) {
                        R.id.btnShowPurchaseA -> {
                            // Without a signed-in user, the purchase button shows the login prompt
                            // and swaps in the auth view instead of the purchase sheet.
                            if (userHelper.user == null) {
                                Toast.makeText(requireContext(), getText(R.string.login_access_comments), Toast.LENGTH_LONG).show()
                                showView(ViewType.AuthView)
                            } else showPurchases()
                            return
                        }
                        R.id.imageButtonRemove -> {
                            // Removal targets the title centred in the carousel and passes its id
                            // as the second argument, with -1 as the first. onRefresh uses the
                            // opposite pattern.
                            removeItemid = titleAdapter.getItem((statsContent.titleRecyclerView.layoutManager as ScaleLayoutManager).currentPosition)?.id ?: -1
                            presenter.requestFullDataFromServer(-1, removeItemid)
                        }
                        else -> {
                            continueTest = titleAdapter.getItem((statsContent.titleRecyclerView.layoutManager as ScaleLayoutManager).currentPosition)
                            startIdTicket = contentAdapter.getItem(position)?.startId ?: -1
                            if (contSnackbar == null) contSnackbar = CafeBar.builder(requireContext()).apply {
                                to(statsContent.contentRecyclerView)
                                duration(3500)
                                content(R.string.continueI)
                                positiveText(R.string.yes)
                                positiveColor(android.R.color.white)
                                onPositive { bar ->
                                    presenter.requestContinueData(continueTest?.id ?: -1, startIdTicket)
                                    bar.dismiss()
                                }
                                negativeText(R.string.no)
                                onNegative { bar -> bar.dismiss() }
                                swipeToDismiss(false)
                                fitSystemWindow()
                            }.build()
                            contSnackbar?.show()
                        }
                    }
                }
            }

            override fun onLongClick(view: View, position: Int) {}
        }
    }

    /**
     * Handles only the empty-state refresh button and the login button; other ids are ignored.
     */
    private val mOnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btnRefresh -> onRefresh()
            R.id.btnLogin -> presenter.auth(userHelper)
        }
    }

    /**
     * Sends the first title's id, or -1 when there are no titles, with -1 as the removal id. Any
     * exception, including a call before titleAdapter is set up, is caught and shown as a toast.
     */
    override fun onRefresh() {
        try {
            val id: Int = if (titleAdapter.items.isNotEmpty()) titleAdapter.getItem(0)?.id ?: -1 else -1
            presenter.requestFullDataFromServer(id, -1)
        } catch (e: Exception) {
            showToast(e.localizedMessage ?: "UnhandledError", false)
        }
    }

    /**
     * Forwards the helper's current user rather than the argument. If the helper has no user,
     * nothing is sent.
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

    override fun showProgressDialog() {
        super.showProgressDialog()
        binding?.statsContent?.swipeRefreshLayout?.isRefreshing = true
    }

    override fun hideProgressDialog() {
        super.hideProgressDialog()
        binding?.statsContent?.swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * ChartView switches between the chart and its empty placeholder. EmptyView and AuthView each
     * replace the whole stats content, and hideView reverses the same pair.
     */
    override fun showView(viewType: ViewType) {
        binding?.run {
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
        binding?.run {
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
     * Up to 3 carousel items are visible, and CenterSnapHelper settles one item in the centre.
     * When scrolling stops, the centred index is saved and its content is requested, so manual
     * scrolling and scrollToEnd use the same stored position.
     */
    private fun setTitleRecyclerView() {
        val scaleLayoutManager = ScaleLayoutManager(context, Util.dpFromPx(0f, requireContext()), 0).apply { maxVisibleItemCount = 3 }
        binding?.run {
            statsContent.titleRecyclerView.apply {
                layoutManager = scaleLayoutManager
                CenterSnapHelper().attachToRecyclerView(this)
                titleAdapter = CustomAdapter(customRecyclerClickListener, true)
                adapter = titleAdapter

                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val currentPosition = scaleLayoutManager.currentPosition
                            ConfigurationApp.positionRecycler.position["statTicketsSigns"] = currentPosition
                            val id = (titleAdapter.getItem(currentPosition)?.id) ?: -1
                            presenter.requestContentDataFromServer(id)
                        }
                    }
                })
            }
        }
    }

    private fun setContentRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        // The paid flag is read once when the adapter is created and counts as false while the
        // repository has no value yet. The title adapter always gets true.
        contentAdapter = CustomAdapter(customRecyclerClickListener, purchasesRepository.isPaid.value ?: false)
        binding?.statsContent?.contentRecyclerView?.apply {
            layoutManager = linearLayoutManager
            adapter = contentAdapter
            setHasFixedSize(true)
        }
    }

    /**
     * Opens the bottom sheet with a no-op click listener. The "FragmentTag" argument is what the
     * sheet receives to pick its content.
     */
    private fun showPurchases() {
        BaseBottomSheet(object : CustomClickListener {
            override fun onClick(view: View) {}
            override fun onLongClick(view: View) {}
        }, false).apply {
            arguments = Bundle().apply { putInt("FragmentTag", 10) }
            show(requireActivity().supportFragmentManager, this.tag)
        }
    }

    companion object {
        /**
         * Only broadcasts with this action are handled, and each one refreshes the data and then
         * scrolls to the ticket it names.
         */
        const val ACTION_UPDATE_CURRENT = "ACTION_UPDATE_CURRENT_STAT_TICKETS_SIGNS"
    }

    /**
     * Id of the last title sent for removal, or -1.
     */
    private var removeItemid = -1

    /**
     * Resolved through Koin the first time it is used, which happens in setContentRecyclerView.
     */
    private val purchasesRepository: PurchasesRepository by inject()

    /**
     * Undoes what onCreateView and onViewCreated set up for the fragment lifetime: the receiver,
     * the user observer and the presenter's view.
     */
    override fun onDestroy() {
        context?.unregisterReceiver(ticketReceiver)
        userHelper.remove(this)
        presenter.detachView()
        super.onDestroy()
    }

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {}
}
