/*
 * Opens the share chooser, the profile screen and several bottom sheets for MainActivity, and
 * picks which statistics screen to show. Every method works through the activity's shared fields,
 * and firstFragment records the fragment currently on screen. Around each programmatic change to
 * the drawer or bottom navigation selection, blockNavigationItemSelected is set true and then back
 * to false, so it is true only during those changes. Each bottom sheet learns what to display from
 * an integer stored under "FragmentTag" in its arguments.
 */
package com.brivazo.otrafficrules.ui.activities.mainActivity

import android.content.Intent
import android.os.Bundle

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.ui.botNavView.profile.view.ProfileFragment
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp

/**
 * Keeps no state of its own, so all reads and writes go to the activity passed in.
 */
class ShowFragmentsExt3(val mainActivity: MainActivity) {

    /**
     * Builds a plain-text ACTION_SEND intent whose text is the store page address plus this app's
     * package name, then wraps it in a system chooser so the user picks the target app.
     */
    fun showShare() {
        val appPackageName =
            mainActivity.applicationContext.packageName
        val sendIntent = Intent()
        sendIntent.setAction(Intent.ACTION_SEND)
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            "https://play.google.com/store/apps/details?id=" + appPackageName
        )
        sendIntent.setType("text/plain")
        val shareIntent =
            Intent.createChooser(sendIntent, "Поделиться")
        mainActivity.startActivity(shareIntent)
        mainActivity.blockNavigationItemSelected = true
        mainActivity.binding?.let {
            // Устанавливаем отмеченным mainActivity.binding?.navView.
            it.navView.setCheckedItem(R.id.draw_nav_share)
            it.botNav.isVisible = true
        }
        mainActivity.blockNavigationItemSelected = false
    }

    /**
     * Hides firstFragmentB, or catalogFragment when firstFragmentB is null, and shows the profile
     * fragment in one transaction. Nothing happens when firstFragmentB is already the profile
     * fragment by reference. If there is nothing to hide or no profile fragment, no transaction
     * runs, but firstFragment, the selections, the toolbar title and the icons are still updated.
     */
    fun showProfile(firstFragmentB: Fragment?) {
        mainActivity.profileFragment =
            mainActivity.showFragmentsExt1.getFragmentNow<ProfileFragment>()
        if (firstFragmentB !== mainActivity.profileFragment) {
            (firstFragmentB ?: mainActivity.catalogFragment)?.let { oldFragment ->
                mainActivity.profileFragment?.let {
                    val ft =
                        mainActivity.supportFragmentManager.beginTransaction()
                    ft.hide(oldFragment).show(it)
                    ft.commit()
                }
            }
            mainActivity.firstFragment = mainActivity.profileFragment
            mainActivity.blockNavigationItemSelected = true
            // Изменяем текст в заголовке.
            mainActivity.binding?.let {
                it.botNav.selectedItemId = R.id.bot_nav_tests
                it.navView.setCheckedItem(R.id.draw_nav_profile)
                it.toolBar.titleToolbar.text = mainActivity.resources.getString(R.string.title_profile)
                // set images
                it.toolBar.imageViewLink.setBackgroundResource(R.drawable.ic_rectagle_100dp)
                it.toolBar.imageViewMenu.setImageResource(R.drawable.ic_menu_sign_40dp)
                it.botNav.isVisible = true
            }
            mainActivity.blockNavigationItemSelected = false
        }
    }

    /**
     * Shows a sheet built from ConfigurationApp.localCategories with tag value 5, then checks the
     * country item in the drawer.
     */
    fun showChoosingCountry() {
        val myBottomSheetDialog = BaseBottomSheet(ConfigurationApp.localCategories)
        val bundle = Bundle()
        bundle.putInt("FragmentTag", 5)
        myBottomSheetDialog.arguments = bundle
        myBottomSheetDialog.show(
            mainActivity.supportFragmentManager,
            myBottomSheetDialog.tag
        )

        mainActivity.blockNavigationItemSelected = true
        mainActivity.binding?.let {
            // Устанавливаем отмеченным mainActivity.binding?.navView.
            it.navView.setCheckedItem(R.id.draw_nav_choosing_country)
            it.botNav.isVisible = true
        }
        mainActivity.blockNavigationItemSelected = false
    }

    /**
     * Follows the same flow as showChoosingCountry, but the sheet gets no categories, the tag
     * value is 8 and the rate item is checked.
     */
    fun showRateApp() {
        val myBottomSheetDialog = BaseBottomSheet()
        val bundle = Bundle()
        bundle.putInt("FragmentTag", 8)
        myBottomSheetDialog.arguments = bundle
        myBottomSheetDialog.show(
            mainActivity.supportFragmentManager,
            myBottomSheetDialog.tag
        )
        mainActivity.blockNavigationItemSelected = true
        mainActivity.binding?.let {
            // Устанавливаем отмеченным mainActivity.binding?.navView.
            it.navView.setCheckedItem(R.id.draw_nav_rate_app)
            it.botNav.isVisible = true
        }
        mainActivity.blockNavigationItemSelected = false
    }

    /**
     * Unlike the other sheet methods, this one leaves the navigation selection and the bottom bar
     * untouched.
     */
    fun showUpdateApp() {
        val myBottomSheetDialog = BaseBottomSheet()
        val bundle = Bundle()
        bundle.putInt("FragmentTag", 9)
        myBottomSheetDialog.arguments = bundle
        myBottomSheetDialog.show(
            mainActivity.supportFragmentManager,
            myBottomSheetDialog.tag
        )
    }

    /**
     * Chooses the statistics screen that matches firstFragment and passes it along, with both test
     * fragments going to showStatTickets. Branches are compared by equality in order, so a null
     * firstFragment matches the first branch whose field is also null. Any other fragment gets a
     * categories sheet with tag value 6.
     */
    fun showStatSelect() {
        when (mainActivity.firstFragment) {
            mainActivity.allCategoryOfTestsFragment,
            mainActivity.trafficRulesTestsFragment -> {
                mainActivity.showStatFragments.showStatTickets(mainActivity.firstFragment)
            }
            mainActivity.roadSignsFragment -> {
                mainActivity.showStatFragments.showStatSigns(mainActivity.firstFragment)
            }
            mainActivity.examsFragment -> {
                mainActivity.showStatFragments.showStatExams(mainActivity.firstFragment)
            }
            mainActivity.trainingMapsFragment -> {
                mainActivity.showStatFragments.showStatTraining(mainActivity.firstFragment)
            }
            else -> {
                val myBottomSheetDialog = BaseBottomSheet(ConfigurationApp.localCategories)
                val bundle = Bundle()
                bundle.putInt("FragmentTag", 6)
                myBottomSheetDialog.arguments = bundle
                myBottomSheetDialog.show(
                    mainActivity.supportFragmentManager,
                    myBottomSheetDialog.tag
                )
            }
        }
    }

}
