/*
 * Shows test categories in a one-column RecyclerView and lets the user either open a category or
 * start an exam from it. onCreateView inflates the binding, then onViewCreated runs initView,
 * which wires the adapter, builds the presenter over a model holding
 * ConfigurationApp.localCategories and attaches this view before the presenter is told the view is
 * ready. The fragment keeps its own copy of the items in testsArrayList; that copy is saved across
 * state changes, reused instead of a new request when present, and indexed by title and icon
 * clicks. Data arrives from the presenter through setDataToRecyclerView and the empty-view
 * toggles.
 */
package com.brivazo.otrafficrules.ui.botNavView.allCategoryOfTests.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.databinding.AllCategoryOfTestsMainBinding
import com.brivazo.otrafficrules.objects.CategoryOfTests
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.baseMVP.BaseFragmentImpl
import com.brivazo.otrafficrules.stuff.recyclerView.CustomAdapter
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.exam.view.ExamActivityView
import com.brivazo.otrafficrules.ui.botNavView.allCategoryOfTests.model.AllCategoryOfTestsModel
import com.brivazo.otrafficrules.ui.botNavView.allCategoryOfTests.presenter.AllCategoryOfTestsPresenter
import com.brivazo.otrafficrules.ui.botNavView.allCategoryOfTests.stuff.AllCategoryOfTestsInterfaces
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp

class AllCategoryOfTestsFragment : BaseFragmentImpl(),
    AllCategoryOfTestsInterfaces.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Nullable backing field for the view binding. It is cleared in onDestroyView, so every access
     * goes through binding?. and does nothing once the view is gone.
     */
    private var _binding: AllCategoryOfTestsMainBinding? = null
    private val binding get() = _binding

    /**
     * Items currently shown. It is filled by setDataToRecyclerView or restored from saved state,
     * and click positions are looked up in it.
     */
    private var testsArrayList: ArrayList<CategoryOfTests> = ArrayList()
    private lateinit var presenter: AllCategoryOfTestsPresenter
    private lateinit var customAdapter: CustomAdapter<CategoryOfTests>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AllCategoryOfTestsMainBinding.inflate(inflater, container, false)
        return binding?.root

    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        presenter.viewIsReady()
    }


    override fun initView(view: View) {
        super.initView(view)
        binding?.apply {
            // Reads index 0, so ConfigurationApp.localCategories must hold at least one entry here
            // and in onRefresh.
            allCategoryOfTestsContent.stateShowTxv.text = ConfigurationApp.localCategories[0].title
            customAdapter = CustomAdapter(customRecyclerClickListener, true)
            allCategoryOfTestsContent.recyclerView.apply {
                // A grid with one span lays the items out as a single column.
                layoutManager = GridLayoutManager(view.context, 1)
                adapter = customAdapter
                setHasFixedSize(true)
                setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null)
            }
            allCategoryOfTestsEmpty.btnRefresh.setOnClickListener { onRefresh() }
        }
        // The presenter is created only here, which is why onDestroy checks that it was
        // initialized before detaching.
        presenter = AllCategoryOfTestsPresenter(AllCategoryOfTestsModel(ConfigurationApp.localCategories))
        presenter.attachView(this)
        // A list restored from saved state is shown directly and no request is made; otherwise the
        // server is asked for the data.
        if (testsArrayList.isNotEmpty() ) {
            customAdapter.setItems(testsArrayList)
            hideEmptyView()
        } else { presenter.requestDataFromServer() }
    }


    private val customRecyclerClickListener: CustomRecyclerClickListener = object : CustomRecyclerClickListener {

            override fun onClick(view: android.view.View, position: Int) {
                // Title or icon taps switch to the category's tests. A tap on any other view in
                // the row opens ExamActivityView with the item serialized to JSON under the
                // "Ticket" extra.
                if (view.id == R.id.titleView || view.id == R.id.iconView) {
                    updateTrafficRulesTestsFragment(position)
                } else {
                    val intent = Intent(context, ExamActivityView::class.java)
                    val bundle = Bundle()
                    bundle.putString("Ticket", Gson().toJson(customAdapter.getItem(position)))
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }

            override fun onLongClick(view: android.view.View, position: Int) {
            }
        }

    private fun updateTrafficRulesTestsFragment(position: Int) {
        // Positions outside the list are ignored, so a click that arrives after the list was
        // cleared sends no broadcast.
        if (position !in testsArrayList.indices) return
        // Broadcasts the "Comand_MainActivity" action asking for TrafficRulesTestsFragment, with
        // the chosen category attached as a Parcelable.
        context?.sendBroadcast(
            Intent("Comand_MainActivity").apply {
                putExtras(Bundle().apply {
                    putParcelable("CategoryOfTests", testsArrayList[position])
                })
                putExtra("ACTION_UPDATE_FRAGMENT", "TrafficRulesTestsFragment")
            }
        )
    }


    override fun setDataToRecyclerView(testArrayList: List<ItemType>) {
        // Clears and refills the same list instance instead of replacing it, so it stays the one
        // that is saved and indexed by clicks; the incoming items are taken as CategoryOfTests.
        testsArrayList.clear()
        testsArrayList.addAll(testArrayList as Collection<CategoryOfTests>)
        customAdapter.setItems(testsArrayList)
    }


    override fun hideEmptyView() {
        binding?.apply {
            // The content and empty layouts are kept mutually exclusive: one is VISIBLE while the
            // other is GONE.
            allCategoryOfTestsContent.root.visibility = android.view.View.VISIBLE
            allCategoryOfTestsEmpty.root.visibility = android.view.View.GONE
        }
    }

    override fun showEmptyView() {
        binding?.apply {
            allCategoryOfTestsEmpty.root.visibility = android.view.View.VISIBLE
            allCategoryOfTestsContent.root.visibility = android.view.View.GONE
        }
    }



    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
        // Reads the list back under the same key that onSaveInstanceState writes.
        testsArrayList = savedInstanceState.getParcelableArrayList<CategoryOfTests>("testsArrayList") as ArrayList<CategoryOfTests>
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList("testsArrayList", testsArrayList)
        super.onSaveInstanceState(outState)
    }


    /**
     * Implements SwipeRefreshLayout.OnRefreshListener and is also wired to the empty view's
     * refresh button. It resets the status text before requesting again.
     */
    override fun onRefresh() {
        binding?.allCategoryOfTestsContent?.stateShowTxv?.text = ConfigurationApp.localCategories[0].title
        presenter.requestDataFromServer()
    }



    override fun onDestroy() {
        if (::presenter.isInitialized) presenter.detachView()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


}
