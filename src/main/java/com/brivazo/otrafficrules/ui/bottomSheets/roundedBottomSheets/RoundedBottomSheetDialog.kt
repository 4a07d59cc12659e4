/*
 * Base bottom-sheet dialog that gives subclasses a shared dialog theme, BaseView toasts,
 * saved-state forwarding and leak watching. A non-null saved Bundle is passed to
 * onRestoreInstanceStateI once the view exists, and nothing here calls initView.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.roundedBottomSheets

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView
import leakcanary.LeakSentry

abstract class RoundedBottomSheetDialog : BottomSheetDialogFragment(), BaseView {

    /**
     * The last toast shown is kept so the next showToast can cancel it, leaving only one message
     * on screen.
     */
    private var toast: Toast? = null

    abstract fun initView(view: View)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            onRestoreInstanceStateI(savedInstanceState)
        }
    }

    override fun showToast(text: String, isLong: Boolean) {
        toast?.cancel()
        if (isLong) {
            // The application context keeps the toast from holding the activity, but
            // requireActivity still throws if the fragment is not attached.
            toast = Toast.makeText(
                requireActivity().applicationContext,
                text,
                Toast.LENGTH_LONG
            )
            toast?.show()
        } else {
            toast = Toast.makeText(
                requireActivity().applicationContext,
                text,
                Toast.LENGTH_SHORT
            )
            toast?.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fragment is registered after destruction so LeakCanary reports it if it stays
        // reachable.
        LeakSentry.refWatcher.watch(this)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
