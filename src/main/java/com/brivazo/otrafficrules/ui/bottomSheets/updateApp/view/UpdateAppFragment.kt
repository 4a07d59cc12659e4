/*
 * Bottom-sheet content that offers to update the app now or later. Any click collapses the sheet
 * by broadcast. The "now" button also opens the app's market page and records putUpdating = true,
 * both in ConfigurationApp and in its preferences. The binding lives from onCreateView to
 * onDestroyView, and onClick does nothing once it is null.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.updateApp.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivazo.otrafficrules.databinding.UpdateAppBinding
import com.brivazo.otrafficrules.ui.bottomSheets.rateApp.providers.MarketPageProvider
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp

class UpdateAppFragment : Fragment(), View.OnClickListener {

    private var _binding: UpdateAppBinding? = null
    private val binding: UpdateAppBinding? get() = _binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = UpdateAppBinding.inflate(inflater, container, false)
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

    private fun initView(){
        // The root view shares this listener. A tap on it matches no branch, so it only collapses
        // the sheet, just like the later button.
        view?.setOnClickListener(this)
        binding?.apply {
            buttonLater.setOnClickListener(this@UpdateAppFragment)
            buttonNow.setOnClickListener(this@UpdateAppFragment)
        }
    }

    private fun collapseBottomSheet() {
        val intent = Intent("COMMAND_BOTTOMSHEET")
        intent.putExtra("ACTION_BOTTOMSHEET", 4)
        context?.sendBroadcast(intent)
    }

    private fun showMarket() {
        // The cast requires an attached fragment. With a null context it throws.
        val page = MarketPageProvider(context as Context)
        page.showPage()
    }

    override fun onClick(v: View?) {
        binding?.apply {
            v?.let {
                collapseBottomSheet()

                when(v.id){
                    buttonNow.id -> {
                        showMarket()
                        ConfigurationApp.apply {
                            // Inside this apply, preferences resolves to ConfigurationApp's own
                            // field. The flag is set in memory first, then written with
                            // Editor.apply, which saves asynchronously.
                            putUpdating = true
                            val editor = preferences.edit()
                            editor.putBoolean("putUpdating", ConfigurationApp.putUpdating)
                            editor.apply()
                        }
                    }
                    // This button needs nothing beyond the collapse already sent above.
                    buttonLater.id -> { }
                }
            }
        }
    }
}
