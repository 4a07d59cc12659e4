/*
 * Fragment that shows the training maps as a two-column grid and opens a detail screen on tap.
 * initView binds the layout, builds the adapter, then creates and attaches the presenter, which
 * calls back into setDataToRecyclerView and the empty-view methods. Loaded items are kept in
 * trainingMapsArrayList, which is written to and read from the saved state, so a non-empty copy is
 * shown without a new request. The binding is cleared in onDestroyView and each use of it is
 * null-checked, so view updates after that do nothing.
 */
package com.brivazo.otrafficrules.ui.botNavView.trainingMaps.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.brivazo.otrafficrules.databinding.TrainingMapsMainBinding
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.TrainingMaps
import com.brivazo.otrafficrules.stuff.baseMVP.BaseFragmentImpl
import com.brivazo.otrafficrules.stuff.recyclerView.CustomAdapter
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.trainingMaps.view.TrainingMapsActivityView
import com.brivazo.otrafficrules.ui.botNavView.trainingMaps.model.TrainingMapsModel
import com.brivazo.otrafficrules.ui.botNavView.trainingMaps.presenter.TrainingMapsPresenter
import com.brivazo.otrafficrules.ui.botNavView.trainingMaps.stuff.TrainingMapsInterfaces
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp

class TrainingMapsFragment : BaseFragmentImpl(), TrainingMapsInterfaces.View,
    SwipeRefreshLayout.OnRefreshListener {

    private var _binding: TrainingMapsMainBinding? = null
    private val binding get() = _binding
    private lateinit var presenter: TrainingMapsPresenter
    private lateinit var customAdapter: CustomAdapter<TrainingMaps>
    private var trainingMapsArrayList: ArrayList<TrainingMaps> = ArrayList()

    /* ---------------------------------------------------------------------------- Life Cycle */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = TrainingMapsMainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.initView(view)
        presenter.viewIsReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /* ----------------------------------------------------------------- Override functions */
    override fun initView(view: View) {
        super.initView(view = view)
        binding?.let {
            // The header text is taken from the third entry of ConfigurationApp.localCategories; a
            // list with fewer than three entries throws here.
            it.trainingMapsContent.stateShowTxv.text = ConfigurationApp.localCategories[2].title
            // This runs only when the binding exists. customAdapter is lateinit and must be set
            // before setItems is reached below or from presenter callbacks.
            customAdapter = CustomAdapter(customRecyclerClickListener = customRecyclerClickListener, true)
            it.trainingMapsContent.recyclerView.let { r ->
                r.layoutManager = GridLayoutManager(view.context, 2)
                r.adapter = customAdapter
                r.setHasFixedSize(true)
                r.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
            it.trainingMapsEmpty.btnRefresh.setOnClickListener { onRefresh() }
        }
        // A new presenter is built on each initView call and attached before any request, so its
        // callbacks reach this fragment.
        presenter = TrainingMapsPresenter(TrainingMapsModel(ConfigurationApp.localCategories))
        presenter.attachView(this)
        // A list that already holds items is shown straight away with no network request; an empty
        // one triggers a load, which shows the progress dialog.
        if (trainingMapsArrayList.isNotEmpty()) {
            customAdapter.setItems(trainingMapsArrayList)
            hideEmptyView()
        } else {
            presenter.requestDataFromServer()
        }
    }

    override fun setDataToRecyclerView(trainingArrayList: List<ItemType>) {
        // The list is replaced, not appended to, so loading again never duplicates items.
        trainingMapsArrayList.clear()
        // Unchecked cast: every element must be a TrainingMaps, or a later read of the list fails
        // with a ClassCastException.
        @Suppress("UNCHECKED_CAST")
        trainingMapsArrayList.addAll(trainingArrayList as Collection<TrainingMaps>)
        customAdapter.setItems(trainingMapsArrayList)
    }

    override fun hideEmptyView() {
        binding?.let {
            it.trainingMapsContent.root.visibility = View.VISIBLE
            it.trainingMapsEmpty.root.visibility = View.GONE
        }
    }

    override fun showEmptyView() {
        binding?.let {
            it.trainingMapsEmpty.root.visibility = View.VISIBLE
            it.trainingMapsContent.root.visibility = View.GONE
        }
    }

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
        // The key must match the one in onSaveInstanceState; the !! throws if the bundle lacks it.
        trainingMapsArrayList = savedInstanceState.getParcelableArrayList("trainingMapssArrayList")!!
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList("trainingMapssArrayList", trainingMapsArrayList)
        super.onSaveInstanceState(outState)
    }

    /**
     * Also called by the empty view's refresh button. It resets the header text and requests the
     * list again, which replaces the current items.
     */
    override fun onRefresh() {
        binding?.let {
            it.trainingMapsContent.stateShowTxv.text = ConfigurationApp.localCategories[2].title
        }
        presenter.requestDataFromServer()
    }

    override fun onDestroy() {
        // The check covers a fragment destroyed before initView created the presenter.
        if (::presenter.isInitialized) presenter.detachView()
        super.onDestroy()
    }

    /* ----------------------------------------------------------------- RecyclerView functions */
    private val customRecyclerClickListener: CustomRecyclerClickListener =
        object : CustomRecyclerClickListener {
            override fun onClick(view: View, position: Int) {
                Intent(context, TrainingMapsActivityView::class.java).also { intent ->
                    val bundle = Bundle()
                    val gson = Gson()
                    // The tapped item travels as a Gson JSON string under the key TrainingMaps;
                    // the receiving activity must read that key.
                    bundle.putString(
                        "TrainingMaps", gson.toJson(customAdapter.getItem(position))
                    )
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }

            override fun onLongClick(view: View, position: Int) {
            }
        }
}
