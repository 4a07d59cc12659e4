/*
 * Fills a bottom sheet that asks the user to rate the app. A click on the root view or on either
 * button first broadcasts a request to collapse the sheet. The "now" button then opens the market
 * page and saves a rating flag in memory and in preferences.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.rateApp.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brivazo.otrafficrules.databinding.RateAppBinding
import com.brivazo.otrafficrules.ui.bottomSheets.rateApp.providers.MarketPageProvider
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp

class RateAppFragment : Fragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through the nullable
     * getter and does nothing once the view is gone.
     */
    private var _binding: RateAppBinding? = null
    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = RateAppBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        // The root view shares this listener, so a tap outside the buttons still collapses the
        // sheet, because its id matches neither branch below.
        view?.setOnClickListener(this)
        binding?.apply {
            buttonNow.setOnClickListener(this@RateAppFragment)
            buttonLater.setOnClickListener(this@RateAppFragment)
        }
    }

    private fun collapseBottomSheet() {
        val sendCommandBottomSheet = Intent("COMMAND_BOTTOMSHEET")
        // The extra carries BottomSheetBehavior's collapsed state constant under the
        // "ACTION_BOTTOMSHEET" key, sent with the "COMMAND_BOTTOMSHEET" action.
        sendCommandBottomSheet.putExtra("ACTION_BOTTOMSHEET",
                                        BottomSheetBehavior.STATE_COLLAPSED)

        context?.sendBroadcast(sendCommandBottomSheet)
    }

    private fun showMarket() {
        // The !! throws if the fragment has no context, for example after it is detached.
        context?.let { MarketPageProvider(it) }!!.showPage()
    }

    override fun onClick(v: View?) {
        binding?.apply {
            if (v != null) {
                collapseBottomSheet()

                when (v.id) {
                    buttonNow.id    -> {
                        showMarket()
                        ConfigurationApp.putRating = true
                        // Writes the same flag under the "putRating" key, so it is kept in
                        // preferences as well as in ConfigurationApp.
                        ConfigurationApp.preferences.edit {
                            putBoolean("putRating", ConfigurationApp.putRating)
                        }
                    }
                    // "Later" does nothing beyond the collapse broadcast above.
                    buttonLater.id  -> {

                    }
                }
            }
        }
    }
}
