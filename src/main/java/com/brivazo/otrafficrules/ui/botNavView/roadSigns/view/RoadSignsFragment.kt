/*
 * Shows the road signs of one category in a two-column grid and opens a detail screen when an item
 * is tapped. When the view is created, the fragment builds the adapter and the presenter. It then
 * either reuses a list it already holds or asks the presenter to load one. The presenter answers
 * through setDataToRecyclerView and the empty-view toggles. The same list field is written to and
 * read from the instance-state bundle, so a recreated fragment can skip the network call. The
 * binding exists only between onCreateView and onDestroyView, which is why every view access goes
 * through binding?.let.
 */
package com.brivazo.otrafficrules.ui.botNavView.roadSigns.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.brivazo.otrafficrules.databinding.RoadSignsMainBinding
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.RoadSigns
import com.brivazo.otrafficrules.stuff.baseMVP.BaseFragmentImpl
import com.brivazo.otrafficrules.stuff.recyclerView.CustomAdapter
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.roadSigns.view.RoadSignsActivityView
import com.brivazo.otrafficrules.ui.botNavView.roadSigns.model.RoadSignsModel
import com.brivazo.otrafficrules.ui.botNavView.roadSigns.presenter.RoadSignsPresenter
import com.brivazo.otrafficrules.ui.botNavView.roadSigns.stuff.RoadSignsInterfaces
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp

// Фрагмент секции дорожных знаков в бот нав вью.
class RoadSignsFragment : BaseFragmentImpl(), RoadSignsInterfaces.View,
    SwipeRefreshLayout.OnRefreshListener {

    private var binding: RoadSignsMainBinding? = null
    /**
     * Holds the items currently in the adapter, and it is the list saved to instance state.
     * setDataToRecyclerView refills it in place.
     */
    private var roadSignsArrayList = ArrayList<RoadSigns>()
    private lateinit var customAdapter: CustomAdapter<RoadSigns>
    private lateinit var presenter: RoadSignsPresenter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = RoadSignsMainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view)
        // viewIsReady does nothing in this presenter. Loading starts from initView instead.
        presenter.viewIsReady()
    }

    // идет назначение свойств вью
    override fun initView(view: View) {
        super.initView(view)
        binding?.let {
            it.roadSignsContent.stateShowTxv.text =
                ConfigurationApp.localCategories[1].title

            // The adapter must exist before the list check further down, which can hand items to
            // it directly.
            customAdapter = CustomAdapter(customRecyclerClickListener, true)

            // конфигурация recyclerView
            val recyclerView = it.roadSignsContent.recyclerView
            // The span count of 2 lays the signs out two per row.
            recyclerView.layoutManager = GridLayoutManager(view.context, 2)
            recyclerView.adapter = customAdapter
            recyclerView.setHasFixedSize(true)
            recyclerView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

            // клик обновить страницу
            it.roadSignsEmpty.btnRefresh.setOnClickListener { onRefresh() }
        }

        // переход к моделе
        presenter = RoadSignsPresenter(RoadSignsModel(ConfigurationApp.localCategories))
        // The view must be attached before requestDataFromServer, because the presenter skips the
        // request when no view is attached.
        presenter.attachView(this)

        // первичное назначение полученных данных в адаптер
        if (roadSignsArrayList.isNotEmpty()) {
            // A list that is already non-empty, such as one restored from saved state, is shown
            // without any network call.
            customAdapter.setItems(roadSignsArrayList)
            hideEmptyView()
        }
        // по каким то причинам данных не удалось получить из savedInstanceState, запускаем запрос
        // повторно
        else
            presenter.requestDataFromServer()
    }

    override fun setDataToRecyclerView(roadSignsArrayListA: List<ItemType>) {
        roadSignsArrayList.clear()
        // The items come from the RoadSigns endpoint through the model, so they are added to the
        // list as RoadSigns.
        roadSignsArrayList.addAll(roadSignsArrayListA as Collection<RoadSigns>)
        // The adapter receives the same list object each time, because that list was cleared and
        // refilled in place.
        customAdapter.setItems(roadSignsArrayList)
    }

    override fun hideEmptyView() {
        binding?.let {
            // The content and empty containers are always given opposite visibilities, so exactly
            // one of them is on screen.
            it.roadSignsContent.root.visibility = View.VISIBLE
            it.roadSignsEmpty.root.visibility = View.GONE
        }
    }

    override fun showEmptyView() {
        binding?.let {
            it.roadSignsEmpty.root.visibility = View.VISIBLE
            it.roadSignsContent.root.visibility = View.GONE
        }
    }

    // восстановление списка из savedInstanceState
    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
        // This replaces the field's object, so a later setDataToRecyclerView clears and refills
        // the restored list.
        roadSignsArrayList =
            savedInstanceState.getParcelableArrayList<RoadSigns>("roadSignsArrayList") as ArrayList<RoadSigns>
    }

    // сохранение списка в outState
    override fun onSaveInstanceState(outState: Bundle) {
        // This key must match the one read in onRestoreInstanceStateI, or the list will not be
        // restored.
        outState.putParcelableArrayList(
            "roadSignsArrayList", roadSignsArrayList
        )
        super.onSaveInstanceState(outState)
    }

    override fun onRefresh() {
        binding?.let {
            // Resets the same category title that initView set, then reloads the list.
            it.roadSignsContent.stateShowTxv.text =
                ConfigurationApp.localCategories[1].title
        }
        presenter.requestDataFromServer()
    }

    override fun onDestroy() {
        // The guard is needed because onDestroy can run even when initView never ran, leaving the
        // presenter uninitialized.
        if (::presenter.isInitialized) presenter.detachView()
        super.onDestroy()
    }

    // clicking on list
    private val customRecyclerClickListener = object : CustomRecyclerClickListener {
        override fun onClick(view: View, position: Int) {
            val intent = Intent(context, RoadSignsActivityView::class.java)
            val bundle = Bundle()

            val gson = Gson()
            // The tapped item is taken from the adapter's current list and passed as JSON under
            // the "RoadSigns" extra for the detail activity.
            bundle.putString("RoadSigns", gson.toJson(customAdapter.getItem(position)))

            intent.putExtras(bundle)
            startActivity(intent)
        }

        // Long presses are ignored.
        override fun onLongClick(view: View, position: Int) {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views. A late presenter callback then
        // reaches only binding?.let blocks, which do nothing.
        binding = null
    }
}
