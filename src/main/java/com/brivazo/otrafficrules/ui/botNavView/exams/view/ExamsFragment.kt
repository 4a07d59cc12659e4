/*
 * Shows exam categories in a two-column grid, driven by an ExamsPresenter built on an ExamsModel
 * over ConfigurationApp.localCategories. When the view is created, it sets up the grid and the
 * refresh button and attaches the presenter. It then reuses a non-empty cached list or asks the
 * presenter to load one. Loaded items are cached in ticketArrayList, which is saved with the
 * instance state. Tapping an item serializes it to JSON and opens ExamActivityView. The binding
 * exists only between onCreateView and onDestroyView, so every access goes through the nullable
 * getter.
 */
package com.brivazo.otrafficrules.ui.botNavView.exams.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.databinding.ExamsMainBinding
import com.brivazo.otrafficrules.objects.Category
import com.brivazo.otrafficrules.objects.CategoryOfExams
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.baseMVP.BaseFragmentImpl
import com.brivazo.otrafficrules.stuff.recyclerView.CustomAdapter
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.exam.view.ExamActivityView
import com.brivazo.otrafficrules.ui.botNavView.exams.model.ExamsModel
import com.brivazo.otrafficrules.ui.botNavView.exams.presenter.ExamsPresenter
import com.brivazo.otrafficrules.ui.botNavView.exams.stuff.ExamsInterfaces
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp

class ExamsFragment : BaseFragmentImpl(), ExamsInterfaces.View, SwipeRefreshLayout.OnRefreshListener {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ExamsMainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        presenter.viewIsReady()
    }

    private var _binding: ExamsMainBinding? = null
    private val binding get() = _binding

    private lateinit var customAdapter: CustomAdapter<CategoryOfExams>
    private lateinit var presenter: ExamsPresenter
    private var ticketArrayList: ArrayList<CategoryOfExams> = arrayListOf()

    /**
     * Reads the title of the first entry in localCategories, which must be a Category, and swaps a
     * fixed phrase for the localized exams title; an empty list or another type throws.
     */
    private fun setTitle() {
        (ConfigurationApp.localCategories[0] as Category).also { title ->
            binding?.examsContent?.stateShowTxv?.text =
                title.title.replace("ПДД тесты", getString(R.string.title_exams), false)
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        setTitle()
        customAdapter = CustomAdapter(customRecyclerClickListener, true)


        binding?.examsContent?.recyclerView?.apply {
            layoutManager = GridLayoutManager(view.context, 2)
            adapter = customAdapter
            setHasFixedSize(true)
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        binding?.examsEmpty?.btnRefresh?.setOnClickListener {
            onRefresh()
        }

        // The presenter is rebuilt on every initView and attached before any request below is
        // sent.
        presenter = ExamsPresenter(ExamsModel(ConfigurationApp.localCategories))
        presenter.attachView(this)
        // A cached list skips the request and shows content at once; an empty cache triggers a
        // fresh load.
        if (ticketArrayList.isNotEmpty()) {
            customAdapter.setItems(ticketArrayList)
            hideEmptyView()
        } else presenter.requestDataFromServer()
    }

    override fun setDataToRecyclerView(testArrayList: List<ItemType>) {
        // Clearing first keeps the cache equal to the latest result instead of piling up
        // duplicates; the unchecked cast expects only CategoryOfExams items.
        ticketArrayList.clear()
        @Suppress("UNCHECKED_CAST")
        ticketArrayList.addAll(testArrayList as Collection<CategoryOfExams>)
        customAdapter.setItems(ticketArrayList)
    }

    private var customRecyclerClickListener = object : CustomRecyclerClickListener {
        override fun onClick(view: View, position: Int) {
            val intent = Intent(context, ExamActivityView::class.java)
            val bundle = Bundle()
            // The clicked item travels as a JSON string under the key Ticket, so the receiving
            // activity must parse it back as the same type.
            bundle.putString("Ticket", Gson().toJson(customAdapter.getItem(position)))
            intent.putExtras(bundle)
            startActivity(intent)
        }

        override fun onLongClick(view: View, position: Int) {
        }
    }

    override fun hideEmptyView() {
        binding?.run {
            examsContent.root.visibility = View.VISIBLE
            examsEmpty.root.visibility = View.GONE
        }
    }

    override fun showEmptyView() {
        binding?.run {
            examsContent.root.visibility = View.GONE
            examsEmpty.root.visibility = View.VISIBLE
        }
    }

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
        // The !! throws if the bundle lacks ExamsArrayList, a key that onSaveInstanceState always
        // writes.
        ticketArrayList = savedInstanceState.getParcelableArrayList("ExamsArrayList")!!
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList(
            "ExamsArrayList", ticketArrayList
        )
        super.onSaveInstanceState(outState)
    }

    override fun onRefresh() {
        setTitle()
        presenter.requestDataFromServer()
    }

    override fun onDestroy() {
        // The guard covers destruction before initView ran, when presenter was never assigned.
        if (::presenter.isInitialized) presenter.detachView()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views; later binding calls then do nothing.
        _binding = null
    }
}
