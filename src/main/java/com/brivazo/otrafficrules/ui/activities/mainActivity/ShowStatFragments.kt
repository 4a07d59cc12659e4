/*
 * Switches the main screen between the statistics screens and the favourites screen by hiding the
 * fragment currently shown and showing a target fragment in R.id.container. showStats maps a type
 * code to one of six statistics methods; showFavourites is called on its own. Each method looks up
 * its fragment in the activity's support fragment manager under a tag equal to the fragment
 * class's canonical name, creates and adds it hidden when nothing is found, and stores it in the
 * matching MainActivity field. When the target differs from the fragment passed in, the method
 * swaps visibility, records the target as mainActivity.firstFragment and updates the bottom bar,
 * drawer and toolbar.
 */
package com.brivazo.otrafficrules.ui.activities.mainActivity

import android.view.View
import androidx.fragment.app.Fragment
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.ui.botNavView.favouritesTickets.view.FavouritesTicketsFragment
import com.brivazo.otrafficrules.ui.botNavView.statExams.view.StatExamsFragment
import com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.view.StatExamsSignsFragment
import com.brivazo.otrafficrules.ui.botNavView.statSigns.view.StatSignsFragment
import com.brivazo.otrafficrules.ui.botNavView.statTickets.view.StatTicketsFragment
import com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.view.StatTicketsSignsFragment
import com.brivazo.otrafficrules.ui.botNavView.statTraining.view.StatTrainingFragment

/**
 * Keeps no state of its own: every method writes its results into mainActivity fields and into
 * transactions on mainActivity's support fragment manager.
 */
class ShowStatFragments(val mainActivity: MainActivity) {

    /**
     * Type codes (Constants.STAT_*): 1 is tickets, 2 is exams, 3 is signs, 5 is ticket signs and 6
     * is exam signs. Any other value, including 4, opens the training statistics. firstFragmentB is the
     * fragment currently shown; it is hidden when the new screen is shown.
     */
    internal fun showStats(firstFragmentB: Fragment?,
                           type: Int,
    ) {
        // Example: showStats(current, 6) runs showStatExamSigns(current), and showStats(current,
        // 7) matches no branch, so it falls to showStatTraining(current).
        when (type) {
            1 -> {
                showStatTickets(firstFragmentB)
            }
            2 -> {
                showStatExams(firstFragmentB)
            }
            3 -> {
                this.showStatSigns(firstFragmentB)
            }
            5 -> {
                showStatTicketsSigns(firstFragmentB)
            }
            6 -> {
                showStatExamSigns(firstFragmentB)
            }
            else -> {
                showStatTraining(firstFragmentB)
            }
        }

    }

    /**
     * Example: on the first call with the training fragment passed in, the tag lookup finds
     * nothing, so a hidden StatTicketsFragment is built and added, then training is hidden and
     * tickets shown. A second call that passes that same tickets fragment finds it by tag,
     * compares equal and leaves the screen and toolbar untouched.
     */
    internal fun showStatTickets(firstFragmentB: Fragment?) {
        // Copied into a var because a null argument is replaced by the target fragment further
        // down.
        var firstFragment = firstFragmentB

        // The tag lookup and the add go through this manager, while the hide/show step below uses
        // mainActivity.supportFragmentManager directly.
        val manager = mainActivity.showFragmentsExt1.mainActivity.supportFragmentManager
        // Using the class's canonical name as the tag ties one tag to one fragment class, so later
        // calls find the same instance instead of stacking copies.
        val className = StatTicketsFragment::class.java.canonicalName
        var statTicketsFragment = manager.findFragmentByTag(className)
        //true if the fragment is already defined
        val isCurrentFragmentShowing = statTicketsFragment is StatTicketsFragment
        // A new instance is created only when the lookup returned null or a fragment of another
        // class; a fragment found under the tag is reused with its existing state.
        if (!isCurrentFragmentShowing) {
            if (statTicketsFragment != null && isCurrentFragmentShowing) {
                statTicketsFragment = null //if fragment not null and is showing
            } else {
                // Built by reflection through the public no-argument constructor; getConstructor
                // throws NoSuchMethodException if the class has none.
                statTicketsFragment =
                    StatTicketsFragment::class.java.getConstructor().newInstance() //instantiate a new fragment

                val tr = manager.beginTransaction()
                val name = className

                // Added hidden so nothing appears before the hide/show transaction below. commit()
                // only schedules the add, and transactions on one manager run in commit order, so
                // the add has run by the time show executes.
                tr.add(R.id.container, statTicketsFragment, name)
                    .hide(statTicketsFragment)
                    .commit()
            }
        }

        // The cast cannot fail here: the variable holds either the tag match that passed the type
        // check or the instance just created.
        mainActivity.statTicketsFragment = statTicketsFragment as StatTicketsFragment?

        if (firstFragment != mainActivity.statTicketsFragment) {
            // With no current fragment, the target is both hidden and shown in one transaction,
            // which leaves it shown.
            if (firstFragment == null) firstFragment =
                mainActivity.statTicketsFragment  //if fragment == null show new ticket fragment
            if (firstFragment != null && mainActivity.statTicketsFragment != null) {
                // commitAllowingStateLoss lets the switch go through even after the activity has
                // saved its state, where commit() would throw IllegalStateException; the
                // visibility change may then be lost if the activity is restored.
                mainActivity.supportFragmentManager.beginTransaction()
                    .hide(firstFragment)
                    .show(mainActivity.statTicketsFragment!!)
                    .commitAllowingStateLoss()
            }
            // The equality check above compares with the argument, not with this field, so passing
            // a fragment other than the one recorded here still triggers a switch.
            mainActivity.firstFragment = mainActivity.statTicketsFragment
            // The flag is true only while the bottom-bar selection and the drawer check below are
            // set, and it is cleared right after.
            mainActivity.blockNavigationItemSelected = true

            //set view
            mainActivity.binding?.let { binding ->
                binding.botNav.selectedItemId = R.id.bot_nav_stats
                // Both the bottom bar and the drawer mark statistics. The whole block is skipped
                // when binding is null, but the fragment switch has already been committed by
                // then.
                binding.navView.setCheckedItem(R.id.draw_nav_stats)
                // The same statistics title and toolbar images are set by all six statistics
                // methods.
                binding.toolBar.titleToolbar.text =
                    mainActivity.resources.getString(R.string.title_statistics)
                binding.toolBar.imageViewLink.setBackgroundResource(R.drawable.ic_rectagle_100dp)
                binding.toolBar.imageViewMenu.setImageResource(R.drawable.ic_menu_sign_40dp)
                binding.botNav.visibility = View.VISIBLE

            }
            mainActivity.blockNavigationItemSelected = false
            // supportActionBar!! throws NullPointerException if the activity has no action bar
            // set.
            mainActivity.supportActionBar!!.show()
        }

    }

    /**
     * Same lookup, create and swap flow as showStatTickets, here for StatTicketsSignsFragment,
     * with the argument named fragment.
     */
    internal fun showStatTicketsSigns(fragmentB: Fragment?) {
        var fragment = fragmentB

        val manager = mainActivity.showFragmentsExt1.mainActivity.supportFragmentManager
        val className = StatTicketsSignsFragment::class.java.canonicalName
        var statTicketsSignsFragment = manager.findFragmentByTag(className)
        //true if the fragment is already defined
        val isCurrentFragmentShowing = statTicketsSignsFragment is StatTicketsSignsFragment
        // A tag match of the right class is reused; otherwise a fresh instance is created and
        // added hidden.
        if (!isCurrentFragmentShowing) {
            if (statTicketsSignsFragment != null && isCurrentFragmentShowing) {
                statTicketsSignsFragment = null //if fragment not null and is showing
            } else {
                // getConstructor().newInstance() wraps any exception thrown by the constructor in
                // InvocationTargetException.
                statTicketsSignsFragment =
                    StatTicketsSignsFragment::class.java.getConstructor().newInstance() //instantiate a new fragment

                val tr = manager.beginTransaction()
                val name = className

                // Added hidden under its class-name tag; the show transaction below is queued
                // after this commit on the same manager.
                tr.add(R.id.container, statTicketsSignsFragment, name)
                    .hide(statTicketsSignsFragment)
                    .commit()
            }
        }

        // Stored on the activity so the comparison and the show call below use the same instance.
        mainActivity.statTicketsSignsFragment = statTicketsSignsFragment as StatTicketsSignsFragment?

        if (fragment != mainActivity.statTicketsSignsFragment) {
            // A null argument becomes the target, so the hide and show below act on the same
            // fragment, which ends up shown.
            if (fragment == null) fragment =
                mainActivity.statTicketsSignsFragment  //if fragment == null show new ticket fragment

            // Uses !! rather than a null check: the argument was replaced by the target if null,
            // and the target is either the tag match or the new instance, so neither value is null
            // here.
            mainActivity.supportFragmentManager.beginTransaction()
                .hide(fragment!!)
                .show(mainActivity.statTicketsSignsFragment!!)
                .commitAllowingStateLoss()

            mainActivity.firstFragment = mainActivity.statTicketsSignsFragment
            // Set around the navigation updates and cleared after them, as in every method here.
            mainActivity.blockNavigationItemSelected = true

            //set view
            mainActivity.binding?.let { binding ->
                binding.botNav.selectedItemId = R.id.bot_nav_stats
                // The statistics item is checked in the drawer, matching the bottom-bar selection
                // set just above.
                binding.navView.setCheckedItem(R.id.draw_nav_stats)
                binding.toolBar.titleToolbar.text =
                    mainActivity.resources.getString(R.string.title_statistics)
                binding.toolBar.imageViewLink.setBackgroundResource(R.drawable.ic_rectagle_100dp)
                binding.toolBar.imageViewMenu.setImageResource(R.drawable.ic_menu_sign_40dp)
                binding.botNav.visibility = View.VISIBLE

            }
            mainActivity.blockNavigationItemSelected = false
            // Throws NullPointerException if the activity has no support action bar.
            mainActivity.supportActionBar!!.show()
        }

    }

    /**
     * Same lookup, create and swap flow for FavouritesTicketsFragment. showStats never calls it,
     * and it sets different navigation items and a different title from the statistics methods.
     */
    internal fun showFavourites(firstFragmentB: Fragment?) {
        var firstFragment = firstFragmentB

        val manager = mainActivity.showFragmentsExt1.mainActivity.supportFragmentManager
        val className = FavouritesTicketsFragment::class.java.canonicalName
        var favouritesTicketFragment = manager.findFragmentByTag(className)
        //true if the fragment is already defined
        val isCurrentFragmentShowing = favouritesTicketFragment is FavouritesTicketsFragment
        // A new favourites fragment is made only when no FavouritesTicketsFragment is registered
        // under its tag.
        if (!isCurrentFragmentShowing) {
            if (favouritesTicketFragment != null && isCurrentFragmentShowing) {
                favouritesTicketFragment = null //if fragment not null and is showing
            } else {
                favouritesTicketFragment =
                    FavouritesTicketsFragment::class.java.getConstructor().newInstance() //instantiate a new fragment

                val tr = manager.beginTransaction()
                val name = className

                // Added hidden with commit(), so it becomes visible only through the show
                // transaction below.
                tr.add(R.id.container, favouritesTicketFragment, name)
                    .hide(favouritesTicketFragment)
                    .commit()
            }
        }

        // The cast is safe because the value is a tag match that passed the type check or the
        // fresh instance.
        mainActivity.favouritesTicketsFragment =
            favouritesTicketFragment as FavouritesTicketsFragment?

        if (firstFragment != mainActivity.favouritesTicketsFragment) {
            // A null argument becomes the favourites fragment itself, so the transaction below
            // just leaves it shown.
            if (firstFragment == null) firstFragment =
                mainActivity.favouritesTicketsFragment  //if fragment == null show new ticket fragment
            if (firstFragment != null && mainActivity.favouritesTicketsFragment != null) {
                // Uses commit(), which throws IllegalStateException if it runs after the activity
                // saved its state, unlike the commitAllowingStateLoss used by the statistics
                // methods.
                mainActivity.supportFragmentManager.beginTransaction()
                    .hide(firstFragment)
                    .show(mainActivity.favouritesTicketsFragment!!)
                    .commit()
            }
            mainActivity.firstFragment = mainActivity.favouritesTicketsFragment
            // Set only while the navigation selection below is applied, then cleared.
            mainActivity.blockNavigationItemSelected = true

            //set view
            mainActivity.binding?.let { binding ->
                binding.botNav.selectedItemId = R.id.bot_nav_catalog //catalog!!!!!!!!!!!!!!!!!!!!!!!!!
                // The drawer checks favourites, while the bottom bar above is set to the catalog
                // item, not to a favourites entry.
                binding.navView.setCheckedItem(R.id.draw_nav_favourites)
                // The toolbar shows the favourites title in place of the statistics title; the
                // images set next are the same as on the statistics screens.
                binding.toolBar.titleToolbar.text =
                    mainActivity.resources.getString(R.string.title_favourites)
                binding.toolBar.imageViewLink.setBackgroundResource(R.drawable.ic_rectagle_100dp)
                binding.toolBar.imageViewMenu.setImageResource(R.drawable.ic_menu_sign_40dp)
                binding.botNav.visibility = View.VISIBLE

            }
            mainActivity.blockNavigationItemSelected = false
            // Throws NullPointerException if no action bar is set on the activity.
            mainActivity.supportActionBar!!.show()
        }

    }

    /**
     * Reached from showStats for type 2. It follows the same find-or-create, hide-and-show flow as
     * showStatTickets, for StatExamsFragment.
     */
    internal fun showStatExams(firstFragmentB: Fragment?) {
        var firstFragment = firstFragmentB

        val manager = mainActivity.showFragmentsExt1.mainActivity.supportFragmentManager
        val className = StatExamsFragment::class.java.canonicalName
        //class name defines as a tag.. search fragment into Support Fragment Manager by tag
        var statExamsFragment = manager.findFragmentByTag(className)
        //true if the fragment is already defined
        val isCurrentFragmentShowing = statExamsFragment is StatExamsFragment
        // Only a missing or wrongly typed tag match leads to a new fragment; an existing
        // StatExamsFragment keeps its state.
        if (!isCurrentFragmentShowing) {
            if (statExamsFragment != null && isCurrentFragmentShowing) {
                statExamsFragment = null //if fragment not null and is showing
            } else {
                statExamsFragment =
                    StatExamsFragment::class.java.getConstructor().newInstance() //instantiate a new fragment

                val tr = manager.beginTransaction()
                val name = className

                // Hidden on add, so the exams screen appears only when the hide/show transaction
                // below runs.
                tr.add(R.id.container, statExamsFragment, name)
                    .hide(statExamsFragment)
                    .commit()
            }
        }

        // The activity field holds the instance that is shown below.
        mainActivity.statExamsFragment = statExamsFragment as StatExamsFragment?

        if (firstFragment != mainActivity.statExamsFragment) {
            // When nothing was shown before, the exams fragment is hidden and shown in one
            // transaction, ending visible.
            if (firstFragment == null) firstFragment =
                mainActivity.statExamsFragment  //if fragment == null show new ticket fragment
            if (firstFragment != null && mainActivity.statExamsFragment != null) {
                // Allows state loss, so calling it after onSaveInstanceState does not throw; the
                // change may be dropped on restore.
                mainActivity.supportFragmentManager.beginTransaction()
                    .hide(firstFragment)
                    .show(mainActivity.statExamsFragment!!)
                    .commitAllowingStateLoss()
            }
            // After this, mainActivity.firstFragment points at the exams fragment.
            mainActivity.firstFragment = mainActivity.statExamsFragment
            mainActivity.blockNavigationItemSelected = true

            //set view
            mainActivity.binding?.let { binding ->
                binding.botNav.selectedItemId = R.id.bot_nav_stats
                binding.navView.setCheckedItem(R.id.draw_nav_stats)
                binding.toolBar.titleToolbar.text =
                    mainActivity.resources.getString(R.string.title_statistics)
                binding.toolBar.imageViewLink.setBackgroundResource(R.drawable.ic_rectagle_100dp)
                binding.toolBar.imageViewMenu.setImageResource(R.drawable.ic_menu_sign_40dp)
                binding.botNav.visibility = View.VISIBLE

            }
            // Cleared only after the bottom bar and drawer have been updated, or right away if
            // binding is null.
            mainActivity.blockNavigationItemSelected = false
            mainActivity.supportActionBar!!.show()
        }

    }

    /**
     * Reached from showStats for type 6, for StatExamsSignsFragment; like showStatTicketsSigns, it
     * uses !! instead of a null guard in the swap.
     */
    internal fun showStatExamSigns(fragmentB: Fragment?) {
        var fragment = fragmentB

        val manager = mainActivity.showFragmentsExt1.mainActivity.supportFragmentManager
        val className = StatExamsSignsFragment::class.java.canonicalName
        var statExamsSignsFragment = manager.findFragmentByTag(className)
        //true if the fragment is already defined
        val isCurrentFragmentShowing = statExamsSignsFragment is StatExamsSignsFragment
        // Reuses a StatExamsSignsFragment found by tag; otherwise it creates and registers one.
        if (!isCurrentFragmentShowing) {
            if (statExamsSignsFragment != null && isCurrentFragmentShowing) {
                statExamsSignsFragment = null //if fragment not null and is showing
            } else {
                statExamsSignsFragment =
                    StatExamsSignsFragment::class.java.getConstructor().newInstance() //instantiate a new fragment

                val tr = manager.beginTransaction()
                val name = className

                // The tag passed to add is the same canonical name used for the lookup, so the
                // next call finds this instance.
                tr.add(R.id.container, statExamsSignsFragment, name)
                    .hide(statExamsSignsFragment)
                    .commit()
            }
        }

        // The later show call and the comparison both use this field.
        mainActivity.statExamsSignsFragment = statExamsSignsFragment as StatExamsSignsFragment?

        if (fragment != mainActivity.statExamsSignsFragment) {
            // Null input makes the target both the hidden and the shown fragment, so it ends up
            // visible.
            if (fragment == null) fragment =
                mainActivity.statExamsSignsFragment  //if fragment == null show new ticket fragment

            // Neither value is null here: a null argument was replaced by the target, and the
            // target was either found or created above.
            mainActivity.supportFragmentManager.beginTransaction()
                .hide(fragment!!)
                .show(mainActivity.statExamsSignsFragment!!)
                .commitAllowingStateLoss()

            // The exam-signs fragment becomes mainActivity.firstFragment.
            mainActivity.firstFragment = mainActivity.statExamsSignsFragment
            mainActivity.blockNavigationItemSelected = true

            //set view
            mainActivity.binding?.let { binding ->
                binding.botNav.selectedItemId = R.id.bot_nav_stats
                binding.navView.setCheckedItem(R.id.draw_nav_stats)
                binding.toolBar.titleToolbar.text =
                    mainActivity.resources.getString(R.string.title_statistics)
                binding.toolBar.imageViewLink.setBackgroundResource(R.drawable.ic_rectagle_100dp)
                binding.toolBar.imageViewMenu.setImageResource(R.drawable.ic_menu_sign_40dp)
                binding.botNav.visibility = View.VISIBLE

            }
            mainActivity.blockNavigationItemSelected = false
            // Throws NullPointerException if the activity has no action bar.
            mainActivity.supportActionBar!!.show()
        }

    }

    /**
     * Reached from showStats for type 3. It runs the same flow for StatSignsFragment, with the
     * same statistics navigation items, title and toolbar images.
     */
    internal fun showStatSigns(firstFragmentB: Fragment?) {
        var firstFragment = firstFragmentB

        val manager = mainActivity.showFragmentsExt1.mainActivity.supportFragmentManager
        val className = StatSignsFragment::class.java.canonicalName
        //class name defines as a tag.. search fragment into Support Fragment Manager by tag
        var statSignsFragment = manager.findFragmentByTag(className)
        //true if the fragment is already defined
        val isCurrentFragmentShowing = statSignsFragment is StatSignsFragment
        // Creates a StatSignsFragment only when the tag lookup did not return one.
        if (!isCurrentFragmentShowing) {
            if (statSignsFragment != null && isCurrentFragmentShowing) {
                statSignsFragment = null //if fragment not null and is showing
            } else {
                statSignsFragment =
                    StatSignsFragment::class.java.getConstructor().newInstance() //instantiate a new fragment

                val tr = manager.beginTransaction()
                val name = className

                // Registered hidden under its class-name tag; the visibility switch happens in the
                // later transaction.
                tr.add(R.id.container, statSignsFragment, name)
                    .hide(statSignsFragment)
                    .commit()
            }
        }

        // Kept on the activity and used by the comparison and the show call below.
        mainActivity.statSignsFragment = statSignsFragment as StatSignsFragment?

        if (firstFragment != mainActivity.statSignsFragment) {
            // With no previous fragment, the signs fragment is hidden and shown in one
            // transaction, leaving it visible.
            if (firstFragment == null) firstFragment =
                mainActivity.statSignsFragment  //if fragment == null show new ticket fragment
            if (firstFragment != null && mainActivity.statSignsFragment != null) {
                mainActivity.supportFragmentManager.beginTransaction()
                    .hide(firstFragment)
                    .show(mainActivity.statSignsFragment!!)
                    .commitAllowingStateLoss()
            }
            // Records the signs fragment as mainActivity.firstFragment.
            mainActivity.firstFragment = mainActivity.statSignsFragment
            mainActivity.blockNavigationItemSelected = true

            //set view
            mainActivity.binding?.let { binding ->
                binding.botNav.selectedItemId = R.id.bot_nav_stats
                binding.navView.setCheckedItem(R.id.draw_nav_stats)
                binding.toolBar.titleToolbar.text =
                    mainActivity.resources.getString(R.string.title_statistics)
                binding.toolBar.imageViewLink.setBackgroundResource(R.drawable.ic_rectagle_100dp)
                binding.toolBar.imageViewMenu.setImageResource(R.drawable.ic_menu_sign_40dp)
                binding.botNav.visibility = View.VISIBLE

            }
            mainActivity.blockNavigationItemSelected = false
            // Throws NullPointerException if the activity has no action bar set.
            mainActivity.supportActionBar!!.show()
        }

    }

    /**
     * Target for every type code that showStats does not match. It runs the same find-or-create
     * and swap flow for StatTrainingFragment.
     */
    internal fun showStatTraining(firstFragmentB: Fragment?) {
        var firstFragment = firstFragmentB

        val manager = mainActivity.showFragmentsExt1.mainActivity.supportFragmentManager
        val className = StatTrainingFragment::class.java.canonicalName
        //class name defines as a tag.. search fragment into Support Fragment Manager by tag
        var statTrainingFragment = manager.findFragmentByTag(className)
        //true if the fragment is already defined
        val isCurrentFragmentShowing = statTrainingFragment is StatTrainingFragment
        // Creates and adds a StatTrainingFragment only if none is found under its tag.
        if (!isCurrentFragmentShowing) {
            if (statTrainingFragment != null && isCurrentFragmentShowing) {
                statTrainingFragment = null //if fragment not null and is showing
            } else {
                statTrainingFragment =
                    StatTrainingFragment::class.java.getConstructor().newInstance() //instantiate a new fragment

                val tr = manager.beginTransaction()
                val name = className

                // Hidden on add; the hide/show below, queued after this commit on the same
                // manager, makes it visible.
                tr.add(R.id.container, statTrainingFragment, name)
                    .hide(statTrainingFragment)
                    .commit()
            }
        }

        // Stored on the activity so the comparison and the show call below use this instance.
        mainActivity.statTrainingFragment = statTrainingFragment as StatTrainingFragment?

        if (firstFragment != mainActivity.statTrainingFragment) {
            // A null current fragment is replaced by the training fragment, which the transaction
            // then leaves shown.
            if (firstFragment == null) firstFragment =
                mainActivity.statTrainingFragment  //if fragment == null show new ticket fragment
            if (firstFragment != null && mainActivity.statTrainingFragment != null) {
                mainActivity.supportFragmentManager.beginTransaction()
                    .hide(firstFragment)
                    .show(mainActivity.statTrainingFragment!!)
                    .commitAllowingStateLoss()
            }
            // The training fragment becomes mainActivity.firstFragment.
            mainActivity.firstFragment = mainActivity.statTrainingFragment
            mainActivity.blockNavigationItemSelected = true

            //set view
            mainActivity.binding?.let { binding ->
                binding.botNav.selectedItemId = R.id.bot_nav_stats
                binding.navView.setCheckedItem(R.id.draw_nav_stats)
                binding.toolBar.titleToolbar.text =
                    mainActivity.resources.getString(R.string.title_statistics)
                binding.toolBar.imageViewLink.setBackgroundResource(R.drawable.ic_rectagle_100dp)
                binding.toolBar.imageViewMenu.setImageResource(R.drawable.ic_menu_sign_40dp)
                binding.botNav.visibility = View.VISIBLE

            }
            mainActivity.blockNavigationItemSelected = false
            // Throws NullPointerException if the activity has no action bar set.
            mainActivity.supportActionBar!!.show()
        }

    }


}
