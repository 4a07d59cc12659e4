/*
 * Shows the user's favourite road-sign titles in a scaling, centre-snapping carousel and opens a
 * chosen one in RoadSignsActivityView, using the MVP contract with FavouritesSignsPresenter. Setup
 * runs in a set order: onCreateView registers a broadcast receiver, initView builds the carousel
 * and the presenter, and only then is the fragment added as a user observer and given the current
 * user. The presenter calls back into setDataToRecyclerView, showView/hideView, the progress
 * methods and continueTest. The carousel position is shared through
 * ConfigurationApp.positionRecycler.position under "favouritesSigns": the scroll listener and
 * scrollTo write it, and scrollToEnd reads it.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesSigns.view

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
import com.brivazo.otrafficrules.databinding.FavouritesSignsMainBinding
import com.brivazo.otrafficrules.objects.FavouritesSignsTitle
import com.brivazo.otrafficrules.objects.RoadSigns
import com.brivazo.otrafficrules.objects.RoadSignsCard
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
import com.brivazo.otrafficrules.ui.activities.roadSigns.view.RoadSignsActivityView
import com.brivazo.otrafficrules.ui.botNavView.favouritesSigns.model.FavouritesSignsModel
import com.brivazo.otrafficrules.ui.botNavView.favouritesSigns.presenter.FavouritesSignsPresenter
import com.brivazo.otrafficrules.ui.botNavView.favouritesSigns.stuff.FavouritesSignsContract
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the presenter's view, the swipe-to-refresh handler and a UserObserver registered with
 * the application's UserHelperImpl.
 */
class FavouritesSignsFragment : BaseFragmentImpl(),
    FavouritesSignsContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    UserObserver {
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through the nullable
     * binding, so late callbacks such as the delayed scroll do nothing once the view is gone.
     */
    private var _binding: FavouritesSignsMainBinding? = null
    private val binding: FavouritesSignsMainBinding? get() = _binding

    private lateinit var userHelper: UserHelperImpl
    private lateinit var signsReceiver: BroadcastReceiver

    private lateinit var titleAdapter: CustomAdapter<FavouritesSignsTitle>
    private lateinit var presenter: FavouritesSignsPresenter

    /**
     * Holds the title picked by a card click until the presenter answers through
     * continueTest(list).
     */
    private var continueTest: FavouritesSignsTitle? = null

    private val customRecyclerClickListener = object: CustomRecyclerClickListener {
        // Ignores the position argument and always acts on the layout manager's currentPosition,
        // the card snapped to the centre.
        override fun onClick(view: View, position: Int) {
            binding?.favouritesSignsContent?.apply {
                when(view.id) {
                    R.id.imageButtonRemove -> {
                        // Remove sends -1 as the first argument and the centred title's id as the
                        // second, the reverse of the pattern onRefresh uses.
                        val cardAdapterC = titleAdapter.getItem((titleSignsRecyclerView.layoutManager as ScaleLayoutManager).currentPosition)?.id

                        if(cardAdapterC != null) {
                            presenter.requestFullDataFromServer(-1, cardAdapterC)
                        }

                    }
                    else -> {
                        // Any other clicked view stores the centred title and asks for its
                        // continue data by id.
                        continueTest = titleAdapter.getItem((titleSignsRecyclerView.layoutManager as ScaleLayoutManager).currentPosition)
                        if (continueTest != null) {
                            presenter.requestContinueData(continueTest!!.id)
                        }
                    }
                }
            }
        }

        override fun onLongClick(view: View, position: Int) {

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceFavouritese: Bundle?): View? {
        _binding = FavouritesSignsMainBinding.inflate(inflater, container, false)

        // The receiver is registered in onCreateView and unregistered in onDestroy. If the
        // view is recreated without onDestroy, the previous receiver is unregistered before the
        // new one is registered.
        onStatSignsReceiverCommands()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run first because it creates the presenter; changeI below would otherwise
        // hit an uninitialised lateinit presenter.
        initView(view)


        userHelper = (requireActivity().application as SubApplication).userHelper
        userHelper.add(this)

        // If a user is already known it is forwarded now; otherwise the fragment waits for the
        // observer callback.
        userHelper.user?.let{
            changeI(it)
        }
    }

    override fun initView(view: View) {
        super.initView(view)

        binding?.apply {
            favouritesSignsContent.swipeRefreshLayout.apply {
                setOnRefreshListener(this@FavouritesSignsFragment)
                setColorSchemeColors(MainActivity.getColorWrapper(context, R.color.colorPrimary))
            }

            setTitleRecyclerView()


            favouritesSignsNotAuth.btnLogin.setOnClickListener(mOnClickListener)
            favouritesSignsEmpty.btnRefresh.setOnClickListener(mOnClickListener)
        }

        presenter = FavouritesSignsPresenter(FavouritesSignsModel(), childFragmentManager)
        presenter.attachView(this)
    }

    /**
     * Parses the RoadSigns JSON from the extras and searches the adapter for the same id, storing
     * that index. If there is no match it stores itemCount, and scrollToEnd clamps that to the
     * last item (5 items gives 5, then 4). Missing extras throw here, and the receiver catches
     * that.
     */
    private fun scrollTo(intent: Intent) {
        val gson = Gson()
        val roadSigns = gson.fromJson(intent.extras!!.getString("RoadSigns"), RoadSigns::class.java)
        if(roadSigns != null) {
            for (i in 0 until titleAdapter.itemCount) {
                if(titleAdapter.getItem(i)?.id == roadSigns.id) {
                    ConfigurationApp.positionRecycler.position["favouritesSigns"] = i
                    scrollToEnd()
                    return
                }
            }

            ConfigurationApp.positionRecycler.position["favouritesSigns"] = titleAdapter.itemCount
            scrollToEnd()
        }
    }

    private fun onStatSignsReceiverCommands() {
        if (::signsReceiver.isInitialized) context?.unregisterReceiver(signsReceiver)

        signsReceiver = object: BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    val action = intent.action ?: return

                    when(action) {
                        "ACTION_UPDATE_CURRENT_STAT_SIGNS" -> {
                            onRefresh()

                            scrollTo(intent)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val intentFilter = IntentFilter("ACTION_UPDATE_CURRENT_STAT_SIGNS")

        context?.let {
            // RECEIVER_NOT_EXPORTED keeps the receiver from being reached by broadcasts from other
            // apps.
            ContextCompat.registerReceiver(
                it,
                signsReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    /**
     * Scrolls to the stored position, not always the end, after a 500 ms delay on the main thread.
     * A stored 7 with 3 items becomes 2. An empty list gives -1, which fails the range check, so
     * nothing scrolls.
     */
    private fun scrollToEnd() {
        GlobalScope.launch(Dispatchers.Main) {
            delay(500)

            val position: Int? = ConfigurationApp.positionRecycler.position["favouritesSigns"]

            if (position != null) {
                val lastPosition  = if (position >= titleAdapter.itemCount) titleAdapter.itemCount - 1 else position

                if (lastPosition in 0 until titleAdapter.itemCount) {
                    binding?.favouritesSignsContent?.titleSignsRecyclerView?.scrollToPosition(lastPosition)
                }
            }
        }
    }

    /**
     * Sets the items, restores the remembered position, then tells the presenter the view is
     * ready.
     */
    override fun setDataToRecyclerView(testArrayList: ArrayList<FavouritesSignsTitle>) {
        titleAdapter.setItems(testArrayList)

        scrollToEnd()

        presenter.viewIsReady()
    }

    override fun continueTest(continueArrayList: ArrayList<RoadSignsCard>) {
        // Does nothing unless a card click has stored a selection.
        continueTest ?: return

        val intent = Intent(context, RoadSignsActivityView::class.java)
        val bundle = Bundle()

        val testTitle = continueTest!!
        // Builds the RoadSigns from the selected title with an empty third field. The card list is
        // serialised with the raw ArrayList type, and the extras also carry the
        // "StatSignsFragment" marker and the flag infavourites = true.
        val roadSigns = RoadSigns(testTitle.id, testTitle.title,"" , testTitle.text_info, testTitle.text_help)
        bundle.putString("RoadSigns", Gson().toJson(roadSigns))

        intent.putExtra("StatSignsFragment", "StatSignsFragment")
        bundle.putString("continueArrayList", Gson().toJson(continueArrayList, ArrayList::class.java))

        intent.putExtras(bundle)

        intent.putExtra("infavourites", true)

        startActivity(intent)
    }

    private fun setTitleRecyclerView() {
        // At most three cards are visible at once. CenterSnapHelper settles one card in the
        // centre, which is what currentPosition reports to the click and scroll handlers.
        val scaleLayoutManager = ScaleLayoutManager(context, Util.dpFromPx(0f, requireContext()), 0)
        scaleLayoutManager.setMaxVisibleItemCount(3)

        binding?.favouritesSignsContent?.apply {
            titleSignsRecyclerView.layoutManager = scaleLayoutManager
            val scaleHelper = CenterSnapHelper()
            scaleHelper.attachToRecyclerView(titleSignsRecyclerView)

            titleAdapter = CustomAdapter(customRecyclerClickListener, true)

            titleSignsRecyclerView.adapter = titleAdapter

            // Remember the centered position once scrolling stops
            titleSignsRecyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newStatTicketse: Int) {
                    super.onScrollStateChanged(recyclerView, newStatTicketse)

                    if (newStatTicketse == RecyclerView.SCROLL_STATE_IDLE) {
                        ConfigurationApp.positionRecycler.position["favouritesSigns"] = scaleLayoutManager.currentPosition
                    }
                }
            })
        }
    }

    /**
     * The swipe-refresh spinner doubles as the progress indicator and is only set when its state
     * changes.
     */
    override fun showProgressDialog() {
        super.showProgressDialog()
        binding?.favouritesSignsContent?.swipeRefreshLayout?.apply {
            if (!isRefreshing) binding?.favouritesSignsContent?.swipeRefreshLayout?.isRefreshing = true
        }
    }

    override fun hideProgressDialog() {
        super.hideProgressDialog()
        binding?.favouritesSignsContent?.swipeRefreshLayout?.apply {
            if (isRefreshing) binding?.favouritesSignsContent?.swipeRefreshLayout?.isRefreshing = false
        }
    }

    /**
     * EmptyView and AuthView each replace the content panel with their own layout; ChartView is a
     * no-op here and in hideView.
     */
    override fun showView(viewType: ViewType) {
        binding?.apply {
            when (viewType) {
                ViewType.ChartView -> {
                }
                ViewType.EmptyView -> {
                    favouritesSignsEmpty.root.visibility = View.VISIBLE
                    favouritesSignsContent.root.visibility = View.GONE
                }
                ViewType.AuthView -> {
                    favouritesSignsNotAuth.root.visibility = View.VISIBLE
                    favouritesSignsContent.root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Hiding either overlay makes the content panel visible again whatever state the other overlay
     * is in.
     */
    override fun hideView(viewType: ViewType) {
        binding?.apply {
            when (viewType) {
                ViewType.ChartView -> {
                }
                ViewType.EmptyView -> {
                    favouritesSignsEmpty.root.visibility = View.GONE
                    favouritesSignsContent.root.visibility = View.VISIBLE
                }
                ViewType.AuthView -> {
                    favouritesSignsNotAuth.root.visibility = View.GONE
                    favouritesSignsContent.root.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {

    }

    /**
     * Sends the first item's id as the first argument, or -1 when the list is empty or that id is
     * null. Errors become a toast, with "UnhandledError" when the exception has no message.
     */
    override fun onRefresh() {
        try {
            val testId = if (titleAdapter.items.isNotEmpty()) {
                titleAdapter.getItem(0)?.id ?: -1
            } else -1

            presenter.requestFullDataFromServer(testId, -1)
        } catch (e: Exception) {
            showToast(e.localizedMessage ?: "UnhandledError", false)
        }
    }

    /**
     * The user argument is ignored: the helper's current user is forwarded, and nothing is sent if
     * it is null. updateI follows the same pattern.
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
     * Undoes the registrations made in onCreateView and onViewCreated and detaches the presenter
     * before the base teardown.
     */
    override fun onDestroy() {
        context?.unregisterReceiver(signsReceiver)

        userHelper.remove(this)

        presenter.detachView()

        super.onDestroy()
    }

    /**
     * Initialised with the fragment, so it already exists when initView attaches it. The login
     * button hands userHelper to the presenter, and the refresh button behaves like a swipe
     * refresh.
     */
    private val mOnClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.btnLogin -> presenter.auth(userHelper)

            R.id.btnRefresh -> onRefresh()
        }
    }
}
