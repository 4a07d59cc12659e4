/*
 * Routes a refresh request, named by a tag string, to the fragments held by MainActivity: each
 * private update method calls onRefresh on its fragment and then may show it again through
 * showFragmentsExt1 or showFragmentsExt2. Every update method checks whether its fragment is
 * MainActivity.firstFragment before refreshing. If it is, the fragment is shown again with null;
 * otherwise it is shown with the current firstFragment only when flagShow is true. The
 * "ACTION_UPDATE_ALL_FRAGMENTS" tag refreshes every fragment with flagShow false, while a single
 * fragment tag refreshes and shows just that fragment.
 */
package com.brivazo.otrafficrules.ui.activities

import android.content.Intent

import com.brivazo.otrafficrules.objects.CategoryOfTests
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp

/**
 * Keeps no state of its own; every fragment reference and show helper is read from mainActivity at
 * call time.
 */
class UpdatorFragments(val mainActivity: MainActivity) {


    /**
     * метод точечного обновления данных фрагментов
     * определяет в зависимости от флага, какие фрагменты надо обновить
     * */
    internal fun updateFragment(tag: String, intent: Intent) {
        // Tags that match no branch do nothing.
        when (tag) {
            "ACTION_UPDATE_ALL_FRAGMENTS" -> {
                // With flagShow false, each fragment is refreshed but shown again only if it is
                // firstFragment. flagAllCategory true here means the intent's category extra is
                // not read.
                updateTrafficRulesTests(flagShow = false, flagAllCategory = true, intent = intent)
                // updateCatalog takes no flagShow, so the catalog is shown again only when it is
                // firstFragment.
                updateCatalog()
                updateAllCategoryOfTests(flagShow = false)
                updateRoadSigns(flagShow = false)
                updateExams(flagShow = false)
                updateTrainingMaps(flagShow = false)
                updateTestsRoadSigns(flagShow = false)
                updateSigns(flagShow = false)
            }
            "TrafficRulesTestsFragment" -> {
                // The intent must carry a "CategoryOfTests" extra on this path, because
                // flagAllCategory is false.
                updateTrafficRulesTests(flagShow = true, flagAllCategory = false, intent = intent)
            }
            "ExamsFragment" -> {
                updateExams(flagShow = true)
            }
            "AllCategoryOfTestsFragment" -> {
                updateAllCategoryOfTests(true)
            }
            "RoadSignsFragment" -> {
                updateRoadSigns(flagShow = true)
            }
            "TestsRoadSignsFragment" -> {
                updateTestsRoadSigns(flagShow = true)
            }
            "TrainingMapsFragment" -> {
                updateTrainingMaps(flagShow = true)
            }
            "StatSignsFragment" -> {
                updateSigns(flagShow = true)
            }
        }
    }

    private fun updateCatalog() {
        // The comparison is made before onRefresh, so the show decision uses firstFragment as it
        // stood before the refresh. A null catalogFragment skips onRefresh, and it can still count
        // as first only if firstFragment is also null.
        val flagThisFragmentFirst = mainActivity.firstFragment == mainActivity.catalogFragment
        mainActivity.catalogFragment?.onRefresh()
        if (flagThisFragmentFirst) mainActivity.showFragmentsExt1.showCatalog(null)
    }

    private fun updateTrainingMaps(flagShow: Boolean) {
        val flagThisFragmentFirst = mainActivity.firstFragment == mainActivity.trainingMapsFragment
        mainActivity.trainingMapsFragment?.onRefresh()
        // Example: when trainingMapsFragment is not first and flagShow is true, showTrainingMaps
        // gets the current firstFragment. When flagShow is false, nothing is shown.
        if (flagThisFragmentFirst) mainActivity.showFragmentsExt2.showTrainingMaps(null) else if (flagShow) mainActivity.showFragmentsExt2.showTrainingMaps(mainActivity.firstFragment)//показ
    }

    private fun updateRoadSigns(flagShow: Boolean) {
        val flagThisFragmentFirst = mainActivity.firstFragment == mainActivity.roadSignsFragment
        mainActivity.roadSignsFragment?.onRefresh()
        if (flagThisFragmentFirst) mainActivity.showFragmentsExt2.showRoadSigns(null) else if (flagShow) mainActivity.showFragmentsExt2.showRoadSigns(mainActivity.firstFragment)
    }

    private fun updateTestsRoadSigns(flagShow: Boolean) {
        val flagThisFragmentFirst = mainActivity.firstFragment == mainActivity.testsRoadSignsFragment
        mainActivity.testsRoadSignsFragment?.onRefresh()
        if (flagThisFragmentFirst) mainActivity.showFragmentsExt2.showTestsRoadSigns(null) else if (flagShow) mainActivity.showFragmentsExt2.showTestsRoadSigns(mainActivity.firstFragment)
    }

    private fun updateAllCategoryOfTests(flagShow: Boolean) {
        val flagThisFragmentFirst = mainActivity.firstFragment == mainActivity.allCategoryOfTestsFragment
        mainActivity.allCategoryOfTestsFragment?.onRefresh()
        if (flagThisFragmentFirst) mainActivity.showFragmentsExt1.showAllCategoryOfTests(null) else if (flagShow) mainActivity.showFragmentsExt1.showAllCategoryOfTests(mainActivity.firstFragment)//показ
    }

    private fun updateExams(flagShow: Boolean) {
        val flagThisFragmentFirst = mainActivity.firstFragment == mainActivity.examsFragment
        mainActivity.examsFragment?.onRefresh()
        if (flagThisFragmentFirst) mainActivity.showFragmentsExt2.showExams(null) else if (flagShow) mainActivity.showFragmentsExt2.showExams(mainActivity.firstFragment)
    }

    private fun updateSigns(flagShow: Boolean) {
        val flagThisFragmentFirst = mainActivity.firstFragment == mainActivity.signsFragment
        mainActivity.signsFragment?.onRefresh()
        if (flagThisFragmentFirst) mainActivity.showFragmentsExt2.showSigns(null) else if (flagShow) mainActivity.showFragmentsExt2.showSigns(mainActivity.firstFragment) //показ

    }


    private fun updateTrafficRulesTests(flagShow: Boolean, flagAllCategory: Boolean, intent: Intent) {
        @Suppress("CAST_NEVER_SUCCEEDS")
        if (!flagAllCategory) (intent.extras?.get("CategoryOfTests") as CategoryOfTests).writeTo(ConfigurationApp.categoryTrafficRulesTests)

        val flagThisFragmentFirst = mainActivity.firstFragment == mainActivity.trafficRulesTestsFragment
        mainActivity.trafficRulesTestsFragment?.onRefresh()

        // When the traffic-rules fragment is first, an all-categories update shows the category
        // list with firstFragment, and a single update shows the tests again with null.
        if (flagThisFragmentFirst) {
            if (flagAllCategory) mainActivity.showFragmentsExt1.showAllCategoryOfTests(mainActivity.firstFragment)
            else mainActivity.showFragmentsExt2.showTrafficRulesTestsFragment(null)
        } else if (flagShow) {
            if (flagAllCategory) {
                // If the category list is already first, it is shown with null; otherwise it is
                // shown with firstFragment. In both cases showAllCategoryOfTests(null) is then
                // called again.
                if (mainActivity.firstFragment == mainActivity.allCategoryOfTestsFragment) mainActivity.showFragmentsExt1.showAllCategoryOfTests(null)
                else if (flagShow) mainActivity.showFragmentsExt1.showAllCategoryOfTests(mainActivity.firstFragment)
                mainActivity.showFragmentsExt1.showAllCategoryOfTests(null)
            } else mainActivity.showFragmentsExt2.showTrafficRulesTestsFragment(mainActivity.firstFragment)
        }

    }


}
