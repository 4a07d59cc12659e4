/*
 * Shows the list of countries in a two-column grid, loads it through a presenter, and turns a tap
 * on a country into the app-wide current country. Loaded data arrives in setDataToRecyclerView,
 * which stores the full list globally and in shared preferences, filters it for display, and
 * rebuilds the categories. A tap copies the country's fields into ConfigurationApp, rebuilds the
 * categories, broadcasts requests to refresh fragments and collapse the bottom sheet, then saves
 * the configuration. The country list survives recreation through the saved-instance bundle, so a
 * restored fragment skips the server request.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.countries.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.brivazo.otrafficrules.databinding.CountriesMainBinding
import com.brivazo.otrafficrules.objects.Categories
import com.brivazo.otrafficrules.objects.Category
import com.brivazo.otrafficrules.objects.Countries
import com.brivazo.otrafficrules.objects.Country
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.application.SharedPrefHelper
import com.brivazo.otrafficrules.stuff.baseMVP.BaseFragmentImpl
import com.brivazo.otrafficrules.stuff.recyclerView.CustomAdapter
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.botNavView.choosingCountry.model.CountriesModel
import com.brivazo.otrafficrules.ui.botNavView.choosingCountry.presenter.CountriesPresenter
import com.brivazo.otrafficrules.ui.botNavView.choosingCountry.stuff.CountriesInterfaces
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp

class CountriesFragment : BaseFragmentImpl(), CountriesInterfaces.View,
    SwipeRefreshLayout.OnRefreshListener {
    private lateinit var customAdapter: CustomAdapter<Country>
    private lateinit var presenter: CountriesPresenter
    /**
     * Set by newInstance to the caller's list object, so initCategoriesArrayList changes that same
     * list in place rather than a copy.
     */
    var categoriesArrayList = ArrayList<Category>();
    /**
     * Holds only the filtered countries shown in the grid, so adapter positions index into it
     * directly.
     */
    private var countryArrayList: ArrayList<Country> = ArrayList()
    private var _binding: CountriesMainBinding? = null
    /**
     * Every use goes through ?. so calls after onDestroyView, when _binding is null, do nothing.
     */
    private val binding get() = _binding
    private val customRecyclerClickListener: CustomRecyclerClickListener =
        object : CustomRecyclerClickListener {
            override fun onClick(view: View, position: Int) {
                // Ignores taps whose position is outside the current list, for example after a
                // refresh has shortened it.
                if (position !in countryArrayList.indices) return
                // id must be set before initCategoriesArrayList, which reads currentCountry.id to
                // pick the categories.
                ConfigurationApp.currentCountry.id = countryArrayList[position].id
                ConfigurationApp.currentCountry.parentId = countryArrayList[position].parentId
                ConfigurationApp.currentCountry.lang = countryArrayList[position].lang
                //меняем текущий список категорий
                initCategoriesArrayList()
                //новый url
                ConfigurationApp.imageCountryUrl =
                    "https://www.rulesquiz.example/" + countryArrayList[position].imgRek
                ConfigurationApp.currentCountry.imgRek = countryArrayList[position].imgRek
                ConfigurationApp.currentCountry.categories = countryArrayList[position].categories
                ConfigurationApp.currentCountry.title = countryArrayList[position].title
                ConfigurationApp.currentCountry.wrongQuestions =
                    countryArrayList[position].wrongQuestions
                ConfigurationApp.currentCountry.questions = countryArrayList[position].questions
                ConfigurationApp.currentCountry.timeExam = countryArrayList[position].timeExam
                ConfigurationApp.setCountLang()

                (requireActivity() as MainActivity).showLang()
                updateAllFragment()
                collapseBottomSheet()
                // Runs after all currentCountry fields are assigned, so the saved configuration
                // holds the complete selection.
                ConfigurationApp.saveConfiguration(requireContext())

                (activity as MainActivity).setLocal(true)
            }

            override fun onLongClick(view: View, position: Int) {
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = CountriesMainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // presenter is created inside initView, so this call must come after it.
        presenter.viewIsReady();
    }

    override fun initView(view: View) {
        super.initView(view)
        // The adapter is recreated with each view, so the next lines refill it from the list.
        customAdapter = CustomAdapter<Country>(customRecyclerClickListener, true)

        binding?.countriesContent?.recyclerView?.apply {
            // Two columns, so six countries fill three rows.
            layoutManager = GridLayoutManager(view.context, 2)
            adapter = customAdapter
            setHasFixedSize(true)
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
        binding?.countriesEmpty?.btnRefresh?.setOnClickListener {
            this.onRefresh();
        }
        presenter = CountriesPresenter(CountriesModel())
        presenter.attachView(this)

        // A list restored from the bundle is shown at once without a network request; only an
        // empty list triggers loading.
        if (countryArrayList.isNotEmpty()) {
            customAdapter.setItems(countryArrayList)
            hideEmptyView()
        } else
            presenter.requestDataFromServer()
    }

    private fun updateAllFragment() {
        // Sends a broadcast whose extra asks for every fragment to update after the country
        // change.
        val sendIntent = Intent("Comand_MainActivity")
        sendIntent.putExtra("ACTION_UPDATE_FRAGMENT", "ACTION_UPDATE_ALL_FRAGMENTS")
        context?.sendBroadcast(sendIntent)
    }

    private fun collapseBottomSheet() {
        val sendIntent = Intent("COMMAND_BOTTOMSHEET")
        // The extra carries BottomSheetBehavior.STATE_COLLAPSED as the requested state.
        sendIntent.putExtra("ACTION_BOTTOMSHEET", BottomSheetBehavior.STATE_COLLAPSED)
        context?.sendBroadcast(sendIntent)
    }

    private fun initCategoriesArrayList() {
        var countLangFromCountries = ConfigurationApp.countries.list.size
        var curCountry = ConfigurationApp.currentCountry.id;
        // Skips the update when the current id is outside the stored list, including an empty
        // list.
        if (curCountry in (0.. countLangFromCountries - 1))
        {
            // Indexes the full stored list by the country id, not by the tapped grid position.
            var countries = ConfigurationApp.countries.list[ConfigurationApp.currentCountry.id]
            // An empty categories string leaves the existing categories untouched.
            if (countries.categories != "") {
                val categories: Categories =
                    Gson().fromJson(
                        countries.categories,
                        Categories::class.java
                    )
                var countLangIdList = categories.idList.size
                var countLangNameList = categories.nameList.size
                // Only pairs present in both lists are used: 4 ids and 3 names give 3 categories.
                var countList =
                    listOf<Int>(countLangIdList, countLangNameList).minOrNull()!!
                //обновление значений
                for (i in 0 until countList) {
                    // Existing slots are overwritten and extra ones appended; with 5 old entries
                    // and 3 new pairs, slots 0 to 2 are replaced and 3 to 4 remain.
                    if (i < categoriesArrayList.size)
                        categoriesArrayList[i] =
                            Category(
                                categories.nameList[i].toString(),
                                (categories.idList[i] as Number).toInt()
                            )
                    else
                        categoriesArrayList.add(
                            Category(
                                categories.nameList[i].toString(),
                                (categories.idList[i] as Number).toInt()
                            )
                        )
                }
            }
        }
    }


    private fun removeDuplicates() {
        // Keeps top-level entries (parentId -1) and those that are their own parent; an entry with
        // id 5 and parentId 3 is dropped.
        countryArrayList.removeIf { e -> e.parentId != -1 && e.parentId != e.id }
    }

    override fun setDataToRecyclerView(countriesArrayList: List<ItemType>) {
        // The unfiltered list is what gets stored and persisted, so initCategoriesArrayList can
        // look up any country by id.
        ConfigurationApp.countries = Countries((countriesArrayList as List<Country>).toMutableList())
        SharedPrefHelper.instance.writeCountries(ConfigurationApp.countries)

        // The old list is cleared first so a refresh replaces it; only the parentId filter runs
        // afterwards.
        countryArrayList.clear()
        countryArrayList.addAll(countriesArrayList as List<Country>)
        removeDuplicates()
        customAdapter.setItems(countryArrayList)
        //заменяем текущий массив на новый из настроек
        initCategoriesArrayList()
    }

    override fun hideEmptyView() {
        binding?.let {
            it.countriesContent.root.visibility = View.VISIBLE
            it.countriesEmpty.root.visibility = View.GONE
        }
    }

    override fun showEmptyView() {
        binding?.let {
            it.countriesEmpty.root.visibility = View.VISIBLE
            it.countriesContent.root.visibility = View.GONE
        }
    }

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
        // Throws if the bundle lacks the key, since the result is forced non-null.
        countryArrayList = savedInstanceState.getParcelableArrayList<Country>("countryArrayList")!!
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keeps the filtered list so a recreated fragment can redisplay it without reloading.
        outState.putParcelableArrayList("countryArrayList", countryArrayList)
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * Use this factory so the fragment shares the caller's category list.
         */
        fun newInstance(categoriesArrayList: ArrayList<Category>): CountriesFragment {
            return CountriesFragment().apply {
                this.categoriesArrayList = categoriesArrayList
            }
        }
    }

    override fun onRefresh() {
        // Also called by the empty-view refresh button; the new data replaces the list in
        // setDataToRecyclerView.
        presenter.requestDataFromServer()
    }

    override fun onDestroy() {
        // Guarded because presenter exists only after initView has run.
        if (::presenter.isInitialized) presenter.detachView()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the fragment holds no view references while its view is
        // gone.
        _binding = null
    }
}
