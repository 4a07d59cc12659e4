/*
 * Shows a catalog list in a RecyclerView and loads test categories, then simple tests, through a
 * CatalogPresenter. onCreateView inflates the binding and registers a receiver. onViewCreated runs
 * initView, which builds the adapter and attaches the presenter, and then signals the presenter
 * that the view is ready. Data flows from requestTestCategoryList to
 * setTestCategoryToRecyclerView, which asks for simple tests, and those arrive in
 * setDataToRecyclerView. Taps are not handled here; they are broadcast to the main activity under
 * a fragment name.
 */
package com.brivazo.otrafficrules.ui.botNavView.catalog.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.databinding.CatalogMainBinding
import com.brivazo.otrafficrules.objects.CategoryOfTests
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.Test
import com.brivazo.otrafficrules.objects.ViewErrorCodes
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.application.SubApplication
import com.brivazo.otrafficrules.stuff.baseMVP.BaseFragmentImpl
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.botNavView.catalog.model.CatalogModel
import com.brivazo.otrafficrules.ui.botNavView.catalog.presenter.CatalogPresenter
import com.brivazo.otrafficrules.ui.botNavView.catalog.recyclerViewCatalog.CatalogAdapter
import com.brivazo.otrafficrules.ui.botNavView.catalog.stuff.CatalogInterfaces
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp

class CatalogFragment: BaseFragmentImpl(), CatalogInterfaces.View, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var presenter: CatalogPresenter
    private lateinit var customAdapter: CatalogAdapter<Test>
    /**
     * Filled in place by setDataToRecyclerView and written to the saved state; when it already
     * holds items at initView, the adapter reuses them and no request is made.
     */
    private var testsArrayList = ArrayList<Test>()
    /**
     * Held in memory only and reapplied to the adapter with testsArrayList in initView.
     */
    private var testCategoryArrayList = ArrayList<CategoryOfTests>()
    private lateinit var userHelper: UserHelperImpl
    private lateinit var catalogReceiver: BroadcastReceiver

    private var _binding: CatalogMainBinding? = null
    /**
     * Returns null after onDestroyView, so the safe calls below do nothing once the view is gone.
     */
    private val binding get() = _binding

    /**
     * Only the pass-exam button is wired to this listener; any other id falls through and is
     * ignored.
     */
    private val mOnClickListener =
        View.OnClickListener { v ->
            when (v.id) {
                R.id.button_pass_exam -> {
                    sendingCommandToMainActivity("ExamsFragment")
                }
            }
        }

    private var customRecyclerClickListener: CustomRecyclerClickListener = object : CustomRecyclerClickListener {

        override fun onClick(view: View, position: Int) {
            // Positions are fixed to the adapter order: 0 opens all categories, 1 opens road
            // signs, and every other row opens training maps.
            when (position) {
                0 -> sendingCommandToMainActivity("AllCategoryOfTestsFragment")
                1 -> sendingCommandToMainActivity("RoadSignsFragment")
                else -> sendingCommandToMainActivity("TrainingMapsFragment")
            }
        }

        override fun onLongClick(view: View, position: Int) {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CatalogMainBinding.inflate(layoutInflater)
        // Non-null here because it was assigned on the line above.
        val root: FrameLayout = binding!!.root
        onStatCatalogReceiverCommands()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // Must follow initView, because the presenter is created and attached there.
        presenter.viewIsReady()
    }

    private fun onStatCatalogReceiverCommands() {
        // The check skips unregistering on the first call, when no receiver exists yet.
        if (::catalogReceiver.isInitialized) context?.unregisterReceiver(catalogReceiver)
        catalogReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Exceptions from onRefresh are printed here rather than thrown out of onReceive.
                try {
                    when(intent.action){
                        ACTION_UPDATE_CURRENT -> onRefresh()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val intentFilter = IntentFilter(ACTION_UPDATE_CURRENT)
        // The receiver is registered with the fragment's context in onCreateView; a recreated view
        // unregisters the earlier one first, and onDestroy unregisters the last.
        ContextCompat.registerReceiver(requireContext(), catalogReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun initView(view: View) {
        super.initView(view)
        // Copies the shared list so the removals below leave ConfigurationApp.localCategories
        // whole for the model at 120; for example, 5 categories give 3 rows, and 1 category gives
        // 0.
        val list = ArrayList(ConfigurationApp.localCategories)
        if(list.isNotEmpty()) list.removeAt(list.size-1)
        if(list.isNotEmpty()) list.removeAt(list.size-1)
        customAdapter = CatalogAdapter(customRecyclerClickListener, list)
        binding?.catalogContent?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
            adapter = customAdapter
            setHasFixedSize(true)
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        binding?.catalogEmpty?.btnRefresh?.setOnClickListener {
            onRefresh()
        }

        // Requires the host application to be a SubApplication; any other type makes this cast
        // throw.
        userHelper = (activity?.application as SubApplication).userHelper
        presenter = CatalogPresenter(CatalogModel(ConfigurationApp.localCategories))
        presenter.attachView(this)

        if (testsArrayList.isNotEmpty()) {
            customAdapter.setItems(testsArrayList)
            customAdapter.setItemsTestCategory(testCategoryArrayList)
            hideEmptyView()
        } else
            presenter.requestTestCategoryList()

        binding?.catalogContent?.buttonPassExam?.setOnClickListener(mOnClickListener)

    }

    private fun getSimpleTest() {
        presenter.requestSimpleTestList()
    }

    override fun hideViewError() {
    }

    /**
     * Ignores the codes, even null, and requests simple tests anyway, so tests still load after an
     * error.
     */
    override fun setViewError(viewErrorCodeList: List<ViewErrorCodes>?) {
        getSimpleTest()
    }

    private fun sendingCommandToMainActivity(strToSend: String) {
        // The action string and extra key must match what the main activity listens for; the
        // fragment name travels in the extra.
        val updateIntent = Intent("Comand_MainActivity")
        updateIntent.putExtra("ACTION_UPDATE_FRAGMENT", strToSend)
        context?.sendBroadcast(updateIntent)
    }

    // BASE MVP
    override fun setDataToRecyclerView(testArrayList: List<ItemType>) {
        // The list is refilled in place rather than replaced, so the same instance stays with the
        // adapter and with the saved state.
        testsArrayList.clear()
        testsArrayList.addAll(testArrayList as Collection<Test>)
        customAdapter.setItems(testsArrayList)
    }
    override fun setTestCategoryToRecyclerView(categorytestArrayList: List<ItemType>) {
        testCategoryArrayList.clear()
        testCategoryArrayList.addAll(categorytestArrayList as Collection<CategoryOfTests>)
        customAdapter.setItemsTestCategory(testCategoryArrayList)
        // Simple tests are requested only after categories arrive, which fixes the order
        // categories then tests for both first load and refresh.
        presenter.requestSimpleTestList()
    }
    // BASE MVP END

    override fun hideEmptyView() {
        binding?.catalogContent?.root?.visibility = View.VISIBLE
        binding?.catalogEmpty?.root?.visibility = View.GONE
    }

    override fun showEmptyView() {
        binding?.catalogEmpty?.root?.visibility = View.VISIBLE
        binding?.catalogContent?.root?.visibility = View.GONE
    }

    // Recover save data
    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
        // Replaces the list instance with the saved one; a non-empty list lets initView skip the
        // category request if this runs before it.
        testsArrayList = savedInstanceState.getParcelableArrayList<Test>("testsArrayList") as ArrayList<Test>
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only tests are saved; categories are requested again when the fragment starts with an
        // empty list.
        outState.putParcelableArrayList("testsArrayList", testsArrayList)
        super.onSaveInstanceState(outState)
    }
    // Recover save data end

    override fun onRefresh() {
        // Called by swipe, by the empty view's refresh button and by the ACTION_UPDATE_CATALOG
        // broadcast, and it restarts the full categories-then-tests chain.
        presenter.requestTestCategoryList()
    }

    override fun onDestroy() {
        context?.unregisterReceiver(catalogReceiver)
        // Runs after the receiver is removed, so no broadcast can reach onRefresh once the view is
        // detached.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Shared by the intent filter and by senders; registering it as not exported means only
         * broadcasts from this app are delivered.
         */
        const val ACTION_UPDATE_CURRENT = "ACTION_UPDATE_CATALOG"
    }
}
