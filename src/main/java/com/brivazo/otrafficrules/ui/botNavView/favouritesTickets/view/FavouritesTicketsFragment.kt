/*
 * Shows the user's favourite tickets as a snapping, scaled horizontal carousel and hosts three
 * child screens for favourite signs, training and ticket signs. The fragment is the view side of
 * FavouritesTicketsPresenter: swipes, button taps and card clicks become presenter requests, and
 * the presenter answers through setDataToRecyclerView, continueTest, showView/hideView and the
 * progress methods. The carousel position lives in ConfigurationApp.positionRecycler under the
 * "favouritesTickets" key. It is written when scrolling settles or a broadcast names a ticket, and
 * read back after each data load. User events arrive through the UserObserver callbacks and are
 * passed to the presenter.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesTickets.view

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
import com.brivazo.otrafficrules.databinding.FavouritesTicketsMainBinding
import com.brivazo.otrafficrules.objects.FavouritesTicketsTitle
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
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.activities.ticket.view.TicketActivityView
import com.brivazo.otrafficrules.ui.botNavView.favouritesSigns.view.FavouritesSignsFragment
import com.brivazo.otrafficrules.ui.botNavView.favouritesTickets.model.FavouritesTicketsModel
import com.brivazo.otrafficrules.ui.botNavView.favouritesTickets.presenter.FavouritesTicketsPresenter
import com.brivazo.otrafficrules.ui.botNavView.favouritesTickets.stuff.FavouritesTicketsContract
import com.brivazo.otrafficrules.ui.botNavView.favouritesTicketsSigns.view.FavouritesTicketsSignsFragment
import com.brivazo.otrafficrules.ui.botNavView.favouritesTraining.view.FavouritesTrainingFragment
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FavouritesTicketsFragment : BaseFragmentImpl(), FavouritesTicketsContract.View,
    SwipeRefreshLayout.OnRefreshListener, UserObserver {

    /**
     * Id of the card targeted by the remove button, or -1 when no centred item was found; it is
     * sent as the second argument of requestFullDataFromServer.
     */
    private var removeItemId : Int = -1
    /**
     * Null from onDestroyView until the next onCreateView, so all view access goes through
     * binding?. A late callback, such as the delayed scroll, then does nothing once the view is
     * gone.
     */
    private val binding: FavouritesTicketsMainBinding? get() = _binding
    private var _binding : FavouritesTicketsMainBinding? = null

    private lateinit var userHelper: UserHelperImpl

    private lateinit var presenter: FavouritesTicketsPresenter
    private lateinit var ticketReceiver: BroadcastReceiver
    private lateinit var titleAdapter: CustomAdapter<FavouritesTicketsTitle>

    /**
     * The card that was centred when tapped. The presenter's reply comes back through
     * continueTest(...), which takes this card's id and title to open the ticket.
     */
    private var continueTest: FavouritesTicketsTitle? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FavouritesTicketsMainBinding.inflate(inflater,container,false)

        // The receiver is registered here, once per view creation. Any earlier one is unregistered
        // first, and the last one in onDestroy.
        onTicketReceiverCommands()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the lines below: it creates titleAdapter and the presenter, and changeI
        // at the end of this method already calls the presenter.
        initView(view)

        initFragments()

        userHelper = (requireActivity().application as SubApplication).userHelper
        // Registers for user change, update and remove events; it is removed again in onDestroy.
        userHelper.add(this)
        // Pushes the current user at once so the presenter can load without waiting for a change
        // event; with no user nothing is sent.
        userHelper.getUser()?.also { changeI(it) }
    }

    private fun initFragments() {
        // Child screens go into childFragmentManager, so they are tagged and held by this fragment
        // and are added only once.
        val fm = childFragmentManager.takeIf { it.findFragmentByTag(FavouritesSignsFragment::class.java.simpleName) == null }

        // fm is null when the signs fragment's tag already exists, for example after recreation,
        // when the manager has restored the children itself.
        if (fm != null) {
            val signsFragment = FavouritesSignsFragment()
            fm.beginTransaction()
                .add(R.id.signs_container, signsFragment, FavouritesSignsFragment::class.java.simpleName)
                .show(signsFragment).commit()

            val trainingFragment = FavouritesTrainingFragment()
            fm.beginTransaction()
                .add(R.id.training_container, trainingFragment, FavouritesTrainingFragment::class.java.simpleName)
                .show(trainingFragment).commit()

            val signsTickets = FavouritesTicketsSignsFragment()
            fm.beginTransaction()
                .add(R.id.tickets_signs_container, signsTickets, FavouritesTicketsSignsFragment::class.java.simpleName)
                .show(signsTickets).commit()
        }
    }

    /**
     * setTitleRecyclerView creates titleAdapter, so the adapter exists before the presenter is
     * attached and can call back into this view.
     */
    override fun initView(view: View) {
        super.initView(view)
        binding?.let {
            it.favouritesTicketsContent.swipeRefreshLayout.apply {
                setOnRefreshListener(this@FavouritesTicketsFragment)
                setColorSchemeColors(MainActivity.getColorWrapper(context, R.color.colorPrimary))
            }
            setTitleRecyclerView()
            it.favouritesTicketsNotAuth.btnLogin.setOnClickListener(mOnClickListener)
            it.favouritesTicketsEmpty.btnRefresh.setOnClickListener(mOnClickListener)
        }

        // The presenter gets the same childFragmentManager that holds the three child screens.
        presenter = FavouritesTicketsPresenter(FavouritesTicketsModel(), childFragmentManager)
        presenter.attachView(this)
    }

    /**
     * Reads the "Ticket" JSON extra as a TrafficRulesTest and searches the adapter linearly for a
     * card with the same id. Example: with 5 cards and no match, 5 is stored and scrollToEnd
     * clamps it to the last index, 4. A missing extra throws here, and onReceive catches it.
     */
    private fun scrollTo(intent: Intent) {
        val ticket = Gson().fromJson(intent.extras!!.getString("Ticket"), TrafficRulesTest::class.java)

        ticket?.also { trafficRulesTest ->
            var position = -1

            for (index in 0 until titleAdapter.itemCount) {
                val item = titleAdapter.getItem(index)

                if (item != null && item.id == trafficRulesTest.id) {
                    position = index
                    break
                }
            }

            if (position != -1) {
                ConfigurationApp.positionRecycler.position["favouritesTickets"] = position

                scrollToEnd()
            } else {
                ConfigurationApp.positionRecycler.position["favouritesTickets"] = titleAdapter.itemCount

                scrollToEnd()
            }
        }
    }

    private fun onTicketReceiverCommands() {
        if (::ticketReceiver.isInitialized) context?.unregisterReceiver(ticketReceiver)
        ticketReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    // onRefresh asks for fresh data, then scrollTo stores the target index. When
                    // the data arrives, setDataToRecyclerView calls scrollToEnd again, and it
                    // reads that same stored index.
                    if (intent.action == "ACTION_UPDATE_CURRENT_STAT_TICKETS") {
                        onRefresh()

                        scrollTo(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val intentFilter = IntentFilter("ACTION_UPDATE_CURRENT_STAT_TICKETS")
        context?.let {
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
            ContextCompat.registerReceiver(it, ticketReceiver,intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    // Waits for the list to be laid out before restoring the saved position
    private fun scrollToEnd(){
        // Runs on the main thread because it touches the RecyclerView. GlobalScope is not tied to
        // the fragment, so the binding? check below is what makes a late run harmless.
        GlobalScope.launch(Dispatchers.Main) {
            delay(500)

            val position = ConfigurationApp.positionRecycler.position["favouritesTickets"]

            if (position != null) {
                var newPosition = position

                // Clamps a stored index that is too large. Example: stored 7 with 3 cards becomes
                // 2.
                if (newPosition >= titleAdapter.itemCount) {
                    newPosition = titleAdapter.itemCount - 1
                }

                // Skips the scroll when the list is empty (the clamp then gives -1) or when the
                // stored value is negative.
                if (newPosition in 0 until titleAdapter.itemCount) {
                    binding?.favouritesTicketsContent?.titleTicketsRecyclerView?.scrollToPosition(newPosition)
                }
            }
        }
    }

    /**
     * Replaces the cards, restores the saved position, and only then reports to the presenter that
     * the view is ready.
     */
    override fun setDataToRecyclerView(testArrayList: ArrayList<FavouritesTicketsTitle>) {
        titleAdapter.setItems(testArrayList)
        scrollToEnd()
        presenter.viewIsReady()
    }

    /**
     * Builds the TicketActivityView intent from the remembered card. It uses the first card's
     * category, or "" when the list is empty, and the cards to continue with; nothing happens when
     * no card was remembered.
     */
    override fun continueTest(continueArrayList: ArrayList<TicketCard>) {
        continueTest?.apply {
            val currentContext = context

            val displayIntent = Intent(currentContext, TicketActivityView::class.java)
            val extras = Bundle()

            val json = Gson().toJson(TrafficRulesTest(id, title))
            extras.putString("Ticket", json)
            displayIntent.putExtra("Category",titleAdapter.getItem(0)?.titleCategory ?: "")
            displayIntent.putExtra("StatTicketsFragment", "StatTicketsFragment")

            // Serialized as a raw ArrayList, so the receiving screen must turn the JSON back into
            // TicketCard items itself.
            extras.putString("continueArrayList", Gson().toJson(continueArrayList, ArrayList::class.java))

            displayIntent.putExtras(extras)
            displayIntent.putExtra("infavourites", true)

            startActivity(displayIntent)
        }
    }

    private fun setTitleRecyclerView() {
        // Converting 0 gives 0, so the cards are laid out with no extra spacing.
        val manager = ScaleLayoutManager(context, Util.dpFromPx(0f, requireContext()).toInt(), 0)
        manager.setMaxVisibleItemCount(3)

        binding?.let {
            it.favouritesTicketsContent.titleTicketsRecyclerView.apply {
                layoutManager = manager
                // Snapping keeps one card centred, so manager.currentPosition is the card that the
                // click handler and the scroll listener act on.
                CenterSnapHelper().attachToRecyclerView(this)

                titleAdapter = CustomAdapter<FavouritesTicketsTitle>(customRecyclerClickListener, true)

                adapter = titleAdapter

                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)

                        // Saves only once scrolling is idle, so the stored index is the card the
                        // carousel settled on, not one passed mid-fling.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            ConfigurationApp.positionRecycler.position["favouritesTickets"] =
                                manager.currentPosition
                        }
                    }
                })
            }
        }
    }

    /**
     * Left empty: the carousel position is restored from the shared position map, not from the
     * Bundle.
     */
    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {}

    override fun showProgressDialog() {
        super.showProgressDialog()
        // Progress is also shown with the swipe-refresh spinner, and hideProgressDialog below
        // turns it off.
        binding?.favouritesTicketsContent?.swipeRefreshLayout?.isRefreshing = true
    }

    override fun hideProgressDialog() {
        super.hideProgressDialog()
        binding?.favouritesTicketsContent?.swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Only AuthView changes anything here; it swaps the content area for the login prompt.
     */
    override fun showView(state: ViewType) {
        binding?.let {
            when (state) {
                ViewType.AuthView -> {
                    it.favouritesTicketsNotAuth.root.visibility = View.VISIBLE
                    it.favouritesTicketsContent.root.visibility = View.GONE
                }
                ViewType.EmptyView -> {}
                ViewType.ChartView -> {}
            }
        }
    }

    override fun hideView(state: ViewType) {
        binding?.let {
            when (state) {
                ViewType.AuthView -> {
                    it.favouritesTicketsNotAuth.root.visibility = View.GONE
                    it.favouritesTicketsContent.root.visibility = View.VISIBLE
                }
                ViewType.EmptyView -> {
                    it.favouritesTicketsEmpty.root.visibility = View.GONE
                    it.favouritesTicketsContent.root.visibility = View.VISIBLE
                }
                ViewType.ChartView -> {}
            }
        }
    }

    /**
     * Sends the first card's id, or -1 when the list is empty, as the first argument and -1 as the
     * second; removal uses the opposite order. Any exception is shown as a toast.
     */
    override fun onRefresh()  = try {
        var id = -1

        if (titleAdapter.items.isNotEmpty()) {
            id = titleAdapter.getItem(0)?.id ?: -1
        }

        presenter.requestFullDataFromServer(id,-1)
    } catch (e: Exception) {
        showToast(e.localizedMessage ?: "UnhandledError", false)
    }

    /**
     * The passed user is ignored: the current user is read again from userHelper and nothing is
     * sent if it is null.
     */
    override fun changeI(user: User) {
        userHelper.getUser()?.also { presenter.changeI(it) }
    }

    override fun updateI(user: User) {
        userHelper.getUser()?.also { presenter.updateI(it) }
    }

    /**
     * Passed on with no user lookup, because after removal there is no user to send.
     */
    override fun removeI() {
        presenter.removeI()
    }

    override fun onDestroy() {
        context?.unregisterReceiver(ticketReceiver)

        // The observer is removed before the presenter is detached, so no user event can reach a
        // detached presenter.
        userHelper.remove(this)

        presenter.detachView()
        super.onDestroy()
    }

    private val customRecyclerClickListener = object: CustomRecyclerClickListener {
        override fun onClick(view: View, position: Int) {
            binding?.let {
                when (view.id) {
                    R.id.imageButtonRemove -> {
                        // Uses the centred card from the layout manager rather than the clicked
                        // position parameter, so the action hits the snapped card.
                        val item = titleAdapter.getItem((it.favouritesTicketsContent.titleTicketsRecyclerView.layoutManager as ScaleLayoutManager).currentPosition)

                        removeItemId = item?.id ?: -1

                        presenter.requestFullDataFromServer(-1 , removeItemId)
                    } else -> {
                        // Any view id other than the remove button counts as a request to continue
                        // this ticket.
                        continueTest = titleAdapter.getItem((it.favouritesTicketsContent.titleTicketsRecyclerView.layoutManager as ScaleLayoutManager).currentPosition)

                        continueTest?.also { item ->
                            presenter.requestContinueData(item.id)
                        }
                    }
                }
            }
        }

        override fun onLongClick(view: View, position: Int) {}
    }

    private val mOnClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.btnLogin -> {
                // The login button hands userHelper to the presenter, and the empty-state refresh
                // button below does the same as a swipe refresh.
                presenter.auth(userHelper)
            } R.id.btnRefresh -> {
                onRefresh()
            } else -> {}
        }
    }
}
