/*
 * Shows one of several child screens inside a rounded bottom sheet and sizes the sheet to the
 * display. onCreateView sets a show listener that captures the sheet's BottomSheetBehavior,
 * registers a broadcast receiver and inflates one of two layouts. onViewCreated then calls
 * initView, which puts the chosen child fragment into fragmentContainer and expands or collapses
 * the sheet. Other code in the app can hide the sheet by broadcasting COMMAND_BOTTOMSHEET with the
 * Int extra ACTION_BOTTOMSHEET set to 4, and onDestroy unregisters that receiver.
 */
package com.brivazo.otrafficrules.ui.bottomSheets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.objects.Category
import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.stuff.recyclerView.CustomClickListener
import com.brivazo.otrafficrules.ui.bottomSheets.auth.view.AuthView
import com.brivazo.otrafficrules.ui.bottomSheets.countries.view.CountriesFragment
import com.brivazo.otrafficrules.ui.bottomSheets.navigateMenu.NavigateMenuFragment
import com.brivazo.otrafficrules.ui.bottomSheets.purchases.PurchasesFragment
import com.brivazo.otrafficrules.ui.bottomSheets.rateApp.view.RateAppFragment
import com.brivazo.otrafficrules.ui.bottomSheets.registration.view.RegistrationView
import com.brivazo.otrafficrules.ui.bottomSheets.roundedBottomSheets.RoundedBottomSheetDialogFragment
import com.brivazo.otrafficrules.ui.bottomSheets.statSelect.StatSelectFragment
import com.brivazo.otrafficrules.ui.bottomSheets.updateApp.view.UpdateAppFragment
import com.brivazo.otrafficrules.ui.bottomSheets.updateUser.view.UpdateUserView

/**
 * Hosts one of several screens in a rounded bottom sheet, picked by the Int stored under
 * FragmentTag in arguments. The secondary constructors keep their values only in fields, so they
 * are lost if the system recreates the fragment through the no-arg constructor; the screens that
 * need them then close the sheet.
 */
class BaseBottomSheet() : RoundedBottomSheetDialogFragment() {
    /**
     * FragmentTag is the arguments key for the screen id, COMMAND_BOTTOMSHEET is the broadcast
     * action the receiver filters on, and ACTION_BOTTOMSHEET is the Int extra it reads.
     */
    companion object {
        const val FragmentTag = "FragmentTag"
        const val COMMAND_BOTTOMSHEET = "COMMAND_BOTTOMSHEET"
        const val ACTION_BOTTOMSHEET = "ACTION_BOTTOMSHEET"

        // screens
        const val Authorization = 1
        /**
         * No screen uses 4. Any id not listed here, other than -1, matches no branch in initView,
         * so no child fragment is added.
         */
        const val Registration = 2
        const val UpdateUser = 3
        const val ChoosingCountryView = 5
        const val SelectStats = 6
        const val NavigateMenu = 7
        const val RateApp = 8
        const val UpdateApp = 9
        const val PurchasesView = 10
    }

    /**
     * Stays null until the dialog's show listener runs, so expand and collaps do nothing before
     * then.
     */
    private var botSheetBehavior: BottomSheetBehavior<View>? = null
    private lateinit var categoriesArrayList: ArrayList<Category>

    /**
     * Passed to NavigateMenuFragment. It stays false unless the second constructor set it.
     */
    private var inFavourites = false
    private lateinit var customClickListener: CustomClickListener

    private lateinit var bottomSheetReceiver: BroadcastReceiver


    /**
     * Supplies the list shown by the ChoosingCountryView screen.
     */
    constructor(categoriesArrayListA: ArrayList<Category>) : this() {
        this.categoriesArrayList = categoriesArrayListA
    }

    /**
     * Supplies the listener and favourites flag that only the NavigateMenu screen uses.
     */
    constructor(
        customClickListenerA: CustomClickListener,
        infavourites: Boolean,
    ) : this() {
        this.customClickListener = customClickListenerA
        this.inFavourites  = infavourites
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The listener runs once the dialog is shown, when design_bottom_sheet exists. The cast
        // and the !! throw if the dialog is not a BottomSheetDialog holding that view.
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            botSheetBehavior = BottomSheetBehavior.from(bottomSheet)

            if (botSheetBehavior != null) {
                // Peek height is 80% of the display height. For example, a 2000 px display gives
                // 1600, and with no activity the fallback of 400 gives 320.
                val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                val sc_height = windowManager?.defaultDisplay?.height ?: 400
                val height = (sc_height * 0.80).toInt()
                botSheetBehavior!!.peekHeight = height
            }
        }
        // Registered on every onCreateView; a recreated view unregisters the earlier receiver
        // first, and onDestroy unregisters the last.
        onBottomSheetReceiverCommands()

        // This is -1 when the key is absent and null when there are no arguments. Both choose the
        // default layout.
        val fragmentTag = arguments?.getInt(FragmentTag, -1)

        // Only the NavigateMenu screen gets the colour variant of the container layout.
        val layoutId = if (fragmentTag == NavigateMenu) {
            R.layout.base_bottom_sheet_color
        } else {
            R.layout.base_bottom_sheet
        }

        return inflater.inflate(layoutId, container, false)
    }

    private fun onBottomSheetReceiverCommands() {
        if (::bottomSheetReceiver.isInitialized) context?.unregisterReceiver(bottomSheetReceiver)
        bottomSheetReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    // Only action 4 hides the sheet. A missing extra reads as 0 and is ignored,
                    // like any other value.
                    if (intent.action != null && intent.action == COMMAND_BOTTOMSHEET) {
                        if (intent.getIntExtra(ACTION_BOTTOMSHEET, 0) == 4) {
                            // If the show listener has not run yet, the !! throws here, and the
                            // catch below prints the exception instead of rethrowing it.
                            botSheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Registered as not exported, so only this app's broadcasts that carry this action reach
        // onReceive.
        ContextCompat.registerReceiver(
            requireContext(),
            bottomSheetReceiver,
            IntentFilter(COMMAND_BOTTOMSHEET),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun initView(view: View) {
        val fragmentTag = arguments?.getInt(FragmentTag, -1)

        // Null arguments give null here, which matches no branch, so unlike -1 no toast is shown.
        when (fragmentTag) {
            -1 -> showToast(ErrorText.InvalidViewTypeError, false)
            Authorization -> showAuthFragment()
            Registration -> showRegistrationFragment()
            UpdateUser -> showUpdateUserFragment()
            ChoosingCountryView -> showChoosingCountryFragment()
            SelectStats -> showSelectStatsFragment()
            NavigateMenu -> showNavigateMenuFragment()
            RateApp -> showRateAppFragment()
            UpdateApp -> showUpdateAppFragment()
            PurchasesView -> showPurchasesFragment()
        }
    }

    /**
     * Nothing is restored from saved state, because the screen is chosen again from arguments on
     * each initView.
     */
    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
    }

    fun showAuthFragment() {
        val authFragment = AuthView()
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, authFragment).commit()
        expand()
    }

    fun showRegistrationFragment() {
        val regFragment = RegistrationView()
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, regFragment).commit()
        expand()
    }

    private fun showUpdateUserFragment() {
        val updateFragment = UpdateUserView()
        // The child gets the sheet's own arguments Bundle, FragmentTag included.
        updateFragment.arguments = arguments
        childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, updateFragment)
            .commit()
        expand()
    }

    private fun showChoosingCountryFragment() {
        // A sheet recreated by the system has lost its categories, so it closes.
        if (!::categoriesArrayList.isInitialized) return dismiss()
        val newCountriesFragment = CountriesFragment.newInstance(categoriesArrayList)
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, newCountriesFragment).commit()
        expand()
    }

    private fun showPurchasesFragment() {
        val purchasesFragment = PurchasesFragment()
        childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, purchasesFragment)
            .commit()
        expand()
    }

    private fun showRateAppFragment() {
        val rateAppFragment = RateAppFragment()
        childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, rateAppFragment)
            .commit()
        expand()
    }

    private fun showUpdateAppFragment() {
        val updateAppFragment = UpdateAppFragment()
        childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, updateAppFragment)
            .commit()
        expand()
    }

    private fun showSelectStatsFragment() {
        val optionsFragment = StatSelectFragment()
        childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, optionsFragment)
            .commit()
        expand()
    }

    private fun showNavigateMenuFragment() {
        // A sheet recreated by the system has lost its listener, so it closes.
        if (!::customClickListener.isInitialized) return dismiss()
        // The menu collapses to the peek height set in the show listener instead of expanding.
        val bottomOptionsFragment = NavigateMenuFragment.newInstance(customClickListener, inFavourites)
        childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, bottomOptionsFragment)
            .commit()
        collaps()
    }

    private fun collaps() {
        botSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun expand() {
        botSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Left empty, so the sheet shows no progress indicator.
     */
    override fun showProgressDialog() {
    }

    override fun hideProgressDialog() {
    }

    override fun onDestroy() {
        // When the fragment is no longer attached, context is null and the unregister is skipped.
        context?.apply {
            unregisterReceiver(bottomSheetReceiver)
        }
        super.onDestroy()
    }
}
