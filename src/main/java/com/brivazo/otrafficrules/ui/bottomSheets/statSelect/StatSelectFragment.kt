/*
 * Bottom-sheet content with six statistic buttons. A click closes the sheet and asks the main
 * activity to open one statistic, both through broadcasts. The layout is inflated in onCreateView
 * and listeners are set in onViewCreated. The binding is dropped in onDestroyView so the fragment
 * keeps no views after they are gone.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.statSelect

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivazo.otrafficrules.databinding.StatSelectBinding

class StatSelectFragment : Fragment(), View.OnClickListener {

    private var _binding: StatSelectBinding? = null
    /**
     * Nullable access lets code running after onDestroyView skip its work instead of failing.
     */
    private val binding: StatSelectBinding? get() = _binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = StatSelectBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initView() {
        // The root view gets this listener too, so a tap outside the buttons also reaches onClick.
        view?.setOnClickListener(this)
        binding?.apply {
            buttonExams.setOnClickListener(this@StatSelectFragment)
            buttonTests.setOnClickListener(this@StatSelectFragment)
            buttonSigns.setOnClickListener(this@StatSelectFragment)
            buttonTraining.setOnClickListener(this@StatSelectFragment)
            buttonTestsSigns.setOnClickListener(this@StatSelectFragment)
            buttonExamsSigns.setOnClickListener(this@StatSelectFragment)
        }
    }

    private fun collapseBottomSheet() {
        // The action string and extra key must match what the receiver controlling the bottom
        // sheet filters for.
        val intent = Intent("COMMAND_BOTTOMSHEET")
        intent.putExtra("ACTION_BOTTOMSHEET", 4)
        context?.sendBroadcast(intent)
    }

    private fun showStat(actionType: Int) {
        val intent = Intent("Comand_MainActivity")
        intent.putExtra("ACTION_SHOW_STAT", actionType)
        context?.sendBroadcast(intent)
    }

    override fun onClick(v: View?) {
        // The collapse broadcast always goes out before the stat request. buttonTraining and the
        // root view match no branch and fall to else, which sends 4.
        v?.let {
            collapseBottomSheet()
            binding?.apply {
                // Stat type codes understood by the main activity's receiver
                when (v.id) {
                    buttonTests.id -> showStat(1)
                    buttonExams.id -> showStat(2)
                    buttonSigns.id -> showStat(3)
                    buttonTestsSigns.id -> showStat(5)
                    buttonExamsSigns.id -> showStat(6)
                    else -> showStat(4)
                }
            }
        }
    }
}
