/*
 * Shows the user's favourite training sets as a horizontal, center-snapping carousel and passes
 * load, remove and continue requests to a FavouritesTrainingPresenter. Results come back through
 * setDataToRecyclerView and continueTest. continueTest starts TrainingMapsActivityView with the
 * chosen set and its progress as JSON extras. A broadcast with action
 * ACTION_UPDATE_CURRENT_STAT_TRAINING triggers a refresh and a scroll to the set it names. The
 * carousel position is shared through ConfigurationApp's position map under "favouritesTraining":
 * it is written when scrolling stops and read back after a delay, while user changes from
 * userHelper are forwarded to the presenter.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesTraining.view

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
import com.brivazo.otrafficrules.databinding.FavouritesTrainingMainBinding
import com.brivazo.otrafficrules.objects.FavouritesTrainingTitle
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
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.activities.trainingMaps.view.TrainingMapsActivityView
import com.brivazo.otrafficrules.ui.botNavView.favouritesTraining.model.FavouritesTrainingModel
import com.brivazo.otrafficrules.ui.botNavView.favouritesTraining.presenter.FavouritesTrainingPresenter
import com.brivazo.otrafficrules.ui.botNavView.favouritesTraining.stuff.FavouritesTrainingContract
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FavouritesTrainingFragment : BaseFragmentImpl(), FavouritesTrainingContract.View,
                                   SwipeRefreshLayout.OnRefreshListener, UserObserver
{
    /* binding */
    private var _binding : FavouritesTrainingMainBinding? = null
    // Nullable getter, so every binding?. call below becomes a no-op once onDestroyView has
    // cleared _binding.
    private val binding get() = _binding

    // The item tapped last; continueTest reads it when the presenter answers requestContinueData,
    // and does nothing while it is null.
    private var continueTest : FavouritesTrainingTitle? = null
    // Registered in onCreateView and unregistered in onDestroy, so it outlives the view and keeps
    // receiving while the fragment exists.
    private lateinit var trainingReceiver : BroadcastReceiver
    private lateinit var mSwipeRefreshLayout : SwipeRefreshLayout

    // Built and attached in initView; changeI, updateI and removeI use it, so initView must run
    // before userHelper.add.
    private lateinit var presenter : FavouritesTrainingPresenter
    // titleAdapter
    private lateinit var titleAdapter : CustomAdapter<FavouritesTrainingTitle>

    private lateinit var userHelper : UserHelperImpl

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?,
                              savedInstanceState : Bundle?) : View?
    {
        // The binding is created before the receiver is registered, and onViewCreated then wires
        // the views of this same binding.
        _binding = FavouritesTrainingMainBinding.inflate(inflater, container, false)
        // BroadcastReceiver
        onStatTrainingReceiverCommands()
        return binding?.root
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Don't change order👀
        initView(view)
        // userHelper
        userHelper = (requireActivity().application as SubApplication).userHelper
        // The observer is registered first and the current user is then pushed once, so the
        // presenter starts with the present login state.
        userHelper.add(this)
        // user
        userHelper.getUser()?.let { user -> changeI(user) }
    }

    // presenter
    override fun initView(view: View) {
        super.initView(view)
        // mSwipeRefreshLayout and titleAdapter are lateinit and set only inside this block, so a
        // null binding here leaves them unset.
        binding?.let { view ->
            // SwipeRefresh
            mSwipeRefreshLayout = view.favouritesTrainingContent.swipeRefreshLayout.apply {
                setOnRefreshListener(this@FavouritesTrainingFragment)
                setColorSchemeColors(MainActivity.getColorWrapper(context, R.color.colorPrimary))
            }
            // Recycler
            setTitleRecyclerView()
            // view
            with(view) {
                favouritesTrainingNotAuth.btnLogin .setOnClickListener(mOnClickListener)
                favouritesTrainingEmpty  .btnRefresh.setOnClickListener(mOnClickListener)
            }
        }
        // presenter
        presenter = FavouritesTrainingPresenter(FavouritesTrainingModel(), childFragmentManager)
        // Attaching after construction lets the presenter call back into showView,
        // setDataToRecyclerView and the progress methods.
        presenter.attachView(this)
    }

    private fun scrollTo(intent : Intent)
    {
        // A missing extras bundle makes the !! throw; the receiver's catch logs it.
        val trainingMaps =
            Gson().fromJson(intent.extras!!.getString("TrainingMaps"), TrainingMaps::class.java)
        // Linear search by id over the adapter's current items; the first match's index becomes
        // the saved carousel position.
        trainingMaps?.let { trMaps ->
            for (i in 0 until titleAdapter.itemCount)
            {
                val trMapsCard = titleAdapter.getItem(i)
                // position
                if (trMapsCard?.id == trMaps.id) {
                    ConfigurationApp.getPositionRecycler()
                                    .position["favouritesTraining"] = i
                    scrollToEnd()
                    return
                }
            }
            // not found: past the last item
            ConfigurationApp.getPositionRecycler()
                            .position["favouritesTraining"] = titleAdapter.itemCount
            scrollToEnd()
        }
    }

    // BroadcastReceiver
    private fun onStatTrainingReceiverCommands()
    {
        val updateAction = "ACTION_UPDATE_CURRENT_STAT_TRAINING"
        // onCreateView can run again for a new view, so any earlier receiver is unregistered
        // before this one replaces it.
        if (::trainingReceiver.isInitialized) {
            requireContext().unregisterReceiver(trainingReceiver)
        }
        trainingReceiver = object : BroadcastReceiver() {
            override fun onReceive(context : Context, intent : Intent)
            {
                try {
                    if (intent.action?.equals(updateAction) == true)
                    {
                        // The refresh is requested first and then the position is set from the
                        // intent's TrainingMaps id.
                        onRefresh()
                        // position
                        scrollTo(intent)
                    }
                } catch (e: Exception) {
                    // Any exception from parsing or scrolling is only printed, so a bad broadcast
                    // does not crash the fragment.
                    e.printStackTrace()
                }
            }
        }
        // RECEIVER_NOT_EXPORTED
        ContextCompat.registerReceiver(requireContext(), trainingReceiver,
                                        IntentFilter(updateAction), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    // after a short delay, scroll to the saved position
    private fun scrollToEnd()
    {
        // Runs on the main thread after 500 ms, and reads the position only after the wait, so it
        // uses the latest value stored by scrollTo or the scroll listener.
        GlobalScope.launch(Dispatchers.Main)
        {
            delay(500)
            // saved position
            val position = ConfigurationApp.getPositionRecycler()
                .position["favouritesTraining"]
            position?.let { pos ->
                var index = pos
                // Clamps past-the-end values: itemCount 3 and stored 7 give index 2. With an empty
                // list the index becomes -1, fails the range check and no scroll happens.
                if (pos >= titleAdapter.itemCount) {
                    index = titleAdapter.itemCount - 1
                }
                if (index in 0 until titleAdapter.itemCount) {
                    // If the view was destroyed during the delay, binding is null and the scroll
                    // is skipped.
                    binding?.favouritesTrainingContent?.titleTrainingRecyclerView
                            ?.scrollToPosition(index)
                }
            }
        }
    }

    override fun setDataToRecyclerView(testArrayList : ArrayList<FavouritesTrainingTitle>)
    {
        // Replaces the list and then restores the saved position; viewIsReady is told only after
        // the items are in place.
        titleAdapter.setItems(testArrayList)
        scrollToEnd()
        // start Data
        presenter.viewIsReady()
    }

    override fun continueTest(continueArrayList : ArrayList<TrainingMapsCard>)
    {
        // Runs only when a card was tapped earlier, because continueTest is set in the click
        // listener.
        continueTest?.let {
            // intent
            val intent = Intent(getContext(), TrainingMapsActivityView::class.java).apply {
                // Bundle
                val bundle = Bundle().apply {
                    // The set is rebuilt as TrainingMaps from the tapped item's id, title,
                    // text_info and text_help, with an empty string as the third argument.
                    putString("TrainingMaps", Gson().toJson(TrainingMaps(it.id, it.title, "",
                                                                    it.text_info, it.text_help)))
                    // The progress list is serialized with the raw ArrayList class, so the
                    // receiving side gets it as plain JSON without element type information.
                    putString(
                        "continueArrayList",
                        Gson().toJson(continueArrayList, ArrayList<Any>().javaClass)
                    )
                }
                // Two more extras go with the bundle: a "StatTrainingFragment" marker and
                // infavourites set to true.
                putExtra("StatTrainingFragment", "StatTrainingFragment")
                putExtras(bundle)
                putExtra("infavourites", true)
            }
            startActivity(intent)
        }
    }

    /* Recycler */
    private fun setTitleRecyclerView()
    {
        // LayoutManager
        val layoutManager = ScaleLayoutManager(context, Util.dpFromPx(0F,
                                                requireContext()), RecyclerView.HORIZONTAL).apply {
            // At most three cards are laid out at once; CenterSnapHelper below snaps the nearest
            // one to the center.
            setMaxVisibleItemCount(3)
        }

        binding?.let { view ->
            view.favouritesTrainingContent.titleTrainingRecyclerView.apply {
                // LayoutManager
                setLayoutManager(layoutManager)
                // SnapStyle
                CenterSnapHelper().attachToRecyclerView(this)
            }
            // titleAdapter
            titleAdapter = CustomAdapter<FavouritesTrainingTitle>(
                customRecyclerClickListener, true).apply {
                    view.favouritesTrainingContent.titleTrainingRecyclerView.setAdapter(this)
            }
            // ScrollListener
            view.favouritesTrainingContent.titleTrainingRecyclerView.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView : RecyclerView, newState : Int)
                    {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Only a finished scroll is saved, so the stored index is always the card
                        // the layout manager reports as current, not an intermediate one.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE)
                        {
                            layoutManager.getCurrentPosition().let {
                                ConfigurationApp.getPositionRecycler()
                                                .position["favouritesTraining"] = it
                            }
                        }
                    }
                })
        }
    }

    override fun showProgressDialog()
    {
        // The swipe spinner mirrors the presenter's progress state; the isRefreshing checks avoid
        // setting it when it is already in that state.
        super.showProgressDialog()
        // SwipeRefresh
        if (!mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = true
        }
    }

    override fun hideProgressDialog()
    {
        // Stops the spinner whether the load came from a pull, the refresh button or a broadcast.
        super.hideProgressDialog()
        // SwipeRefresh
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
    }
    /* Override */

    override fun showView(viewType : ViewType)
    {
        // Shows the empty or login overlay in place of the carousel content; ChartView changes
        // nothing here.
        binding?.apply {
            when (viewType)
            {
                ViewType.EmptyView -> {
                    favouritesTrainingEmpty.root.visibility = View.VISIBLE
                    // content
                    favouritesTrainingContent.root.visibility = View.GONE
                }

                ViewType.AuthView -> {  // Auth
                    favouritesTrainingNotAuth.root.visibility = View.VISIBLE
                    // content
                    favouritesTrainingContent.root.visibility = View.GONE
                }

                ViewType.ChartView -> {}
            }
        }
    }
    override fun hideView(viewType : ViewType)
    {
        // Reverses showView: hides the overlay and makes the carousel content visible again.
        binding?.apply {
            when (viewType)
            {
                ViewType.EmptyView -> {
                    favouritesTrainingEmpty.root.visibility = View.GONE
                    // content
                    favouritesTrainingContent.root.visibility = View.VISIBLE
                }

                ViewType.AuthView -> {  // Auth
                    favouritesTrainingNotAuth.root.visibility = View.GONE
                    // content
                    favouritesTrainingContent.root.visibility = View.VISIBLE
                }

                ViewType.ChartView -> {}
            }
        }
    }

    /* SwipeRefresh */

    override fun onRefresh()
    {
        try {
            // The first card's id is sent as lastQuestionId, or -1 when the list is empty or that
            // item is null.
            val lastQuestionId = if (!titleAdapter.items.isEmpty())
                titleAdapter.getItem(0)?.id ?: -1
            else -1
            // requestFullDataFromServer
            presenter.requestFullDataFromServer(lastQuestionId, -1)
        }
        catch (e : Exception)
        { showToast(e.localizedMessage ?: "UnhandledError", false) }
    }

    /* CustomRecyclerClickListener */
    private val customRecyclerClickListener : CustomRecyclerClickListener =
        object : CustomRecyclerClickListener
    {
        override fun onClick(view : View, position : Int)
        {
            binding?.apply {
                // The click position argument is not used; both branches act on the card the
                // layout manager reports as current, i.e. the centered one.
                if (view.id == R.id.imageButtonRemove)
                {
                    // requestFullDataFromServer
                    val testToRemoveId = titleAdapter.getItem(
                        (favouritesTrainingContent.titleTrainingRecyclerView
                                .layoutManager as ScaleLayoutManager).getCurrentPosition())?.id ?: -1
                    // Removal goes through the same full-data request, with the centered card's
                    // id, or -1 when there is no item.
                    presenter.requestFullDataFromServer(-1, testToRemoveId)
                }
                else {
                    // adapterPosition
                    continueTest = titleAdapter.getItem(
                        (favouritesTrainingContent.titleTrainingRecyclerView
                                .layoutManager as ScaleLayoutManager).getCurrentPosition())
                    // continueTest is set before the request so the presenter's later continueTest
                    // call knows which set to open.
                    presenter.requestContinueData(continueTest?.id ?: -1)
                }
            }
        }

        override fun onLongClick(view : View, position : Int)
        {
        }
    }

    /* View.OnClickListener */

    private val mOnClickListener : View.OnClickListener = View.OnClickListener { view: View ->

        when (view.id)
        {
            // The login button lets the presenter run auth through the shared userHelper.
            R.id.btnLogin ->
                presenter.auth(userHelper)

            R.id.btnRefresh ->
                onRefresh()
        }
    }

    /* UserObserver() */

    override fun changeI(user : User)
    {
        // The passed user is ignored and the helper's current user is re-read; if it is null,
        // nothing reaches the presenter.
        userHelper.getUser()?.let { user_ ->
            presenter.changeI(user_)
        }
    }

    override fun updateI(user : User)
    {
        // Same re-read as changeI, forwarding to presenter.updateI only when a user is present.
        userHelper.getUser()?.let { user_ ->
            presenter.updateI(user_)
        }
    }

    override fun removeI()
    {
        presenter.removeI()
    }

    /* override */

    override fun onDestroy()
    {
        // Teardown mirrors setup: the receiver from onCreateView is unregistered, the observer
        // from onViewCreated removed, and the presenter detached before super.onDestroy.
        context?.unregisterReceiver(trainingReceiver)
        userHelper.remove(this)
        // presenter
        presenter.detachView()
        super.onDestroy()
    }

    override fun onRestoreInstanceStateI(savedInstanceState : Bundle) {}
}
