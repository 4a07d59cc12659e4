/*
 * Switches which screen fragment is visible in MainActivity's container, reading and writing the
 * activity's own fields: firstFragment, the cached fragment references, stackFragment and
 * blockNavigationItemSelected. Each show method looks up its fragment by using its canonical class
 * name as the tag. If none exists, it creates one and adds it hidden under that tag, then hides
 * the current fragment and shows the target in one transaction. The bottom navigation, drawer and
 * toolbar are then synced while the navigation listener is blocked. showFragment picks the target
 * from a tag string and showPreviousFragment from a stack of fragments, and both forward to these
 * methods or to showFragmentsExt2 and showStatFragments.
 */
package com.brivazo.otrafficrules.ui.activities.mainActivity

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.ui.botNavView.allCategoryOfTests.view.AllCategoryOfTestsFragment
import com.brivazo.otrafficrules.ui.botNavView.catalog.view.CatalogFragment
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp

/**
 * Keeps no state of its own; every field it reads or sets belongs to mainActivity.
 */
class ShowFragmentsExt1(val mainActivity: MainActivity) {

    /**
     * Generic form of the lookup the show methods write out by hand; inline is required so T can
     * be reified and T::class.java resolved at runtime. getConstructor throws if T lacks a public
     * no-argument constructor.
     */
    internal inline fun <reified T : Fragment> getFragmentNow(): T? = with(mainActivity) {
        // The tag is the fully qualified name, e.g.
        // com.brivazo.otrafficrules.ui.botNavView.catalog.view.CatalogFragment, so one instance
        // per class is kept in the container.
        val canonicalName = T::class.java.canonicalName
        var fragment: Fragment? =
            supportFragmentManager.findFragmentByTag(canonicalName)
        if (fragment !is T) {
            if (fragment != null && fragment is T) {
                fragment = null
            } else {
                fragment =
                    T::class.java.getConstructor().newInstance()
                // Adding and hiding in one transaction keeps the new fragment from appearing over
                // the current screen until a caller shows it; commit schedules the transaction
                // rather than running it immediately.
                supportFragmentManager.beginTransaction()
                    .add(R.id.container, fragment!!, canonicalName)
                    .hide(fragment).commit()
            }
        }
        return fragment as T?
    }

    /**
     * Pops the last stack entry and shows whichever cached fragment it equals, passing
     * firstFragment as the one to hide. Example: stack [A, B, catalogFragment] leads to
     * showCatalog, B is then dropped, and [A] remains.
     */
    fun showPreviousFragment() =
        with(mainActivity) {
            while (stackFragment.isNotEmpty()) {
                val fragment: Fragment? = stackFragment.last()
                stackFragment.removeAt(stackFragment.lastIndex)
                // when compares with ==, so a null entry matches the first branch whose cached
                // field is still null.
                when (fragment) {
                    catalogFragment -> showFragmentsExt1.showCatalog(firstFragment)
                    allCategoryOfTestsFragment -> showAllCategoryOfTests(firstFragment)
                    chatFragment -> showFragmentsExt2.showChat(firstFragment)
                    examsFragment -> showFragmentsExt2.showExams(firstFragment)
                    roadSignsFragment -> showFragmentsExt2.showRoadSigns(firstFragment)
                    signsFragment -> showFragmentsExt2.showSigns(firstFragment)
                    trainingMapsFragment ->
                        showFragmentsExt2.showTrainingMaps(firstFragment)
                    statExamsFragment -> showStatFragments.showStatExams(firstFragment)
                    statExamsSignsFragment ->
                        showStatFragments.showStatExamSigns(firstFragment)
                    statSignsFragment -> showStatFragments.showStatSigns(firstFragment)
                    statTicketsFragment -> showStatFragments.showStatTickets(firstFragment)
                    statTicketsSignsFragment ->
                        showStatFragments.showStatTicketsSigns(firstFragment)
                    statTrainingFragment ->
                        showStatFragments.showStatTraining(firstFragment)
                    trafficRulesTestsFragment ->
                        showFragmentsExt2.showTrafficRulesTestsFragment(firstFragment)
                    testsRoadSignsFragment ->
                        showFragmentsExt2.showTestsRoadSigns(firstFragment)
                    favouritesTicketsFragment ->
                        showStatFragments.showFavourites(firstFragment)
                }
                if (stackFragment.isNotEmpty())
                    stackFragment.removeAt(stackFragment.lastIndex)
                // A non-null entry ends the loop after one switch, while a null entry keeps
                // popping until the stack is empty.
                if (fragment != null) break
            }
        }

    /**
     * Maps simple class names to the same show methods used for going back. An unmatched tag
     * changes nothing.
     */
    internal fun showFragment(tag: String,intent: Intent) = with(mainActivity) {
        when (tag) {
            "CatalogFragment" -> showFragmentsExt1.showCatalog(firstFragment)
            "AllCategoryOfTestsFragment" ->
                showAllCategoryOfTests(firstFragment)
            "ChatFragment" -> showFragmentsExt2.showChat(firstFragment)
            "ExamsFragment" -> showFragmentsExt2.showExams(firstFragment)
            "RoadSignsFragment" ->
                showFragmentsExt2.showRoadSigns(firstFragment)
            "SignsFragment" -> showFragmentsExt2.showSigns(firstFragment)
            "TrainingMapsFragment" ->
                showFragmentsExt2.showTrainingMaps(firstFragment)
            "StatSignsFragment" ->
                showStatFragments.showStatSigns(firstFragment)
            "StatTicketsFragment" ->
                showStatFragments.showStatTickets(firstFragment)
            "StatTrainingFragment" ->
                showStatFragments.showStatTraining(firstFragment)
            "StatExamsSignsFragment" ->
                showStatFragments.showStatExamSigns(firstFragment)
            "StatExamsFragment" ->
                showStatFragments.showStatExams(firstFragment)
            "StatTicketsSignsFragment" ->
                showStatFragments.showStatTicketsSigns(firstFragment)
            "TrafficRulesTestsFragment" ->
                showFragmentsExt2.showTrafficRulesTestsFragment(firstFragment)
            "TestsRoadSignsFragment" ->
                showFragmentsExt2.showTestsRoadSigns(firstFragment)
        }
    }

    /**
     * Finds or creates the CatalogFragment exactly as getFragmentNow does, then switches only when
     * it is not already the current fragment. With a null firstFragmentParam the fallback is the
     * catalog itself, so the transaction hides and shows the same fragment and leaves it visible.
     */
    internal fun showCatalog(firstFragmentParam: Fragment?) = with(mainActivity) {
        val canonicalName = CatalogFragment::class.java.canonicalName
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(canonicalName)
        if (fragment !is CatalogFragment) {
            if (fragment != null && fragment is CatalogFragment) {
                fragment = null
            } else {
                fragment =
                    CatalogFragment::class.java.getConstructor().newInstance()
                supportFragmentManager.beginTransaction()
                    .add(R.id.container, fragment!!, canonicalName)
                    .hide(fragment).commit()
            }
        }
        // Cached so showPreviousFragment and later switches can compare against this instance.
        catalogFragment = fragment as CatalogFragment?
        if (firstFragmentParam != catalogFragment) {
            val firstFragment = firstFragmentParam ?: catalogFragment
            if (firstFragment != null && catalogFragment != null) {
                supportFragmentManager.beginTransaction()
                    .hide(firstFragment)
                    .show(catalogFragment!!).commit()
            }
            // Whatever firstFragment holds is what the next show call hides.
            this.firstFragment = catalogFragment
            // Let's block the listener
            blockNavigationItemSelected = true
            // Sync the selected items in BottomNavigationView and the drawer
            binding?.let { binding ->
                binding.botNav.selectedItemId = R.id.bot_nav_catalog
                binding.navView.setCheckedItem(R.id.draw_nav_catalog)
                binding.toolBar.apply {
                    titleToolbar.text = resources.getString(R.string.title_catalog)
                    imageViewLink.setBackgroundResource(R.drawable.ic_catalog_64dp)
                    // If imageCountry is installed, the menu will refill itself
                    if (ConfigurationApp.imageCountryUrl.length > 10) {
                        // The menu icon stays hidden behind a placeholder until the repository
                        // handles FillImageViewMenu.
                        imageViewMenu.visibility = View.INVISIBLE
                        imageViewMenu.setBackgroundResource(R.drawable.ic_rectagle_40dp)
                        mainRepo.updateState(MainState.FillImageViewMenu)
                    }
                }
                binding.botNav.visibility = View.VISIBLE
            }
            // We turn on the listener
            blockNavigationItemSelected = false
            // Включаем тулбар
            val actBar = supportActionBar
            // Throws if the activity has no action bar set.
            actBar!!.show()
        }
    }


    /**
     * Same lookup and switch as showCatalog, but for AllCategoryOfTestsFragment, with no null
     * guard before the transaction.
     */
    internal fun showAllCategoryOfTests(firstFragmentParam: Fragment?) = with(mainActivity) {
        val canonicalName =
            AllCategoryOfTestsFragment::class.java.canonicalName
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(canonicalName)
        if (fragment !is AllCategoryOfTestsFragment) {
            if (fragment != null && fragment is AllCategoryOfTestsFragment) {
                fragment = null
            } else {
                fragment =
                    AllCategoryOfTestsFragment::class.java.getConstructor().newInstance()
                supportFragmentManager.beginTransaction()
                    .add(R.id.container, fragment!!, canonicalName)
                    .hide(fragment).commit()
            }
        }
        allCategoryOfTestsFragment = fragment as AllCategoryOfTestsFragment?
        if (firstFragmentParam != allCategoryOfTestsFragment) {
            // A null firstFragmentParam falls back to the target itself, so the hide and show in
            // the transaction cancel out.
            val firstFragment =
                if (firstFragmentParam != null) firstFragmentParam
                else allCategoryOfTestsFragment
            supportFragmentManager.beginTransaction()
                .hide(firstFragment as Fragment)
                .show(allCategoryOfTestsFragment as Fragment).commit()
            this.firstFragment = allCategoryOfTestsFragment
            // Let's block the listener
            blockNavigationItemSelected = true
            // Sync the selected items in BottomNavigationView and the drawer
            binding?.let { binding ->
                binding.botNav.selectedItemId = R.id.bot_nav_tests
                // Both the bottom tests item and the drawer's traffic tickets item mark this
                // screen.
                binding.navView.setCheckedItem(R.id.draw_nav_traffic_tickets)
                binding.toolBar.apply {
                    // Unlike the catalog, this screen clears the title and always sets the sign
                    // menu icon, whatever the country image URL is.
                    titleToolbar.text = ""
                    imageViewLink.setBackgroundResource(R.drawable.ic_rectagle_100dp)
                    imageViewMenu.setImageResource(R.drawable.ic_menu_sign_40dp)
                }
                binding.botNav.visibility = View.VISIBLE
            }
            // We turn on the listener
            blockNavigationItemSelected = false
            // Включаем тулбар
            val actBar = supportActionBar
            actBar!!.show()
        }
    }
}
