/*
 * Shows the user's exam statistics in three parts: a horizontal carousel of exam titles, a list of
 * attempt histories for the centred title, and a line chart of those attempts. The presenter loads
 * the data and calls back into the setData, setChartView, showView and hideView methods, while the
 * fragment turns taps, swipes and scrolls into presenter requests. The carousel's settled position
 * is stored in ConfigurationApp.positionRecycler under "statExams", and scrollToEnd reads it back
 * after each title load so the same title stays in view. An ACTION_UPDATE_CURRENT broadcast
 * reloads everything and scrolls to the ticket it names. User sign-in changes arrive through
 * userHelper and are passed on to the presenter.
 */
package com.brivazo.otrafficrules.ui.botNavView.statExams.view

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
import androidx.recyclerview.widget.SnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.danimahardhika.cafebar.CafeBar
import com.google.gson.Gson
import com.leochuan.CenterSnapHelper
import com.leochuan.ScaleLayoutManager
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.databinding.StatsMainBinding
import com.brivazo.otrafficrules.objects.ExamCard
import com.brivazo.otrafficrules.objects.StatExamTitle
import com.brivazo.otrafficrules.objects.StatExamsHistory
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
import com.brivazo.otrafficrules.ui.activities.exam.view.ExamActivityView
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.activities.resultExam.view.ResultExamActivityView
import com.brivazo.otrafficrules.ui.botNavView.statExams.model.StatExamsModel
import com.brivazo.otrafficrules.ui.botNavView.statExams.presenter.StatExamsPresenter
import com.brivazo.otrafficrules.ui.botNavView.statExams.stuff.StatExamsContract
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

/**
 * Fragment is the MVP view for the statistics tab, the pull-to-refresh listener, and a userHelper
 * observer.
 */
class StatExamsFragment : BaseFragmentImpl(), StatExamsContract.View, SwipeRefreshLayout.OnRefreshListener,
    UserObserver {

    /**
     * Only read in setContentRecyclerView, so the paid flag is fixed when the content adapter is
     * built.
     */
    private val purchasesRepository by inject<PurchasesRepository>()

    private var _binding: StatsMainBinding? = null
    /**
     * Null from onDestroyView until the next onCreateView, so every view access goes through
     * binding?.run and is skipped while no view exists.
     */
    private val binding: StatsMainBinding?
        get() = _binding

    lateinit var presenter: StatExamsPresenter
    private lateinit var userHelper: UserHelperImpl

    /**
     * The title that was centred in the carousel at the last list click; continueTest and
     * showResult do nothing while it is null.
     */
    private var continueTest: StatExamTitle? = null

    lateinit var titleAdapter: CustomAdapter<StatExamTitle>
    private lateinit var contentAdapter: CustomAdapter<StatExamsHistory>

    /**
     * Id of the title to delete, or -1; it is sent as the second argument of
     * requestFullDataFromServer, which onRefresh always passes as -1.
     */
    private var removeItemId: Int = -1

    private var contSnackbar: CafeBar? = null

    /**
     * startId of the clicked history item, or -1 when that position has no item; passed to the
     * result screen as "startIdTicket".
     */
    private var startIdTicket: Int = 0

    private lateinit var ticketReceiver: BroadcastReceiver

    /**
     * Shared by both adapters. Every click first records the centred title and the clicked item's
     * startId, then acts on the id of the view that was tapped.
     */
    private val customRecyclerClickListener = object : CustomRecyclerClickListener {
        override fun onClick(view: View, position: Int) {
            binding?.run {
                continueTest = titleAdapter.getItem((statsContent.titleRecyclerView.layoutManager as ScaleLayoutManager).currentPosition)
                startIdTicket = contentAdapter.getItem(position)?.startId ?: -1
                when (view.id) {
                    R.id.imageButtonRemove -> {
                        // Delete is keyed by the centred carousel title, not by the clicked row,
                        // and runs as a full reload with id -1 plus the id to remove.
                        removeItemId =
                            titleAdapter.getItem((statsContent.titleRecyclerView.layoutManager as ScaleLayoutManager).currentPosition)?.id
                                ?: -1
                        presenter.requestFullDataFromServer(-1, removeItemId)
                    }

                    R.id.acceptView -> showResult(true)

                    R.id.rejectView -> showResult(false)

                    // Signed-out users get a toast and the login panel instead of the purchase
                    // sheet.
                    R.id.btnShowPurchaseA -> {
                        if (userHelper.user == null) {
                            Toast.makeText(
                                requireContext(),
                                getText(R.string.login_access_comments),
                                Toast.LENGTH_LONG
                            ).show()
                            showView(ViewType.AuthView)
                        } else
                            showPurchases()
                    }

                    else -> {
                        // The snackbar is built once per view and reused, so later clicks only show it
                        // again.
                        if (contSnackbar == null) {
                            // Choosing yes starts the centred title again in the exam screen via
                            // continueTest, with the title held in continueTest at the time of the
                            // tap.
                            contSnackbar =
                                CafeBar.builder(context!!)
                                    .to(statsContent.contentRecyclerView)
                                    .duration(3500)
                                    .content(R.string.title_repeat_exam)
                                    .positiveText(R.string.yes)
                                    .positiveColor(android.R.color.white)
                                    .onPositive {
                                        continueTest()
                                        it.dismiss()
                                    }
                                    .negativeText(R.string.no)
                                    .onNegative { it.dismiss() }
                                    .swipeToDismiss(false)
                                    .fitSystemWindow()
                                    .build()
                        }
                        contSnackbar?.show()
                    }
                }
            }

        }

        override fun onLongClick(view: View, position: Int) {

        }
    }

    /*HERE GOES ALL ABOUT VIEW AND VIEW CONTROLS*/
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created here and cleared in onDestroyView, so its lifetime matches the
        // view, not the fragment.
        _binding = StatsMainBinding.inflate(inflater, container, false)

        // The receiver is registered in onCreateView and finally unregistered in onDestroy. If the
        // view is recreated while the fragment stays alive, the earlier receiver is unregistered
        // before another one replaces the field.
        onStatTicketReceiverCommands()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view because the bar is tied to the old contentRecyclerView; the next
        // click builds a new one for the new view.
        contSnackbar = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView creates and attaches the presenter, so it must run before changeI below calls
        // presenter.changeI.
        initView(view)

        // userHelper is assigned only here, after initView; the login button and the purchase
        // click read it, so they depend on this having run.
        userHelper = (requireActivity().application as SubApplication).userHelper
        userHelper.add(this)
        // Only a user who is already signed in is pushed to the presenter straight away; later
        // changes arrive through the observer callbacks.
        userHelper.user?.run {
            changeI(this)
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        binding?.run {
            statsContent.swipeRefreshLayout.run {
                setOnRefreshListener(this@StatExamsFragment)
                setColorSchemeColors(MainActivity.getColorWrapper(context, R.color.colorPrimary))
            }

            setTitleRecyclerView()
            setContentRecyclerView()
            notAuth.btnLogin.setOnClickListener(mOnClickListener)
            statsEmpty.btnRefresh.setOnClickListener(mOnClickListener)
        }

        // A fresh presenter is built each time the view is created, and the earlier one is
        // detached only in onDestroy.
        presenter = StatExamsPresenter(
            StatExamsModel(),
            childFragmentManager
        )
        presenter.attachView(this)
    }

    /**
     * Saves the carousel index of the ticket carried in the intent's "Ticket" JSON, then lets
     * scrollToEnd scroll there and load its content.
     */
    private fun scrollTo(intent: Intent) {

        val current =
            Gson().fromJson(
                intent.extras!!.getString("Ticket"),
                TrafficRulesTest::class.java
            )

        if (current != null) {
            for (i in 0 until titleAdapter.itemCount) {
                if (titleAdapter.getItem(i)?.id == current.id) {
                    ConfigurationApp.positionRecycler.position.put("statExams", i)
                    scrollToEnd()
                    return
                }
            }
            // No title has that ticket's id, so itemCount is saved; scrollToEnd clamps it to the
            // last index, so the newest title is shown.
            ConfigurationApp.positionRecycler.position.put("statExams", titleAdapter.itemCount)
            scrollToEnd()
        }
    }

    /**
     * Builds the ACTION_UPDATE_CURRENT receiver and registers it as not exported, so only
     * broadcasts from this app reach it.
     */
    private fun onStatTicketReceiverCommands() {
        if (::ticketReceiver.isInitialized) context?.unregisterReceiver(ticketReceiver)
        ticketReceiver = object : BroadcastReceiver() {
            override fun onReceive(contxt: Context, intent: Intent) {
                // Errors while reloading or reading the ticket are printed and dropped, so a bad
                // broadcast cannot crash the receiver.
                try {
                    val action = intent.action
                    if (action?.equals(ACTION_UPDATE_CURRENT) == true) {
                        // Starts the reload first; scrollTo only sets the saved position and
                        // schedules a delayed scroll, which then lands on the new titles.
                        onRefresh()
                        scrollTo(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val intentFilter = IntentFilter(ACTION_UPDATE_CURRENT)
        context?.let {
            ContextCompat.registerReceiver(
                it,
                ticketReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    /**
     * Scrolls the carousel to the saved "statExams" index and reloads that title's content;
     * nothing happens if no index was saved.
     */
    private fun scrollToEnd() {
        GlobalScope.launch(Dispatchers.Main) {
            // Each 300 ms wait gives the adapter and then the scroll time to settle before the
            // next step reads or uses them.
            delay(300)
            val pos = ConfigurationApp.positionRecycler.position["statExams"]
            pos?.let { position ->
                val id: Int =
                    if (position >= titleAdapter.itemCount)
                        // Clamps to the last item: with 5 titles a saved index of 7 becomes 4.
                        // With 0 titles it becomes -1, and the range check below rejects it.
                        titleAdapter.itemCount - 1
                    else position

                if ((0 until titleAdapter.itemCount).contains(id)) {
                    binding?.statsContent?.titleRecyclerView?.scrollToPosition(id)
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(300)
                        // Uses requestUpdateContentDataFromServer, while a settled manual scroll
                        // uses requestContentDataFromServer.
                        presenter.requestUpdateContentDataFromServer(
                            (titleAdapter.getItem(id)?.id ?: -1)
                        )
                    }
                }
            }
        }
    }

    override fun setDataToTitleRecyclerView(testArrayList: ArrayList<StatExamTitle>) {
        titleAdapter.setItems(testArrayList)
        // Every title load is followed by a scroll back to the saved position, which in turn
        // reloads that title's content.
        scrollToEnd()
    }

    override fun setDataToContentRecyclerView(testArrayList: ArrayList<StatExamsHistory>) {
        contentAdapter.setItems(testArrayList)
        // Tells the presenter the content list has been filled; what it does next is up to the
        // presenter.
        presenter.viewIsReady()
    }

    /**
     * Each history entry becomes one point, with its date as the x label, and the entries are
     * plotted in reverse of the given order.
     */
    override fun setChartView(testArrayList: ArrayList<StatExamsHistory>) {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val newFormat = SimpleDateFormat("dd MMM", Locale.getDefault())

        val dates = ArrayList<String>()
        val accept = ArrayList<Int>()

        for (s in testArrayList) {
            try {
                val date = s.date
                // Converts "yyyy-MM-dd HH:mm:ss" to a short day-month label. If parsing fails, no
                // label is added for that entry, but its score below is still added.
                dates.add(newFormat.format(sdf.parse(date)))
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // Integer score, where each +1 keeps zero counts from dividing by zero. For example,
            // accept 18, imgCount 19, duration 9 gives 19*1000/(20*10) = 95.
            accept.add((s.accept + 1) * 1000 / ((s.imgCount + 1) * (s.duration + 1)))
        }
        dates.reverse()
        accept.reverse()

        val axisValues = ArrayList<AxisValue>()

        val lineValue = ArrayList<PointValue>()
        // Cubic smoothing, and a value label appears only on the point that is selected; point
        // colour 0 is passed as it stands.
        val line = Line(lineValue).setCubic(true).setHasLabelsOnlyForSelected(true)
        line.setStrokeWidth(2)
        line.setPointRadius(4)
        line.setPointColor(0)
        var i = 0

        for (a in dates) {
            // Points and labels share x positions 0, 1, 2, …, so label i sits under point i.
            axisValues.add(i, AxisValue(i.toFloat()).setLabel(a))
            i++
        }

        i = 0
        for (a in accept) {
            lineValue.add(PointValue(i.toFloat(), a.toFloat()))
            i++
        }

        val lines = ArrayList<Line>()
        lines.add(line)

        val axisX = Axis()
        axisX.setValues(axisValues)

        val data = LineChartData()
        data.setLines(lines)
        data.axisXBottom = axisX
        data.axisYLeft = Axis()

        binding?.run {
            statsContent.chartMain.chartView.lineChartData = data
            statsContent.chartMain.chartView.isValueSelectionEnabled = true
        }
    }

    /**
     * Contract callback with an empty body; continuing an exam is handled by the private
     * continueTest below.
     */
    override fun continueTest(continueArrayList: ArrayList<ExamCard>) {

    }

    /**
     * Opens the exam screen for the centred title, passed as TrafficRulesTest JSON under "Ticket";
     * this is the same key that scrollTo reads from a broadcast.
     */
    private fun continueTest() {
        if (continueTest == null) return
        val intent = Intent(
            context,
            ExamActivityView::class.java
        )
        val b = Bundle()
        val test = TrafficRulesTest(continueTest!!.id, continueTest!!.titleCategory)
        b.putString("Ticket", Gson().toJson(test))
        intent.putExtras(b)
        startActivity(intent)
    }

    private fun setTitleRecyclerView() {
        // Converts 0 dp, so the item spacing passed to ScaleLayoutManager is 0.
        val sideHeight = Util.dpFromPx(0f, requireContext())
        val layoutManager = ScaleLayoutManager(
            context, sideHeight.toInt(),
            RecyclerView.HORIZONTAL
        )
        // At most three titles are laid out at once, and CenterSnapHelper below snaps the nearest
        // title to the centre.
        layoutManager.maxVisibleItemCount = 3

        binding?.run {
            statsContent.titleRecyclerView.layoutManager = layoutManager

            val snapHelper: SnapHelper =
                CenterSnapHelper()
            snapHelper.attachToRecyclerView(statsContent.titleRecyclerView)

            // The title adapter always gets true as its flag, while the content adapter gets the
            // paid state.
            titleAdapter = CustomAdapter<StatExamTitle>(customRecyclerClickListener, true)
            statsContent.titleRecyclerView.adapter = titleAdapter

            statsContent.titleRecyclerView.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(rV: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(rV, newState)
                    // Only a settled scroll saves the position and loads content, so a fling fires
                    // one request, not one per scrolled item.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val position = layoutManager.currentPosition
                        ConfigurationApp.positionRecycler.position.put("statExams", position)
                        // An empty position gives id -1, and the request is still sent.
                        val id = titleAdapter.getItem(position)?.id ?: -1
                        presenter.requestContentDataFromServer(id)
                    }
                }
            })
        }
    }

    private fun setContentRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        contentAdapter = CustomAdapter<StatExamsHistory>(
            customRecyclerClickListener,
            purchasesRepository.isPaid().value == true
        )

        binding?.statsContent?.run {
            contentRecyclerView.layoutManager = layoutManager
            contentRecyclerView.adapter = contentAdapter
            contentRecyclerView.setHasFixedSize(true)
        }
    }

    /**
     * Opens the result screen for the centred title; right tells it which history view (accept or
     * reject) was tapped, and startIdTicket says which attempt.
     */
    private fun showResult(right: Boolean) {
        if (continueTest == null) return
        val intent = Intent(
            context,
            ResultExamActivityView::class.java
        )
        val b = Bundle()
        val test = TrafficRulesTest(continueTest!!.id, continueTest!!.titleCategory)
        b.putString("Ticket", Gson().toJson(test))
        b.putBoolean("right", right)
        b.putInt("startIdTicket", startIdTicket)
        intent.putExtras(b)
        startActivity(intent)
    }

    private fun showPurchases() {
        val bottomSheet =
            BaseBottomSheet(
                object : CustomClickListener {
                    override fun onClick(view: View) {
                    }

                    override fun onLongClick(view: View) {
                    }
                },
                false
            )

        val bundle = Bundle()
        // Tells the bottom sheet which content to show; its click callbacks are empty, so the
        // sheet handles its own actions.
        bundle.putInt("FragmentTag", 10)
        bottomSheet.arguments = bundle

        bottomSheet.show(requireActivity().supportFragmentManager, bottomSheet.tag)
    }

    private val mOnClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.btnRefresh -> onRefresh()
            // Sign-in is run by the presenter using this fragment's userHelper.
            R.id.btnLogin -> presenter.auth(userHelper)
        }
    }

    /**
     * Also drives the pull-to-refresh spinner, so a load that the presenter starts shows the same
     * indicator as a swipe.
     */
    override fun showProgressDialog() {
        super.showProgressDialog()
        binding?.run {
            statsContent.swipeRefreshLayout.isRefreshing = true
        }
    }

    override fun hideProgressDialog() {
        super.hideProgressDialog()
        binding?.run {
            statsContent.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * showView and hideView are exact opposites for each type: each one swaps which of a pair of
     * views is visible.
     */
    override fun showView(viewType: ViewType) {
        binding?.run {
            when (viewType) {
                ViewType.ChartView -> {
                    statsContent.chartMain.chartView.visibility = View.VISIBLE
                    statsContent.chartMain.emptyChartView.visibility = View.GONE
                }

                // Empty and login panels replace the whole statistics content, while ChartView
                // only swaps the chart with its empty placeholder.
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
     * Reloads everything with the first title's id, or -1 when there are no titles, and -1 as the
     * remove id so nothing is deleted.
     */
    override fun onRefresh() {
        try {
            val id = if (titleAdapter.items.isNotEmpty()) {
                titleAdapter.getItem(0)?.id ?: -1
            } else -1

            presenter.requestFullDataFromServer(id, -1)
        } catch (e: Exception) {
            showToast(e.localizedMessage ?: "UnhandledError", false)
        }
    }

    /**
     * Passes on the user that userHelper currently holds rather than the argument, and skips the
     * call if it holds none.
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

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {

    }

    /**
     * Undoes what onCreateView and onViewCreated set up: the broadcast receiver, the user observer
     * and the presenter attachment.
     */
    override fun onDestroy() {
        context?.unregisterReceiver(ticketReceiver)
        userHelper.remove(this)
        presenter.detachView()
        super.onDestroy()
    }

    companion object {
        /**
         * Senders must use this action for the receiver registered in onStatTicketReceiverCommands
         * to react.
         */
        const val ACTION_UPDATE_CURRENT = "ACTION_UPDATE_CURRENT_STAT_EXAMS"
    }
}
