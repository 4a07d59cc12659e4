/*
 * Shows the tests of the configured category in a four-column grid, loaded through the presenter
 * and model, and opens TicketActivityView for a tapped test. Loaded items live in testsArrayList,
 * which is saved to and restored from the instance state bundle. A recreated view therefore reuses
 * the items instead of asking the server again. initView must create customAdapter before starting
 * the presenter, because the presenter's callback writes into it. After a failed load, an empty
 * view with a refresh button replaces the grid.
 */
package com.brivazo.otrafficrules.ui.botNavView.trafficRulesTests.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.brivazo.otrafficrules.databinding.TrafficRulesTestsMainBinding
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.TrafficRulesTest
import com.brivazo.otrafficrules.stuff.baseMVP.BaseFragmentImpl
import com.brivazo.otrafficrules.stuff.recyclerView.CustomAdapter
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.ticket.view.TicketActivityView
import com.brivazo.otrafficrules.ui.botNavView.trafficRulesTests.model.TrafficRulesTestsModel
import com.brivazo.otrafficrules.ui.botNavView.trafficRulesTests.presenter.TrafficRulesTestsPresenter
import com.brivazo.otrafficrules.ui.botNavView.trafficRulesTests.stuff.TrafficRulesTestsInterfaces
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp

class TrafficRulesTestsFragment : BaseFragmentImpl(), TrafficRulesTestsInterfaces.View,
    SwipeRefreshLayout.OnRefreshListener {
    private var _binding: TrafficRulesTestsMainBinding? = null
    /**
     * Nullable accessor over the binding; every use goes through ?. so view updates made without a
     * binding do nothing.
     */
    private val binding get() = _binding
    private lateinit var presenter: TrafficRulesTestsPresenter
    /**
     * Keeps the items last shown across view recreation and in saved state; initView skips the
     * network request while it is non-empty.
     */
    private var testsArrayList: ArrayList<TrafficRulesTest> = ArrayList()
    private lateinit var customAdapter: CustomAdapter<TrafficRulesTest>

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = TrafficRulesTestsMainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // The presenter is only created inside initView, so this call must come after it.
        presenter.viewIsReady()
    }

    @SuppressLint("SetTextI18n")
    override fun initView(view: View) {
        super.initView(view)
        binding?.apply {
            trafficRulesTestsContent.stateShowTxv.text = ConfigurationApp.categoryTrafficRulesTests.title
            customAdapter = CustomAdapter(customRecyclerClickListener, true)
            trafficRulesTestsContent.recyclerView.apply {
                layoutManager = GridLayoutManager(view.context, 4)
                adapter = customAdapter
                setHasFixedSize(true)
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
            trafficRulesTestsEmpty.btnRefresh.setOnClickListener { onRefresh() }
        }
        // The model keeps the category object read here, so every later refresh requests that
        // object's id.
        presenter = TrafficRulesTestsPresenter(TrafficRulesTestsModel(ConfigurationApp.categoryTrafficRulesTests))
        presenter.attachView(this)
        // Retained or restored items are shown at once. Only an empty list triggers a request, so
        // a category with no tests is fetched again each time the view is created.
        if (testsArrayList.isNotEmpty()) {
            customAdapter.setItems(testsArrayList)
            hideEmptyView()
        } else {
            presenter.requestDataFromServer()
        }
    }

    override fun setDataToRecyclerView(testArrayList: List<ItemType>) {
        // The list is cleared and refilled rather than replaced, so the instance given to the
        // adapter is the same one that gets saved.
        testsArrayList.clear()
        @Suppress("UNCHECKED_CAST")
        testsArrayList.addAll(testArrayList as List<TrafficRulesTest>)
        customAdapter.setItems(testsArrayList)
    }

    override fun hideEmptyView() {
        binding?.apply {
            trafficRulesTestsContent.root.visibility = View.VISIBLE
            trafficRulesTestsEmpty.root.visibility = View.GONE
        }
    }

    override fun showEmptyView() {
        binding?.apply {
            trafficRulesTestsEmpty.root.visibility = View.VISIBLE
            trafficRulesTestsContent.root.visibility = View.GONE
        }
    }

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
        // The !! throws NullPointerException if the bundle lacks the key written by
        // onSaveInstanceState.
        testsArrayList = savedInstanceState.getParcelableArrayList("testsArrayList")!!
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList("testsArrayList", testsArrayList)
        super.onSaveInstanceState(outState)
    }

    override fun onRefresh() {
        // Resets the header to the category title, then reloads through the presenter, which shows
        // the progress indicator again.
        binding?.trafficRulesTestsContent?.stateShowTxv?.text = ConfigurationApp.categoryTrafficRulesTests.title
        presenter.requestDataFromServer()
    }

    override fun onDestroy() {
        // presenter is lateinit and only set in initView; the check avoids
        // UninitializedPropertyAccessException when no view was ever created.
        if (::presenter.isInitialized) presenter.detachView()
        super.onDestroy()
    }

    /**
     * As a property initializer, this listener exists from construction onward, before initView
     * hands it to the adapter.
     */
    private val customRecyclerClickListener: CustomRecyclerClickListener = object : CustomRecyclerClickListener {
        override fun onClick(view: View, position: Int) {
            val intent = Intent(context, TicketActivityView::class.java)
            val bundle = Bundle()
            val gson = Gson()
            // The tapped test goes to TicketActivityView as JSON under the "Ticket" key, with the
            // category title under "Category".
            bundle.putString("Ticket", gson.toJson(customAdapter.getItem(position)))
            intent.putExtra("Category", ConfigurationApp.categoryTrafficRulesTests.title)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // The view holder consumes long taps, but this screen does nothing with them.
        override fun onLongClick(view: View, position: Int) {}
    }
}
