/*
 * Shows the user's favourite tickets as a centre-snapping, scaled carousel and asks the presenter
 * for data, removal and continuation. Data enters through setDataToRecyclerView. A card tap either
 * sends a reload request that removes the centred ticket, or fetches saved progress that
 * continueTest turns into an activity launch. The carousel position is shared through
 * ConfigurationApp.positionRecycler under "favouritesTickets": it is written when scrolling stops
 * and read after a delay to restore it. A broadcast receiver and a user observer trigger reloads,
 * and both are released in onDestroy along with the presenter.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesTicketsSigns.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.leochuan.CenterSnapHelper
import com.leochuan.ScaleLayoutManager
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.databinding.FavouritesTicketsSignsMainBinding
import com.brivazo.otrafficrules.objects.FavouritesTicketsSignsTitle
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
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.activities.ticketSigns.view.TicketSignsActivityView
import com.brivazo.otrafficrules.ui.botNavView.favouritesTicketsSigns.model.FavouritesTicketsSignsModel
import com.brivazo.otrafficrules.ui.botNavView.favouritesTicketsSigns.presenter.FavouritesTicketsSignsPresenter
import com.brivazo.otrafficrules.ui.botNavView.favouritesTicketsSigns.stuff.FavouritesTicketsSignsContract
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the MVP view, the swipe-refresh listener and a user observer. The observer callbacks
 * only forward the current user to the presenter.
 */
class FavouritesTicketsSignsFragment : BaseFragmentImpl(), FavouritesTicketsSignsContract.View, SwipeRefreshLayout.OnRefreshListener,
    UserObserver {


    private var _binding: FavouritesTicketsSignsMainBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding
    /**
     * Holds the card picked for continuing between the click and the presenter's answer.
     * continueTest() reads it and does nothing while it is null.
     */
    private var continueTest: FavouritesTicketsSignsTitle? = null
    private lateinit var userHelper: UserHelperImpl
    private lateinit var ticketReceiver: BroadcastReceiver
    /**
     * Created in initView, so any use before onViewCreated throws because the property is still
     * uninitialised.
     */
    private lateinit var presenter: FavouritesTicketsSignsPresenter
    private lateinit var titleAdapter: CustomAdapter<FavouritesTicketsSignsTitle>

    private val customRecyclerClickListener: CustomRecyclerClickListener =
        object : CustomRecyclerClickListener {
            override fun onClick(view: View, position: Int) {
                binding?.favouritesTicketsSignsContent?.apply {
                    when (view.id) {
                        R.id.imageButtonRemove -> {
                            // The card is taken from the layout manager's current, snapped
                            // position rather than the position argument. If no item is there, the
                            // id sent is -1.
                            val id = titleAdapter.getItem(
                                (titleTicketsRecyclerView.layoutManager as ScaleLayoutManager).currentPosition
                            )?.id ?: -1
                            // Removal uses the same reload request as onRefresh with the argument
                            // roles swapped. Here the first is -1 and the second is the card id.
                            presenter.requestFullDataFromServer(-1, id)
                        }
                        else -> {
                            // Stored before the request so continueTest() can build its intent
                            // once the presenter replies.
                            continueTest =
                                titleAdapter.getItem(
                                    (titleTicketsRecyclerView.layoutManager as ScaleLayoutManager).currentPosition
                                )
                            presenter.requestContinueData(continueTest?.id ?: -1)
                        }
                    }

                }
            }

            override fun onLongClick(view: View, position: Int) {}
        }

    private val mOnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btnRefresh -> onRefresh()
            R.id.btnLogin -> presenter.auth(userHelper)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The receiver is re-created and re-registered on every view creation, alongside the new
        // binding.
        _binding = FavouritesTicketsSignsMainBinding.inflate(inflater, container, false)
        onTicketReceiverCommands()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so views are not held after destruction. Every binding use goes through ?., so
        // late callbacks and the delayed scroll become no-ops.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view)

        val subApplication: SubApplication = requireActivity().application as SubApplication
        userHelper = subApplication.userHelper
        // The observer is registered first, then any already signed-in user is pushed at once.
        // This means the presenter does not wait for the next user change.
        userHelper.add(this)
        userHelper.user?.let { changeI(it) }
    }

    override fun initView(view: View) {
        super.initView(view)

        binding?.apply {
            favouritesTicketsSignsContent.swipeRefreshLayout.apply {
                setOnRefreshListener(this@FavouritesTicketsSignsFragment)
                setColorSchemeColors(
                    MainActivity.getColorWrapper(
                        context,
                        R.color.colorPrimary
                    )
                )
            }
            setTitleRecyclerView()

            favouritesTicketsSignsNotAuth.btnLogin.setOnClickListener(mOnClickListener)
            favouritesTicketsSignsEmpty.btnRefresh.setOnClickListener(mOnClickListener)
        }

        presenter = FavouritesTicketsSignsPresenter(
            FavouritesTicketsSignsModel(),
            childFragmentManager
        )
        // The view must be attached before the presenter is asked for anything, including the
        // changeI call made right after initView.
        presenter.attachView(this)
    }

    private fun scrollTo(intent: Intent) {
        // The "Ticket" extra is JSON for a TrafficRulesTest. The !! throws when there are no
        // extras, and onReceive's try/catch absorbs that.
        val trafficRulesTest =
            Gson().fromJson(intent.extras!!.getString("Ticket"), TrafficRulesTest::class.java)

        if (trafficRulesTest != null) {
            // A linear search for the matching id. If the match is at index 3, 3 is stored and
            // restored.
            for (i in 0 until titleAdapter.itemCount) {
                titleAdapter.getItem(i)
                    ?.let {
                        if (it.id == trafficRulesTest.id) {
                            ConfigurationApp.positionRecycler.position["favouritesTickets"] = i

                            scrollToEnd()

                            return
                        }
                    }
            }

            // When the id is not found, itemCount is stored. scrollToEnd clamps it, so with 5
            // items, 5 becomes 4, the last card.
            ConfigurationApp.positionRecycler.position["favouritesTickets"] = titleAdapter.itemCount

            scrollToEnd()
        }
    }

    private fun onTicketReceiverCommands() {
        // Unregistering the previous receiver before replacing it keeps only one instance
        // registered per fragment.
        if (::ticketReceiver.isInitialized) context?.unregisterReceiver(ticketReceiver)
        ticketReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    intent.action?.let {
                        if (it == "ACTION_UPDATE_CURRENT_STAT_TICKETS_SIGNS") {
                            // The reload is requested first. scrollTo then stores the position,
                            // which scrollToEnd reads only after its delay.
                            onRefresh()
                            scrollTo(intent)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_UPDATE_CURRENT_STAT_TICKETS_SIGNS")
        // Registered as not exported, so only broadcasts from inside this app reach it. It is
        // registered once per view creation after the previous one is unregistered; the last is
        // unregistered in onDestroy.
        context?.let { ContextCompat.registerReceiver(it, ticketReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED) }
    }

    private fun scrollToEnd() {
        // Runs on the main thread in GlobalScope, so it is not cancelled with the fragment. The
        // binding null-check is the only guard once the view is gone.
        GlobalScope.launch(Dispatchers.Main) {
            // The delay lets the adapter lay out newly set items before scrolling.
            delay(500)
            var position =
                ConfigurationApp.positionRecycler.position["favouritesTickets"]

            if (position != null) {
                // Example: stored 7 with 4 items gives 3. With 0 items the result is -1, which
                // fails the range check, so nothing scrolls.
                if (position >= titleAdapter.itemCount) {
                    position = titleAdapter.itemCount - 1
                }
                if (position in 0 until titleAdapter.itemCount)
                    binding?.favouritesTicketsSignsContent?.titleTicketsRecyclerView?.scrollToPosition(
                        position
                    )
            }
        }

    }

    override fun setDataToRecyclerView(testArrayList: ArrayList<FavouritesTicketsSignsTitle>) {
        // Items are set, the saved position is restored, and only then is the presenter told the
        // view is ready.
        titleAdapter.setItems(testArrayList)
        scrollToEnd()
        presenter.viewIsReady()
    }

    override fun continueTest(continueArrayList: ArrayList<TicketSignsCard>) {
        continueTest ?: return

        val intent = Intent(context, TicketSignsActivityView::class.java)
        val bundle = Bundle()

        with(continueTest!!) {
            bundle.putString(
                "TestsRoadSigns",
                Gson().toJson(TrafficRulesTest(id, title))
            )
        }
        // The category comes from the first card in the list, not from the chosen one. It is null
        // when the adapter is empty.
        intent.putExtra("Category", titleAdapter.getItem(0)?.titleCategory)
        intent.putExtra("StatTicketsSignsFragment", "StatTicketsSignsFragment")
        // Serialised with the raw ArrayList type, so Gson writes the elements using their runtime
        // fields.
        bundle.putString("continueArrayList", Gson().toJson(continueArrayList, ArrayList::class.java))


        intent.putExtras(bundle)
        // Marks that the ticket activity was opened from favourites.
        intent.putExtra("infavourites", true)
        startActivity(intent)
    }

    private fun setTitleRecyclerView() {
        val scaleLayoutManager = ScaleLayoutManager(
            context,
            Util.dpFromPx(0.0f, requireContext()),
            0
        )

        // At most three cards are drawn at once.
        scaleLayoutManager.setMaxVisibleItemCount(3)
        binding?.favouritesTicketsSignsContent?.apply {
            titleTicketsRecyclerView.layoutManager = scaleLayoutManager

            // Snapping keeps one card centred, and that card is the currentPosition the click
            // handler and the scroll listener read.
            CenterSnapHelper().attachToRecyclerView(titleTicketsRecyclerView)

            titleAdapter = CustomAdapter(customRecyclerClickListener, true)
            titleTicketsRecyclerView.adapter = titleAdapter

            titleTicketsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Saved only when scrolling comes to rest, so positions passed through
                    // mid-fling are never stored.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        ConfigurationApp.positionRecycler.position["favouritesTickets"] =
                            scaleLayoutManager.currentPosition
                    }
                }
            })
        }

    }

    override fun showProgressDialog() {
        super.showProgressDialog()
        // Progress is shown by the swipe-refresh spinner in addition to whatever the base class
        // shows.
        binding?.favouritesTicketsSignsContent?.swipeRefreshLayout?.isRefreshing = true
    }

    override fun hideProgressDialog() {
        super.hideProgressDialog()
        binding?.favouritesTicketsSignsContent?.swipeRefreshLayout?.isRefreshing = false
    }

    override fun showView(viewType: ViewType) {
        binding?.apply {
            when (viewType) {
                // Only AuthView changes visibility here. Showing it hides the content, while
                // EmptyView and ChartView leave the layout as it is.
                ViewType.AuthView -> {
                    favouritesTicketsSignsNotAuth.root.visibility = View.VISIBLE
                    favouritesTicketsSignsContent.root.visibility = View.GONE
                }
                ViewType.EmptyView -> {}
                ViewType.ChartView -> {}
            }
        }
    }

    override fun hideView(viewType: ViewType) {
        binding?.apply {
            when (viewType) {
                ViewType.AuthView -> {
                    favouritesTicketsSignsNotAuth.root.visibility = View.GONE
                    favouritesTicketsSignsContent.root.visibility = View.VISIBLE
                }
                // Hides the empty panel and brings the content back.
                ViewType.EmptyView -> {
                    favouritesTicketsSignsEmpty.root.visibility = View.GONE
                    favouritesTicketsSignsContent.root.visibility = View.VISIBLE
                }
                ViewType.ChartView -> {}
            }
        }
    }

    override fun onRefresh() {
        try {
            // The first card's id is sent, or -1 when the list is empty. For example, cards with
            // ids [12, 7] give requestFullDataFromServer(12, -1).
            val i =
                if (titleAdapter.getItems()
                        .isNotEmpty()
                ) titleAdapter.getItem(0)?.id ?: -1 else -1
            presenter.requestFullDataFromServer(i, -1)
        } catch (e: Exception) {
            // Any exception is shown as a toast, including one from an uninitialised adapter or
            // presenter. "UnhandledError" is used when the exception has no message.
            showToast(e.localizedMessage ?: "UnhandledError", false)
        }
    }

    override fun changeI(user: User) {
        // The passed user is not used. The helper's current user is forwarded instead, and nothing
        // happens if it is null.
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

    override fun onDestroy() {
        // Releases the receiver last registered in onTicketReceiverCommands. The observer is
        // removed and the presenter detached so neither calls back into a destroyed fragment.
        context?.unregisterReceiver(ticketReceiver)
        userHelper.remove(this)
        presenter.detachView()

        super.onDestroy()
    }
}
