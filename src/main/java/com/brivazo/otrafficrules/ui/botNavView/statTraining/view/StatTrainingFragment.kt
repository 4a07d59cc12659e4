/*
 * Shows a user's training statistics as a horizontal snapping carousel of training titles, a
 * history list for the centered title and a line chart of a per-entry score. It is the view half
 * of a presenter pair: refresh, scroll-idle, click, broadcast and user-change events go to
 * StatTrainingPresenter, which calls back into the setData…, setChartView, showView/hideView and
 * continueTest methods. The centered title index is shared through
 * ConfigurationApp.positionRecycler under the key "statTraining": scroll-idle and scrollTo write
 * it, and scrollToEnd reads and clamps it. initView must create the presenter before onViewCreated
 * pushes the current user to it, and onDestroy unregisters the receiver, the user observer and the
 * presenter.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTraining.view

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
import com.brivazo.otrafficrules.objects.StatTrainingHistory
import com.brivazo.otrafficrules.objects.StatTrainingTitle
import com.brivazo.otrafficrules.objects.TrainingMaps
import com.brivazo.otrafficrules.objects.TrainingMapsCard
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
import com.brivazo.otrafficrules.ui.activities.trainingMaps.view.TrainingMapsActivityView
import com.brivazo.otrafficrules.ui.botNavView.statTraining.model.StatTrainingModel
import com.brivazo.otrafficrules.ui.botNavView.statTraining.presenter.StatTrainingPresenter
import com.brivazo.otrafficrules.ui.botNavView.statTraining.stuff.StatTrainingContract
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

class StatTrainingFragment : BaseFragmentImpl(), StatTrainingContract.View,
    SwipeRefreshLayout.OnRefreshListener, UserObserver {
    companion object {
        /**
         * The receiver's filter uses this action, and it is registered as not exported, so only
         * broadcasts sent from inside this app reach it.
         */
        const val ACTION_UPDATE_CURRENT: String = "ACTION_UPDATE_CURRENT_STAT_TRAINING"
    }

    private var _binding: StatsMainBinding? = null
    /**
     * Nullable between onDestroyView and the next onCreateView, so delayed coroutines and
     * broadcasts that use binding?. do nothing then, while the binding!! uses would throw.
     */
    private val binding get() = _binding

    /**
     * Id of the centered title sent for removal, or -1 when no title sits at the current position.
     */
    private var removeItemid: Int = -1
    internal lateinit var titleAdapter: CustomAdapter<StatTrainingTitle>
    private lateinit var contentAdapter: CustomAdapter<StatTrainingHistory>
    internal lateinit var presenter: StatTrainingPresenter
    /**
     * startId of the tapped history entry, paired with continueTest's id when the user confirms
     * continuing.
     */
    private var startIdTicket: Int = 0
    /**
     * Title centered when a history entry was tapped; continueTest() returns without starting
     * anything while this is null.
     */
    private var continueTest: StatTrainingTitle? = null
    /**
     * Built once per view and reused on later taps; cleared in onDestroyView so the next view
     * builds a bar anchored to its own recycler.
     */
    private var contSnackbar: CafeBar? = null
    private lateinit var userHelper: UserHelperImpl

    private val purchasesRepository: PurchasesRepository by inject()

    private lateinit var trainingReceiver: BroadcastReceiver

    //region Life Cycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = StatsMainBinding.inflate(inflater, container, false)
        // Runs on every view creation; the helper replaces any receiver left from an earlier view.
        onStatTrainingReceiverCommands()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        contSnackbar = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)

        // userHelper is assigned after initView, so the presenter already exists when changeI
        // forwards the current user below.
        userHelper = (requireActivity().application as SubApplication).userHelper
        userHelper.add(this)

        val user: User? = userHelper.user
        if (user != null) changeI(user)
    }

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
    }

    override fun initView(view: View) {
        super.initView(view)

        binding?.apply {
            statsContent.swipeRefreshLayout.apply {
                this.setOnRefreshListener(this@StatTrainingFragment)
                val colors = intArrayOf(
                    MainActivity.getColorWrapper(this.context, R.color.colorPrimary)
                )
                // Set the color scheme for the swipe to refresh widget.
                this.setColorSchemeColors(*colors)
            }

            notAuth.btnLogin.setOnClickListener(mOnClickListener)
            statsEmpty.btnRefresh.setOnClickListener(mOnClickListener)
        }

        setTitleRecyclerView()
        setContentRecyclerView()

        // A new presenter is created for each view, using the child fragment manager, and attached
        // right away.
        presenter = StatTrainingPresenter(StatTrainingModel(), childFragmentManager)
        presenter.attachView(this)
    }


    /**
     * Parses the "TrainingMaps" JSON extra and saves the index of the title with the same id. If
     * none matches, it saves itemCount, which scrollToEnd clamps to the last title (5 titles, no
     * match: 5 becomes 4). A missing extras bundle throws, and the receiver's catch handles it.
     * The search uses the adapter's current items, because onRefresh only starts a request.
     */
    private fun scrollTo(intent: Intent) {
        val trainingMaps =
            Gson().fromJson(
                intent.extras!!.getString("TrainingMaps"),
                TrainingMaps::class.java
            )
        if (trainingMaps != null) {
            for (i in 0 until titleAdapter.itemCount) {
                val item: StatTrainingTitle? = titleAdapter.getItem(i)
                if (item != null && item.id == trainingMaps.id) {
                    ConfigurationApp.positionRecycler.position["statTraining"] = i
                    scrollToEnd()
                    return
                }
            }
            ConfigurationApp.positionRecycler.position["statTraining"] =
                titleAdapter.itemCount
            scrollToEnd()
        }
    }

    private fun onStatTrainingReceiverCommands() {
        // The receiver is registered when the view is created and finally unregistered in onDestroy.
        // If the view is recreated, the old receiver is unregistered before a new one replaces it.
        if (::trainingReceiver.isInitialized) context?.unregisterReceiver(trainingReceiver)
        trainingReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    when (intent.action) {
                        ACTION_UPDATE_CURRENT -> {
                            // Starts a full reload, then scrolls to the title named in the intent.
                            onRefresh()
                            scrollTo(intent)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val filter = IntentFilter(ACTION_UPDATE_CURRENT)
        context?.let { ContextCompat.registerReceiver(it, trainingReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED) }

    }

    //endregion

    // Scrolls the title list to the saved position and then loads its content
    private fun scrollToEnd() {
        // Runs on the main thread in GlobalScope, which is not bound to the fragment's lifecycle;
        // binding?. skips the scroll once the view is gone.
        GlobalScope.launch(Dispatchers.Main) {
            delay(300L)
            ConfigurationApp.positionRecycler.position["statTraining"].let { item ->
                if (item != null) {
                    // Clamps the saved index: saved 7 with 5 titles gives 4. With no titles, the
                    // result is -1, the range check below fails and nothing happens.
                    val lastItem = when {
                        item < titleAdapter.itemCount -> item
                        else -> titleAdapter.itemCount - 1
                    }
                    val index = 0 until titleAdapter.itemCount
                    if (index.contains(lastItem)) {
                        binding?.statsContent?.titleRecyclerView?.scrollToPosition(lastItem)
                        // After a second 300 ms delay, reloads the content of the title now
                        // scrolled to, sending -1 if that item is null.
                        GlobalScope.launch(Dispatchers.Main) {
                            delay(300L)
                            val id = titleAdapter.getItem(lastItem)?.id ?: -1
                            presenter.requestUpdateContentDataFromServer(id)
                        }
                    }
                }
            }
        }
    }


    override fun setDataToTitleRecyclerView(testArrayList: ArrayList<StatTrainingTitle>) {
        titleAdapter.setItems(testArrayList)
        // Each new title list scrolls back to the saved title and reloads its content.
        scrollToEnd()
    }

    override fun setDataToContentRecyclerView(testArrayList: ArrayList<StatTrainingHistory>) {
        contentAdapter.setItems(testArrayList)
        // Lets the presenter continue once the history list is filled.
        presenter.viewIsReady()
    }

    /**
     * Dates like "2020-03-05 14:00:00" become labels like "05 Mar" in the default locale. An entry
     * whose date fails to parse gets no label but still gets a score.
     */
    override fun setChartView(testArrayList: ArrayList<StatTrainingHistory>) {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val finalFormat: SimpleDateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())

        val testDate: MutableList<String> = ArrayList()
        val result: MutableList<Int> = ArrayList()
        testArrayList.forEach {
            try {
                val date: Date = format.parse(it.date)
                testDate.add(finalFormat.format(date))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // Integer score: accept 9, imgCount 9, duration 4 gives (10*1000)/(10*5) = 200. The +1
            // terms keep the divisor from being zero when the counts are zero.
            result.add(((it.accept + 1) * 1000) / ((it.imgCount + 1) * (it.duration + 1)))
        }
        // Both lists are reversed together, so the chart runs opposite to the input order.
        testDate.reverse()
        result.reverse()

        val pointXvalues: MutableList<PointValue> = ArrayList()
        val axisValues: MutableList<AxisValue> = ArrayList()

        //In most cased you can call data model methods in builder-pattern-like manner.
        val line: Line = Line(pointXvalues).setCubic(true)
        line.setHasLabelsOnlyForSelected(true)
        line.setStrokeWidth(2)
        line.setPointRadius(4)
        line.setPointColor(0)

        // Label j and point i share the same x value, so each date label sits under its score.
        for (j in testDate.indices) {
            axisValues.add(j, AxisValue(j.toFloat()).setLabel(testDate[j]))
        }

        for (i in result.indices) {
            pointXvalues.add(PointValue(i.toFloat(), result[i].toFloat()))
        }

        val lineAll: MutableList<Line> = ArrayList()
        lineAll.add(line)
        val axisDates = Axis()
        axisDates.setValues(axisValues)

        val data = LineChartData()
        data.setLines(lineAll)
        data.setAxisXBottom(axisDates)
        data.setAxisYLeft(Axis())

        binding?.apply {
            statsContent.chartMain.chartView.apply {
                lineChartData = data
                isValueSelectionEnabled = true
            }
        }
    }

    /**
     * Passes the stored title as TrainingMaps JSON (with an empty imgRek), the cards given by the
     * presenter as JSON, a "StatTrainingFragment" marker and the favourites flag to
     * TrainingMapsActivityView.
     */
    override fun continueTest(
        continueArrayList: ArrayList<TrainingMapsCard>,
        inFavourites: Boolean
    ) {
        if (continueTest == null) return
        val intent = Intent(context, TrainingMapsActivityView::class.java)
        val bundle = Bundle()
        val trainingMaps = TrainingMaps(
            continueTest!!.id,
            continueTest!!.title,
            imgRek = "",
            continueTest!!.text_info,
            continueTest!!.text_help
        )
        bundle.putString("TrainingMaps", Gson().toJson(trainingMaps))
        intent.putExtra("StatTrainingFragment", "StatTrainingFragment")
        bundle.putString(
            "continueArrayList",
            Gson().toJson(continueArrayList, ArrayList<TrainingMapsCard>().javaClass)
        )
        intent.putExtras(bundle)
        intent.putExtra("infavourites", inFavourites)
        startActivity(intent)
    }

    /**
     * Horizontal scaling carousel showing at most 3 titles. CenterSnapHelper settles one title in
     * the center after each fling.
     */
    private fun setTitleRecyclerView() {
        val manager = ScaleLayoutManager(
            this.context,
            Util.dpFromPx(0f, requireContext()),
            ScaleLayoutManager.HORIZONTAL
        )
        manager.apply {
            apply {
                maxVisibleItemCount = 3
            }
        }

        binding?.statsContent?.apply {
            titleRecyclerView.layoutManager = manager
            val snapHelper = CenterSnapHelper()
            snapHelper.attachToRecyclerView(titleRecyclerView)
            titleAdapter = CustomAdapter(customRecyclerClickListener, true)
            titleRecyclerView.adapter = titleAdapter
            titleRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only when scrolling stops are the centered index saved and that title's
                    // history requested, so a single fling sends one request rather than one per
                    // frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val pos = manager.currentPosition
                        ConfigurationApp.positionRecycler.position["statTraining"] =
                            pos

                        val id = titleAdapter.getItem(pos)?.id ?: -1
                        presenter.requestContentDataFromServer(id)
                    }
                }
            })
        }
    }

    private fun setContentRecyclerView() {
        val manager = LinearLayoutManager(context)
        // The paid flag is read once, when the view is created; this code does not pass later
        // purchase changes to the adapter.
        contentAdapter = CustomAdapter(customRecyclerClickListener, purchasesRepository.isPaid().value == true)
        binding?.statsContent?.apply {
            contentRecyclerView.layoutManager = manager
            contentRecyclerView.adapter = contentAdapter
            contentRecyclerView.setHasFixedSize(true)
        }
    }

    /**
     * The bottom sheet gets a listener that does nothing and a "FragmentTag" argument, and it is
     * shown on the activity's fragment manager.
     */
    private fun showPurchases() {
        val bottomSheetDialog =
            BaseBottomSheet(object : CustomClickListener {
                override fun onClick(view: View) {
                }

                override fun onLongClick(view: View) {
                }
            }, false)
        val bundle = Bundle()
        bundle.putInt("FragmentTag", 10)
        bottomSheetDialog.arguments = bundle
        bottomSheetDialog.show(requireActivity().supportFragmentManager, bottomSheetDialog.tag)
    }

    override fun showProgressDialog() {
        super.showProgressDialog()
        // The presenter's progress state drives the pull-to-refresh spinner, so pull refreshes and
        // programmatic loads show the same indicator.
        binding?.statsContent?.swipeRefreshLayout?.isRefreshing = true
    }

    override fun hideProgressDialog() {
        super.hideProgressDialog()
        binding?.statsContent?.swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * EmptyView and AuthView each cover the whole stats content, while ChartView only swaps the
     * chart with its empty placeholder; hideView reverses each case.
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
                    binding!!.statsContent.root.visibility = View.GONE
                }
                ViewType.AuthView -> {
                    notAuth.root.visibility = View.VISIBLE
                    binding!!.statsContent.root.visibility = View.GONE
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
                    binding!!.statsContent.root.visibility = View.VISIBLE
                }
                ViewType.AuthView -> {
                    notAuth.root.visibility = View.GONE
                    binding!!.statsContent.root.visibility = View.VISIBLE
                }
            }
        }
    }

    //region Listeners
    private val mOnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btnRefresh -> onRefresh()
            // Login goes through the presenter with the shared user helper; when login succeeds,
            // the observer callbacks below reload the data.
            R.id.btnLogin -> presenter.auth(userHelper)
        }
    }

    /**
     * Reloads starting from the first title, not the centered one (-1 when the list is empty); the
     * second argument is -1 because nothing is removed. Any exception, including an uninitialized
     * adapter, is shown as a toast.
     */
    override fun onRefresh() {
        try {
            var idTitle = -1
            if (titleAdapter.items.isNotEmpty()) idTitle = titleAdapter.getItem(0)?.id ?: -1
            presenter.requestFullDataFromServer(idTitle, -1)
        } catch (e: Exception) {
            showToast(e.localizedMessage ?: "UnhandledError", false)
        }
    }

    private val customRecyclerClickListener = object : CustomRecyclerClickListener {
        override fun onClick(view: View, position: Int) {
            binding?.apply {
                when (view.id) {
                    // Purchases require a logged-in user; otherwise a toast explains this and the
                    // login view replaces the stats content.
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
                        return
                    }
                    R.id.imageButtonRemove -> {
                        // Removes the title centered in the carousel, not the tapped row, by
                        // sending its id as the second argument of a full reload.
                        removeItemid =
                            titleAdapter.getItem((statsContent.titleRecyclerView.layoutManager as ScaleLayoutManager).currentPosition)?.id
                                ?: -1
                        presenter.requestFullDataFromServer(-1, removeItemid)
                        return
                    }
                    else -> {
                        // Any other click stores the centered title and the tapped entry's
                        // startId, then asks for confirmation. The bar reads these fields when Yes
                        // is pressed, so a later tap changes what a still-open bar continues.
                        continueTest =
                            titleAdapter.getItem((statsContent.titleRecyclerView.layoutManager as ScaleLayoutManager).currentPosition)
                        startIdTicket = contentAdapter.getItem(position)?.startId ?: -1

                        if (contSnackbar == null) {
                            contSnackbar =
                                CafeBar.builder(context!!)
                                    .to(statsContent.contentRecyclerView)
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
                                    .onNegative { cafeBar -> cafeBar.dismiss() }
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
    //endregion

    //Observable
    override fun changeI(user: User) {
        // Ignores the argument and forwards userHelper's current user, skipping the call when that
        // user is null.
        userHelper.user?.let { presenter.changeI(it) }
    }

    override fun updateI(user: User) {
        userHelper.user?.let { presenter.updateI(it) }
    }

    override fun removeI() {
        presenter.removeI()
    }

    /**
     * Undoes what creation set up: the receiver from onCreateView, the observer from onViewCreated
     * and the presenter attachment from initView, before super.onDestroy.
     */
    override fun onDestroy() {
        context?.unregisterReceiver(trainingReceiver)
        userHelper.remove(this)
        presenter.detachView()
        super.onDestroy()
    }
}
