/*
 * Shows the user's road-sign test statistics in three parts: a horizontal carousel of titles, a
 * list of history rows for the centred title, and a line chart built from those rows. On view
 * creation it builds both adapters and the presenter, registers itself with the user helper and
 * passes the cached user to the presenter. Data comes back through the StatSignsContract.View
 * methods, which fill the adapters, draw the chart and swap between the content, empty and login
 * layouts. The carousel position is kept in
 * ConfigurationApp.positionRecycler.position["statSigns"]. The scroll listener and scrollTo write
 * it, and scrollToEnd reads it to restore the selection after each reload.
 */
package com.brivazo.otrafficrules.ui.botNavView.statSigns.view

import android.annotation.SuppressLint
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
import com.brivazo.otrafficrules.objects.RoadSigns
import com.brivazo.otrafficrules.objects.RoadSignsCard
import com.brivazo.otrafficrules.objects.StatSignsHistory
import com.brivazo.otrafficrules.objects.StatSignsTitle
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.objects.ViewType.AuthView
import com.brivazo.otrafficrules.objects.ViewType.ChartView
import com.brivazo.otrafficrules.objects.ViewType.EmptyView
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.Util
import com.brivazo.otrafficrules.stuff.application.SubApplication
import com.brivazo.otrafficrules.stuff.baseMVP.BaseFragmentImpl
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.UserObserver.UserObserver
import com.brivazo.otrafficrules.stuff.recyclerView.CustomAdapter
import com.brivazo.otrafficrules.stuff.recyclerView.CustomClickListener
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.activities.roadSigns.view.RoadSignsActivityView
import com.brivazo.otrafficrules.ui.botNavView.statSigns.model.StatSignsModel
import com.brivazo.otrafficrules.ui.botNavView.statSigns.presenter.StatSignsPresenter
import com.brivazo.otrafficrules.ui.botNavView.statSigns.stuff.StatSignsContract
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

class StatSignsFragment : BaseFragmentImpl(), StatSignsContract.View, SwipeRefreshLayout.OnRefreshListener, UserObserver {

    /**
     * Created in initView and attached there, then detached in onDestroy, so it cannot be used
     * before onViewCreated has run.
     */
    lateinit var presenter: StatSignsPresenter

    /**
     * Set in onCreateView and cleared in onDestroyView, so every view access goes through ?. and
     * does nothing while no view exists.
     */
    private var binding: StatsMainBinding? = null

    // Адаптер для того, чтобы отобразить данные
    internal lateinit var titleAdapter: CustomAdapter<StatSignsTitle>
    /**
     * Holds the history rows for the centred title; a row's startId is what a "continue" request
     * resumes from.
     */
    private lateinit var contentAdapter: CustomAdapter<StatSignsHistory>

    // Переменная запоминающая, на какой билет тыкнули и какой пользователь в данный момент выбрал, для продолжения тестов
    private var continueTest: StatSignsTitle? = null
    /**
     * The startId of the last tapped history row, or -1 when that row has no item; it is sent
     * together with continueTest's id when the user confirms.
     */
    private var startIdTicket: Int = 0

    /**
     * Built on the first row tap and reused on later taps. It is reset in onDestroyView, so a
     * recreated view builds a new bar anchored to its own list.
     */
    private var contSnackbar: CafeBar? = null

    private val purchasesRepository: PurchasesRepository by inject()
    /**
     * The id of the centred title when remove was pressed, or -1; it is passed as the second
     * argument of requestFullDataFromServer.
     */
    private var removeItemid: Int = -1
    private lateinit var userHelper: UserHelperImpl

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The receiver is registered here, before the view exists. The isInitialized guard inside
        // means a recreated view does not register it a second time.
        binding = StatsMainBinding.inflate(inflater, container, false)
        onStatSignsReceiverCommands()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        contSnackbar = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before changeI below, because the presenter that changeI calls is created
        // inside initView.
        initView(view)

        // If no user is cached, the early return skips changeI, but the fragment stays registered
        // as an observer and is updated when a user arrives.
        userHelper = (requireActivity().application as SubApplication).userHelper

        //Добавляем себя как обсервера
        userHelper.add(this)

        //Сразу применяем текущего пользователя из кеша, если он есть
        changeI(userHelper.user ?: return)
    }

    override fun initView(view: View) {
        super.initView(view)

        binding?.run {

            statsContent.swipeRefreshLayout.run {

                // A pull gesture calls onRefresh; the spinner is then driven by showProgressDialog
                // and hideProgressDialog.
                setOnRefreshListener(this@StatSignsFragment)
                setColorSchemeColors(
                    MainActivity.getColorWrapper(context, R.color.colorPrimary)
                )

            }

            // recyclerView
            setTitleRecyclerView()
            setContentRecyclerView()

            notAuth.btnLogin.setOnClickListener(mOnClickListener)
            statsEmpty.btnRefresh.setOnClickListener(mOnClickListener)
        }

        val model = StatSignsModel()
        // The adapters are assigned above, before the presenter exists, so view callbacks reached
        // through it can already use them.
        presenter = StatSignsPresenter(model, childFragmentManager).apply { attachView(this@StatSignsFragment) }
    }

    private fun scrollTo(intent: Intent){

        // The "RoadSigns" extra holds a RoadSigns as JSON. If the extras are missing, the !!
        // throws and the receiver's catch only logs it. The search stores the index of the title
        // whose id matches the sign's id.
        val signs = Gson().fromJson(intent.extras!!.getString("RoadSigns"),
            RoadSigns::class.java)

        if (signs != null) {

            for (i in 0 until titleAdapter.itemCount){

                val item = titleAdapter.getItem(i)

                if (item !== null && item.id == signs.id) {

                    ConfigurationApp.positionRecycler.position["statSigns"] = i
                    scrollToEnd()
                    return
                }
            }

            // With no match, itemCount is stored; scrollToEnd clamps it to the last item, e.g. 5
            // titles store 5 and scroll to index 4.
            ConfigurationApp.positionRecycler.position["statSigns"] =  titleAdapter.itemCount
            scrollToEnd()
        }

    }

    private fun onStatSignsReceiverCommands(){
            // Keeps one receiver per fragment instance; it is unregistered only in onDestroy.
            if (this::signsReceiver.isInitialized) return
            signsReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {

                    try {

                        val action = intent.action

                        when (action) {

                            ACTION_UPDATE_CURRENT -> {
                                // A full reload is requested first, then the carousel is moved to
                                // the sign named in the broadcast.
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
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
            ContextCompat.registerReceiver(context ?: return, signsReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private lateinit var signsReceiver: BroadcastReceiver

    /**
     * A placeholder job with an empty body. Once it has run, isCompleted is true and scrollToEnd
     * may start its first real job.
     */
    private var jobScrollToEnd = GlobalScope.launch(Dispatchers.Main) { }

    private fun scrollToEnd() {

        // A call that arrives while an earlier scroll job is still running is dropped, not queued.
        if (jobScrollToEnd.isCompleted) {

            jobScrollToEnd = GlobalScope.launch(Dispatchers.Main) {

                //Ждём, пока список отрисуется
                delay(300)

                // Nothing happens until some position has been stored. A stored value at or past
                // the end is clamped, e.g. 7 with 3 titles becomes 2. An empty adapter gives -1,
                // which the range check then rejects.
                ConfigurationApp.positionRecycler.position["statSigns"]?.let { position ->

                    //Проверяем размер адаптера
                    val scrollTo = if (position >= titleAdapter.itemCount) {
                        titleAdapter.itemCount - 1
                    } else {
                        position
                    }

                    //Проверяем в пределах ли адаптера
                    if (scrollTo in 0 until titleAdapter.itemCount) {

                        binding?.statsContent?.titleRecyclerView?.scrollToPosition(scrollTo)
                        // The second pause gives the scroll time to settle before the item at that
                        // index is read; an item with no id falls back to -1.
                        delay(300)

                        //Вынимаем из адаптера ID
                        val id = titleAdapter.getItem(scrollTo)?.id ?: -1

                        //Запрашиваем данные для выбранного билета
                        presenter.requestUpdateContentDataFromServer(id)

                    }
                }
            }
        }
    }

    override fun setDataToTitleRecyclerView(testArrayList: ArrayList<StatSignsTitle>) {

        titleAdapter.setItems(testArrayList)
        // Each new title list restores the stored position and reloads content for that title.
        scrollToEnd()
    }

    override fun setDataToContentRecyclerView(testArrayList: ArrayList<StatSignsHistory>) {

        contentAdapter.setItems(testArrayList)
        // The presenter is told the view is ready only after the history rows are in place.
        presenter.viewIsReady()
    }

    @SuppressLint("SimpleDateFormat")
    override fun setChartView(testArrayList: ArrayList<StatSignsHistory>) {

        // Dates arrive as "yyyy-MM-dd HH:mm:ss" and are shown as day and short month. A row whose
        // date fails to parse adds no label but still adds a point.
        val dateInputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        val outputFormatter = SimpleDateFormat("dd MMM", Locale.getDefault())

        val chartDates = ArrayList<String>()
        val chartAverage = ArrayList<Int>()

        for (chartItem in testArrayList) {

            try {

                val date = dateInputFormat.parse(chartItem.date)
                val dateAt = outputFormatter.format(date)

                chartDates.add(dateAt)
            }
            catch (e: ParseException) {
                e.printStackTrace()
            }

            // 1000 * count / timer
            val data = ((chartItem.accept+1) * 1000) / ((chartItem.imgCount+1) * (chartItem.duration+1))
            chartAverage.add(data)
        }

        //Переворачиваем массивы
        chartDates.reverse()
        chartAverage.reverse()

        val value = ArrayList<PointValue>()
        val axisValues = ArrayList<AxisValue>()

        // Values show only for the tapped point, which is why value selection is switched on
        // below.
        val line = Line(value).setCubic(true).setHasLabelsOnlyForSelected(true)
            .setStrokeWidth(2)
            .setPointRadius(4)
            .setPointColor(Color.TRANSPARENT)

        // Label i and point i share x = i, so each date sits under its own value.
        for (i in 0 until chartDates.size) { axisValues.add(i, AxisValue(i.toFloat()).setLabel( chartDates[i])) }
        for (i in 0 until chartAverage.size) { value.add(PointValue(i.toFloat(), chartAverage[i].toFloat())) }

        val lines = ArrayList<Line>()
            lines.add(line)

        val axis = Axis()
        axis.values = axisValues

        val levels = LineChartData()
            levels.lines = lines
            levels.axisXBottom = axis
            levels.axisYLeft = Axis()

        binding?.statsContent?.chartMain?.chartView?.lineChartData = levels
        binding?.statsContent?.chartMain?.chartView?.isValueSelectionEnabled = true
    }

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {}

    /**
     * Only runs after a history row was tapped and continueTest was set. The activity gets the
     * title as RoadSigns JSON, the cards as JSON, a marker extra naming this fragment and the
     * favourites flag.
     */
    override fun continueTest(continueArrayList: ArrayList<RoadSignsCard>, inFavourites: Boolean) {

        if (continueTest == null) return

        val bundle = Bundle()
        val intent = Intent(context, RoadSignsActivityView::class.java)

        bundle.putString("RoadSigns", Gson().toJson(
            RoadSigns(continueTest!!.id, continueTest!!.title, "", continueTest!!.text_info, continueTest!!.text_help))
        )

        intent.putExtra("StatSignsFragment", "StatSignsFragment")
        bundle.putString("continueArrayList", Gson().toJson(continueArrayList, ArrayList<RoadSignsCard>().javaClass))

        intent.putExtras(bundle)
        intent.putExtra("infavourites", inFavourites)

        startActivity(intent)
    }

    private fun setTitleRecyclerView() {

        // A horizontal scaling carousel with zero spacing and at most three visible items.
        // CenterSnapHelper snaps an item to the centre, so currentPosition is the selected title.
        val layoutManager = ScaleLayoutManager(context, Util.dpFromPx(0f, requireContext()), RecyclerView.HORIZONTAL)

        layoutManager.maxVisibleItemCount = 3

        val snapHelper = CenterSnapHelper()

        binding?.statsContent?.run {

            titleRecyclerView.run {

                this.layoutManager = layoutManager
                snapHelper.attachToRecyclerView(this)

                titleAdapter = CustomAdapter(customRecyclerClickListener, true)
                    adapter = titleAdapter

                addOnScrollListener(
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            // When scrolling stops, the centred index is saved for later restores
                            // and its history is requested, with -1 if no item is there.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                                val currentPosition = layoutManager.currentPosition
                                ConfigurationApp.positionRecycler.position["statSigns"] = currentPosition
                                val id = titleAdapter.getItem(currentPosition)?.id ?: -1
                                presenter.requestContentDataFromServer(id)

                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Shared by both adapters and routed by the clicked view's id. The purchase button needs a
     * signed-in user; otherwise a toast appears and the login layout is shown.
     */
    private val customRecyclerClickListener = object : CustomRecyclerClickListener {
        override fun onLongClick(view: View, position: Int) {}
        override fun onClick(view: View, currentItem: Int) {

            binding?.let {i ->

                when (view.id){

                    R.id.btnShowPurchaseA -> {

                        if (userHelper.user == null){

                            Toast.makeText(requireContext(), getText(R.string.login_access_comments), Toast.LENGTH_LONG).show()

                            showView(AuthView)
                            return
                        }

                        showPurchases()
                    }
                    R.id.imageButtonRemove -> {

                        // The clicked position is not used here: the title removed is the one
                        // currently centred in the carousel.
                        val currentPos = (i.statsContent.titleRecyclerView.layoutManager as ScaleLayoutManager).currentPosition
                        removeItemid = titleAdapter.getItem(currentPos)?.id ?: -1

                        presenter.requestFullDataFromServer(-1, removeItemid)
                    }
                    else -> {

                        val currentPos = (i.statsContent.titleRecyclerView.layoutManager as ScaleLayoutManager).currentPosition
                        continueTest = titleAdapter.getItem(currentPos)
                        // If the tapped row has no item, -1 is stored.
                        startIdTicket = contentAdapter.getItem(currentItem)?.startId ?: - 1

                        if (contSnackbar == null) {


                            // The bar is built only once, and its positive action reads
                            // continueTest and startIdTicket when it is pressed, so it always uses
                            // the latest tap. context!! throws if the fragment is detached.
                            contSnackbar = CafeBar.builder(context!!)
                                .to(i.statsContent.contentRecyclerView)
                                .duration(3500)
                                .content(R.string.continueI)
                                .positiveText(R.string.yes)
                                .positiveColor(android.R.color.white)
                                .onPositive {

                                    presenter.requestContinueData(continueTest?.id ?: - 1, startIdTicket)

                                    it.dismiss()
                                }
                                .negativeText(R.string.no)
                                .onNegative {

                                    it.dismiss()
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
    }

    private fun setContentRecyclerView() {

        binding?.let {

            val linearLayoutManager = LinearLayoutManager(context)

            // The paid flag is read once, when the view is built; the adapter is not rebuilt if it
            // changes later.
            contentAdapter = CustomAdapter(customRecyclerClickListener, purchasesRepository.isPaid().value == true)

            it.statsContent.contentRecyclerView.run {
                layoutManager = linearLayoutManager
                adapter = contentAdapter
                setHasFixedSize(true)
            }
        }
    }

    private fun showPurchases(){

        // Both listener callbacks are empty, so clicks inside the sheet trigger nothing in this
        // fragment.
        val bottomSheet = BaseBottomSheet(customClickListenerA = object : CustomClickListener {
            override fun onLongClick(view: View) {}
            override fun onClick(view: View) {}
        }, false)

            val args = Bundle()
            args.putInt("FragmentTag", 10)
            bottomSheet.arguments = args

            bottomSheet.show(requireActivity().supportFragmentManager, bottomSheet.tag)
    }

    private val mOnClickListener = View.OnClickListener {

        // Login hands the user helper to the presenter; refresh reloads everything, just like the
        // pull gesture.
        when (it.id) {

            //Нажатие на кнопку авторизации
            R.id.btnLogin -> presenter.auth(userHelper)

            //Нажатие кнопку обновить страницу
            R.id.btnRefresh -> onRefresh()

        }
    }


    override fun showProgressDialog() {

        super.showProgressDialog()
        // Besides the base progress handling, the pull-to-refresh spinner is kept in step.
        binding?.statsContent?.swipeRefreshLayout?.isRefreshing = true
    }

    override fun hideProgressDialog() {

        super.hideProgressDialog()
        binding?.statsContent?.swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * EmptyView and AuthView each cover the whole content area. ChartView only swaps the chart for
     * its empty placeholder inside the content.
     */
    override fun showView(viewType: ViewType) {

        binding?.let {
            when (viewType) {
                ChartView -> {
                    it.statsContent.chartMain.run {
                        chartView.visibility = View.VISIBLE
                        emptyChartView.visibility = View.GONE
                    }
                }
                EmptyView -> {
                    it.statsEmpty.root.visibility = View.VISIBLE
                    it.statsContent.root.visibility = View.GONE
                }
                AuthView -> {
                    it.notAuth.root.visibility = View.VISIBLE
                    it.statsContent.root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The reverse of showView: hiding EmptyView or AuthView makes the content area visible again.
     */
    override fun hideView(viewType: ViewType) {

        binding?.let {
            when (viewType) {
                ChartView -> {
                    it.statsContent.chartMain.run {
                        chartView.visibility = View.GONE
                        emptyChartView.visibility = View.VISIBLE
                    }
                }
                EmptyView -> {
                    it.statsEmpty.root.visibility = View.GONE
                    it.statsContent.root.visibility = View.VISIBLE
                }
                AuthView -> {
                    it.notAuth.root.visibility = View.GONE
                    it.statsContent.root.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onRefresh() {

        try {

            //Берём ID первого билета в списке
            // Если адаптер пустой, то передаем ID = -1
            val id = if (!titleAdapter.getItems().isEmpty()) titleAdapter.getItem(0)?.id ?: -1 else -1

            presenter.requestFullDataFromServer(id, -1)
        }
        catch (e: Exception){

            //Непредвиденная ошибка
            showToast(
                e.localizedMessage ?: "UnhandledError", false
            )
        }
    }

    override fun changeI(user: User) {
        // The passed user is ignored and the cached one is sent, so nothing happens when the cache
        // is empty.
        val localUser = userHelper.user ?: return
        presenter.changeI(localUser)
    }

    override fun updateI(user: User) {
        val localUser = userHelper.user ?: return
        presenter.updateI(localUser)
    }

    override fun removeI() {
        presenter.removeI()
    }

    override fun onDestroy() {

        // Pairs with the single registration made in onCreateView; the user observer and presenter
        // are released as well.
        context?.unregisterReceiver(signsReceiver)
        userHelper.remove(this)

        presenter.detachView()
        super.onDestroy()
    }

    companion object {
        /**
         * Senders must use this exact action; the receiver ignores any other action.
         */
        const val ACTION_UPDATE_CURRENT = "ACTION_UPDATE_CURRENT_STAT_SIGNS"
    }
}
