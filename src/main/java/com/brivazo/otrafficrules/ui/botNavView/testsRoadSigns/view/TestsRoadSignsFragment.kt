package com.brivazo.otrafficrules.ui.botNavView.testsRoadSigns.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.brivazo.otrafficrules.databinding.TestsSignsMainBinding
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.TestsRoadSigns
import com.brivazo.otrafficrules.objects.TrafficRulesTest
import com.brivazo.otrafficrules.stuff.baseMVP.BaseFragmentImpl
import com.brivazo.otrafficrules.stuff.recyclerView.CustomAdapter
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.examSigns.view.ExamSignsActivityView
import com.brivazo.otrafficrules.ui.activities.ticketSigns.view.TicketSignsActivityView
import com.brivazo.otrafficrules.ui.botNavView.testsRoadSigns.model.TestsRoadSignsModel
import com.brivazo.otrafficrules.ui.botNavView.testsRoadSigns.presenter.TestsRoadSignsPresenter
import com.brivazo.otrafficrules.ui.botNavView.testsRoadSigns.stuff.TestsRoadSignsInterfaces
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp

class TestsRoadSignsFragment : BaseFragmentImpl(), TestsRoadSignsInterfaces.View,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Backing field that is set in onCreateView and cleared in onDestroyView; callers go through
     * binding and null-check it.
     */
    private var _binding: TestsSignsMainBinding? = null
    private val binding: TestsSignsMainBinding?
        get() = _binding

    private lateinit var customAdapter: CustomAdapter<TestsRoadSigns>
    private lateinit var presenter: TestsRoadSignsPresenter
    /**
     * Kept across view recreation and saved state, so a non-empty list skips the network request.
     */
    private var testsRoadSignsList: ArrayList<TestsRoadSigns> = ArrayList()

    companion object {
        private const val TESTS_ROAD_SIGNS_ARRAYLIST = "TestsRoadSignsArrayList"
    }

    /**
     * A click listener instance for handling clicks on ticket items in the RecyclerView.
     *
     * This listener, when a ticket item is clicked, prepares and sends an intent to
     * `TicketSignsActivityView`. The clicked ticket's data is passed via a `Bundle`,
     * and the `Gson` library is used to serialize the `TestsRoadSigns` object to a JSON string.
     * The `onLongClick` method does nothing.
     */
    private val customRecyclerClickListener: CustomRecyclerClickListener =
        object : CustomRecyclerClickListener {
            override fun onClick(view: View, position: Int) {
                val intent = Intent(context, TicketSignsActivityView::class.java)
                val bundle = Bundle()
                val gson = Gson()
                // Serialized to JSON under the key "TestsRoadSigns", which the ticket screen must
                // read with the same key.
                bundle.putString("TestsRoadSigns", gson.toJson(customAdapter.getItem(position)))
                intent.putExtras(bundle)
                startActivity(intent)
            }

            override fun onLongClick(view: View, position: Int) {
                // do nothing
            }
        }

    /**
     * Inflates the view for the fragment and initializes the View Binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = TestsSignsMainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Called after the view has been created.
     *
     * Initializes the presenter and view, then signals the presenter that the view is ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView only here after super.onViewCreated
        initView(view)
        presenter.viewIsReady()
    }

    /**
     * Initializes the UI components of the fragment.
     *
     * This includes showing the category title, setting up the RecyclerView with a
     * GridLayoutManager and a CustomAdapter, setting the refresh button listener,
     * initializing the presenter, and defining the onClick listener for the "Pass Exam" button.
     */
    override fun initView(view: View) {
        binding?.let {
            // Index 3 of localCategories must match the index the model uses for the request.
            it.testsSignsContent.stateShowTxv.text = ConfigurationApp.localCategories[3].title

            customAdapter = CustomAdapter<TestsRoadSigns>(
                customRecyclerClickListener,
                true
            )
            val recyclerView = it.testsSignsContent.recyclerView
            recyclerView.layoutManager =
                GridLayoutManager(view.context, 2)
            recyclerView.adapter = customAdapter
            recyclerView.setHasFixedSize(true)
            recyclerView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            it.testsSignsEmpty.btnRefresh.setOnClickListener {
                onRefresh()
            }
        }

        // A new presenter and model are built each time the view is created, and the previous
        // presenter is not detached here.
        presenter = TestsRoadSignsPresenter(TestsRoadSignsModel(ConfigurationApp.localCategories))
        presenter.attachView(this)
        // Restored or retained data is shown directly; otherwise the server is queried and the
        // list is filled in setDataToRecyclerView.
        if (testsRoadSignsList.isNotEmpty()) {
            customAdapter.setItems(testsRoadSignsList)
            hideEmptyView()
        } else {
            presenter.requestDataFromServer()
        }

        binding?.let {
            it.testsSignsContent.btnPassExam.setOnClickListener {
                val intent = Intent(context, ExamSignsActivityView::class.java)
                val bundle = Bundle()
                // The exam screen receives the category id and title as JSON under the key
                // "Ticket".
                val test: TrafficRulesTest = TrafficRulesTest(
                    ConfigurationApp.localCategories[3].idCategory,
                    ConfigurationApp.localCategories[3].title
                )
                val tesRuConverted: String = Gson().toJson(test)
                bundle.putString("Ticket", tesRuConverted)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    /**
     * Updates the RecyclerView with a new list of test data.
     *
     * @param testsRoadSignsA The list of tests to display.
     */
    override fun setDataToRecyclerView(testsRoadSignsA: List<ItemType>) {
        testsRoadSignsList.clear()
        // The cast is unchecked; it relies on the model supplying only TestsRoadSigns items.
        testsRoadSignsList.addAll(testsRoadSignsA as List<TestsRoadSigns>)
        // The same list instance is passed in each time, so the adapter sees later changes to it.
        customAdapter.setItems(testsRoadSignsList)
    }

    /**
     * Makes the empty view visible and hides the main content view.
     */
    override fun showEmptyView() {
        binding?.let {
            // Only one of the empty view or the content view is visible at a time.
            it.testsSignsEmpty.root.visibility = View.VISIBLE
            it.testsSignsContent.root.visibility = View.GONE
        }
    }

    /**
     * Makes the main content view visible and hides the empty view.
     */
    override fun hideEmptyView() {
        binding?.let {
            it.testsSignsContent.root.visibility = View.VISIBLE
            it.testsSignsEmpty.root.visibility = View.GONE
        }
    }

    /**
     * Restores the fragment's state from the bundle after its creation.
     */
    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
        testsRoadSignsList =
            savedInstanceState.getParcelableArrayList<TestsRoadSigns>(TESTS_ROAD_SIGNS_ARRAYLIST)!!
    }

    /**
     * Saves the fragment's state to the bundle before it is destroyed.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the list is in the bundle that the base class saves.
        outState.putParcelableArrayList(TESTS_ROAD_SIGNS_ARRAYLIST, testsRoadSignsList)
        super.onSaveInstanceState(outState)
    }

    /**
     * Called when a refresh of the data is requested.
     *
     * Sets the category title and triggers a data reload from the server.
     */
    override fun onRefresh() {
        binding?.let {
            it.testsSignsContent.stateShowTxv.text = ConfigurationApp.localCategories[3].title
        }
        // Refreshing while a request is already running starts a second request; each one shows
        // and hides the progress dialog.
        presenter.requestDataFromServer()
    }

    /**
     * Called when the fragment's view is being destroyed.
     *
     * Nullifies the view binding to prevent memory leaks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Callbacks that arrive after this point find binding null, so their view updates are
        // skipped.
        _binding = null
    }

    /**
     * Called when the fragment instance is being destroyed.
     *
     * Detaches the presenter from the view to release resources.
     */
    override fun onDestroy() {
        // Detached in onDestroy rather than onDestroyView, so the presenter outlives the view
        // while the fragment remains.
        if (::presenter.isInitialized) presenter.detachView()
        super.onDestroy()
    }
}
