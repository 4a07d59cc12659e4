/*
 * Switches MainActivity's single fragment container between its main screens and opens the sign
 * exam as a separate activity. Each show method obtains its fragment through
 * findFragmentByTagOrCreate for R.id.container and stores it in the matching MainActivity field.
 * Only when that fragment is not already the current one, compared by identity, does the method
 * swap to it, record it as mainActivity.firstFragment and update the bottom bar, drawer and
 * toolbar. Callers pass in the fragment shown now, so mainActivity.firstFragment is the state that
 * every call reads and rewrites. Menu selections are changed only while
 * mainActivity.blockNavigationItemSelected is raised.
 */
package com.brivazo.otrafficrules.ui.activities.mainActivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.objects.TrafficRulesTest
import com.brivazo.otrafficrules.ui.activities.examSigns.view.ExamSignsActivityView
import com.brivazo.otrafficrules.ui.botNavView.chat.view.ChatFragment
import com.brivazo.otrafficrules.ui.botNavView.exams.view.ExamsFragment
import com.brivazo.otrafficrules.ui.botNavView.roadSigns.view.RoadSignsFragment
import com.brivazo.otrafficrules.ui.botNavView.signs.view.SignsFragment
import com.brivazo.otrafficrules.ui.botNavView.testsRoadSigns.view.TestsRoadSignsFragment
import com.brivazo.otrafficrules.ui.botNavView.trafficRulesTests.view.TrafficRulesTestsFragment
import com.brivazo.otrafficrules.ui.botNavView.trainingMaps.view.TrainingMapsFragment
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp

/**
 * Holds nothing but the activity reference: every fragment field, flag and view this class touches
 * lives on MainActivity.
 */
class ShowFragmentsExt2(val mainActivity: MainActivity) {
    internal fun showTrafficRulesTestsFragment(firstFragmentB: Fragment?) {
        var firstFragment = firstFragmentB
        // No test category chosen yet: open the category list instead
        if (ConfigurationApp.categoryTrafficRulesTests.id == -1) {
            // Only the command string is sent here; firstFragment, the menus and the toolbar are
            // left as they were.
            mainActivity.sendingCommandToMainActivity("AllCategoryOfTestsFragment")
        } else {
            // The lookup goes through showFragmentsExt1's activity, but switching uses
            // mainActivity's fragment manager, so both references must be the same activity. The
            // non-null cast throws ClassCastException rather than storing null or a fragment of
            // another type.
            mainActivity.trafficRulesTestsFragment =
                mainActivity.showFragmentsExt1.mainActivity.supportFragmentManager.findFragmentByTagOrCreate(
                    TrafficRulesTestsFragment::class.java,
                    R.id.container
                ) as TrafficRulesTestsFragment
            // Example: if RoadSignsFragment is current and this runs, RoadSignsFragment is
            // switched out and this fragment becomes current. A second call finds the same
            // instance and does nothing at all, not even a toolbar refresh.
            if (firstFragment !== mainActivity.trafficRulesTestsFragment) {
                // With no current fragment, as at first start, switchFragments receives the target
                // as both the fragment to leave and the one to show.
                if (firstFragment == null) firstFragment = mainActivity.trafficRulesTestsFragment
                // The target field was just set from a non-null cast and firstFragment is non-null
                // after the line above, so both let blocks always run here.
                firstFragment?.let { mainActivity.trafficRulesTestsFragment?.let { it2 -> mainActivity.supportFragmentManager.switchFragments(it, it2) } }
                mainActivity.firstFragment = mainActivity.trafficRulesTestsFragment
                // Raised before the menu selections are set and lowered right after, so code that
                // checks the flag during these calls sees it raised; keep this set, update, clear
                // order.
                mainActivity.blockNavigationItemSelected = true
                mainActivity.binding?.let {
                    // The same bottom item as showExams uses; the two screens differ only in the
                    // checked drawer item.
                    it.botNav.selectedItemId = R.id.bot_nav_catalog
                    it.navView.setCheckedItem(R.id.draw_nav_traffic_tickets)
                    it.toolBar.titleToolbar.text = ""
                    it.toolBar.imageViewLink.setBackgroundResource(R.drawable.ic_rectagle_100dp)
                    it.toolBar.imageViewMenu.setImageResource(R.drawable.ic_menu_sign_40dp)
                    it.botNav.visibility = View.VISIBLE
                }
                mainActivity.blockNavigationItemSelected = false
                // The !! throws a NullPointerException if the activity has no support action bar.
                mainActivity.supportActionBar!!.show()
            }
        }
    }

    /**
     * Uses the activity's current fragment as the one to switch away from, for callers that do not
     * track it themselves.
     */
    fun showRoadSigns() {
        showRoadSigns(mainActivity.firstFragment)
    }

    internal fun showRoadSigns(firstFragmentB: Fragment?) {
        var firstFragment = firstFragmentB
        mainActivity.roadSignsFragment =
            mainActivity.showFragmentsExt1.mainActivity.supportFragmentManager.findFragmentByTagOrCreate(
                RoadSignsFragment::class.java,
                R.id.container
            ) as RoadSignsFragment
        if (firstFragment !== mainActivity.roadSignsFragment) {
            if (firstFragment == null) firstFragment = mainActivity.roadSignsFragment
            firstFragment?.let { mainActivity.roadSignsFragment?.let { it2 -> mainActivity.supportFragmentManager.switchFragments(it, it2) } }
            mainActivity.firstFragment = mainActivity.roadSignsFragment
            mainActivity.blockNavigationItemSelected = true
            mainActivity.binding?.let {
                // Road signs, sign tests and signs all select this same bottom item.
                it.botNav.selectedItemId = R.id.bot_nav_signs
                it.navView.setCheckedItem(R.id.draw_nav_road_sign)
                it.toolBar.titleToolbar.text = ""
                it.toolBar.imageViewLink.setBackgroundResource(R.drawable.ic_rectagle_100dp)
                it.toolBar.imageViewMenu.setImageResource(R.drawable.ic_menu_sign_40dp)
                it.botNav.visibility = View.VISIBLE
            }
            mainActivity.blockNavigationItemSelected = false
            mainActivity.supportActionBar!!.show()
        }
    }

    internal fun showTestsRoadSigns(firstFragmentB: Fragment?) {
        var firstFragment = firstFragmentB
        mainActivity.testsRoadSignsFragment =
            mainActivity.showFragmentsExt1.mainActivity.supportFragmentManager.findFragmentByTagOrCreate(
                TestsRoadSignsFragment::class.java,
                R.id.container
            ) as TestsRoadSignsFragment
        if (firstFragment !== mainActivity.testsRoadSignsFragment) {
            if (firstFragment == null) firstFragment = mainActivity.testsRoadSignsFragment
            // Neither !! can throw here: firstFragment was replaced when null, and the cast above
            // never stores null.
            mainActivity.supportFragmentManager.switchFragments(
                firstFragment!!,
                mainActivity.testsRoadSignsFragment!!
            )
            mainActivity.firstFragment = mainActivity.testsRoadSignsFragment

            mainActivity.blockNavigationItemSelected = true
            mainActivity.binding?.let {
                it.botNav.selectedItemId = R.id.bot_nav_signs
                // Unlike the other sign screens, this one checks its own drawer item.
                it.navView.setCheckedItem(R.id.draw_nav_tests_road_signs)
                it.toolBar.titleToolbar.text = ""
                it.toolBar.imageViewLink.setBackgroundResource(R.drawable.ic_rectagle_100dp)
                it.toolBar.imageViewMenu.setImageResource(R.drawable.ic_menu_sign_40dp)
                it.botNav.visibility = View.VISIBLE
            }
            mainActivity.blockNavigationItemSelected = false
            mainActivity.supportActionBar!!.show()
        }
    }

    internal fun showSigns(firstFragmentB: Fragment?) {
        var firstFragment = firstFragmentB
        mainActivity.signsFragment =
            mainActivity.showFragmentsExt1.mainActivity.supportFragmentManager.findFragmentByTagOrCreate(
                SignsFragment::class.java,
                R.id.container
            ) as SignsFragment
        if (firstFragment !== mainActivity.signsFragment) {
            if (firstFragment == null) firstFragment = mainActivity.signsFragment
            mainActivity.supportFragmentManager.switchFragments(
                firstFragment!!,
                mainActivity.signsFragment!!
            )
            // The trailing !! repeats the non-null guarantee given by the cast above.
            mainActivity.firstFragment = mainActivity.signsFragment!!
            mainActivity.blockNavigationItemSelected = true
            mainActivity.binding?.let {
                it.botNav.selectedItemId = R.id.bot_nav_signs
                // Checks the road-sign drawer item, the same one showRoadSigns checks, so the
                // drawer cannot tell these two screens apart.
                it.navView.setCheckedItem(R.id.draw_nav_road_sign)
                it.toolBar.titleToolbar.text = ""
                it.toolBar.imageViewLink.setBackgroundResource(R.drawable.ic_rectagle_100dp)
                it.toolBar.imageViewMenu.setImageResource(R.drawable.ic_menu_sign_40dp)
                it.botNav.visibility = View.VISIBLE
            }
            mainActivity.blockNavigationItemSelected = false
            mainActivity.supportActionBar!!.show()
        }
    }

    internal fun showChat(firstFragmentB: Fragment?) {
        var firstFragment = firstFragmentB
        mainActivity.chatFragment =
            mainActivity.showFragmentsExt1.mainActivity.supportFragmentManager.findFragmentByTagOrCreate(
                ChatFragment::class.java,
                R.id.container
            ) as ChatFragment
        if (firstFragment !== mainActivity.chatFragment) {
            if (firstFragment == null) firstFragment = mainActivity.chatFragment
            // Hides and shows in one transaction directly instead of calling switchFragments.
            // commitAllowingStateLoss also commits after the activity state is saved, and then the
            // change can be lost if the activity is restored.
            firstFragment?.let {
                mainActivity.chatFragment?.let { it2 ->
                    mainActivity.supportFragmentManager.beginTransaction().hide(it).show(it2)
                        .commitAllowingStateLoss()
                }
            }
            mainActivity.firstFragment = mainActivity.chatFragment
            // Set right after the chat becomes current, before the UI block below runs.
            ChatFragment.isReceiveNewMessages = true
            // runOnUiThread runs the block at once on the main thread and otherwise posts it, so
            // this method can also be called from a background thread.
            mainActivity.runOnUiThread {
                mainActivity.blockNavigationItemSelected = true
                mainActivity.binding?.let {
                    it.navView.setCheckedItem(R.id.draw_nav_chat)
                    it.toolBar.titleToolbar.text = ""
                    it.toolBar.imageViewLink.setBackgroundResource(R.drawable.ic_rectagle_100dp)
                    it.toolBar.imageViewMenu.setImageResource(R.drawable.ic_menu_sign_40dp)
                    // Chat is the only screen here that hides the bottom bar and sets no bottom
                    // item, so the previous bottom selection stays as it was.
                    it.botNav.visibility = View.GONE
                }
                mainActivity.blockNavigationItemSelected = false
                mainActivity.supportActionBar!!.show()
            }
        }
    }

    internal fun showTrainingMaps(firstFragmentB: Fragment?) {
        var firstFragment = firstFragmentB
        mainActivity.trainingMapsFragment =
            mainActivity.showFragmentsExt1.mainActivity.supportFragmentManager.findFragmentByTagOrCreate(
                TrainingMapsFragment::class.java,
                R.id.container
            ) as TrainingMapsFragment
        if (firstFragment !== mainActivity.trainingMapsFragment) {
            if (firstFragment == null) firstFragment = mainActivity.trainingMapsFragment
            firstFragment?.let { mainActivity.trainingMapsFragment?.let { it2 -> mainActivity.supportFragmentManager.switchFragments(it, it2) } }
            mainActivity.firstFragment = mainActivity.trainingMapsFragment
            mainActivity.blockNavigationItemSelected = true
            mainActivity.binding?.let {
                // The only screen here that selects the training bottom item.
                it.botNav.selectedItemId = R.id.bot_nav_training
                it.navView.setCheckedItem(R.id.draw_nav_training)
                it.toolBar.titleToolbar.text = ""
                it.toolBar.imageViewLink.setBackgroundResource(R.drawable.ic_rectagle_100dp)
                it.toolBar.imageViewMenu.setImageResource(R.drawable.ic_menu_sign_40dp)
                it.botNav.visibility = View.VISIBLE
            }
            mainActivity.blockNavigationItemSelected = false
            mainActivity.supportActionBar!!.show()
        }
    }

    internal fun showExams(firstFragmentB: Fragment?) {
        var firstFragment = firstFragmentB
        mainActivity.examsFragment =
            mainActivity.showFragmentsExt1.mainActivity.supportFragmentManager.findFragmentByTagOrCreate(
                ExamsFragment::class.java,
                R.id.container
            ) as ExamsFragment
        if (firstFragment !== mainActivity.examsFragment) {
            if (firstFragment == null) firstFragment = mainActivity.examsFragment
            firstFragment?.let { mainActivity.examsFragment?.let { it2 -> mainActivity.supportFragmentManager.switchFragments(it, it2) } }
            mainActivity.firstFragment = mainActivity.examsFragment
            mainActivity.blockNavigationItemSelected = true
            mainActivity.binding?.let {
                // Shares the catalog bottom item with the traffic rules tests screen.
                it.botNav.selectedItemId = R.id.bot_nav_catalog
                it.navView.setCheckedItem(R.id.draw_nav_exams)
                it.toolBar.titleToolbar.text = ""
                it.toolBar.imageViewLink.setBackgroundResource(R.drawable.ic_rectagle_100dp)
                it.toolBar.imageViewMenu.setImageResource(R.drawable.ic_menu_sign_40dp)
                it.botNav.visibility = View.VISIBLE
            }
            mainActivity.blockNavigationItemSelected = false
            mainActivity.supportActionBar!!.show()
        }
    }

    /**
     * Starts a separate activity instead of switching fragments, so firstFragment and the menus
     * are left unchanged.
     */
    internal fun showExamsSigns() {
        val intent = Intent(mainActivity, ExamSignsActivityView::class.java)
        val bundle = Bundle()
        // Reads index 3 of localCategories, so the list must hold at least four entries or this
        // throws IndexOutOfBoundsException.
        val trafficRulesTest = TrafficRulesTest(
            ConfigurationApp.localCategories[3].idCategory,
            ConfigurationApp.localCategories[3].title
        )
        // The receiving activity must read the "Ticket" key and parse the JSON back into a
        // TrafficRulesTest with the same field layout.
        bundle.putString("Ticket", Gson().toJson(trafficRulesTest))
        intent.putExtras(bundle)
        // Every call starts a new activity, since no intent flags are set.
        mainActivity.startActivity(intent)
    }
}
