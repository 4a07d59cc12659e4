/*
 * This base works like RoundedBottomSheetDialog and adds a second showToast that turns an
 * ErrorText value into a message. Both toast overloads share one toast field. Each call cancels
 * the toast still showing, then builds and shows a new one from the application context. A saved
 * Bundle goes to onRestoreInstanceStateI only when it is non-null. Destroyed instances are handed
 * to LeakCanary.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.roundedBottomSheets

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView
import leakcanary.LeakSentry

abstract class RoundedBottomSheetDialogFragment : BottomSheetDialogFragment(), BaseView {

    /**
     * Both overloads use this field, so a plain text toast and an error toast also replace each
     * other.
     */
    private var toast: Toast? = null

    abstract fun initView(view: View)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null)
            onRestoreInstanceStateI(savedInstanceState)
    }

    override fun showToast(text: String, isLong: Boolean) {
        if (toast != null)
            toast!!.cancel()
        if (isLong) {
            toast = Toast.makeText(
                requireActivity().applicationContext,
                text,
                Toast.LENGTH_LONG
            )
            toast!!.show()
        } else {
            toast = Toast.makeText(
                requireActivity().applicationContext,
                text,
                Toast.LENGTH_SHORT
            )
            toast!!.show()
        }
    }

    /**
     * The when has no else branch, so it must cover every ErrorText value. Adding a value means
     * adding a branch here, or the code stops compiling.
     */
    override fun showToast(text: ErrorText, isLong: Boolean) {
        val messageText = when (text) {
            ErrorText.UnhandledError -> resources.getString(R.string.error_unhandled_error)
            ErrorText.UserIsNullError -> resources.getString(R.string.error_user_is_null)
            ErrorText.UserFieldIsNull -> resources.getString(R.string.error_user_field_null)
            ErrorText.FileNotFoundError -> resources.getString(R.string.error_file_not_found)
            ErrorText.CompressError -> resources.getString(R.string.error_compress_image)
            ErrorText.InvalidViewTypeError -> resources.getString(R.string.error_invalid_viewType)
            // This is the only message written as a literal rather than read from string
            // resources, so it does not follow the device language.
            ErrorText.CardError -> "Card Error"
            ErrorText.LoadingError -> resources.getString(R.string.error_loading_data)
        }
        if (toast != null)
            toast!!.cancel()
        // Each apply block shows the toast and then returns it. That way the field always ends up
        // holding the toast that is on screen.
        toast = if (isLong) {
            Toast.makeText(
                requireActivity().applicationContext,
                messageText,
                Toast.LENGTH_LONG
            ).apply {
                show()
            }
        } else
            Toast.makeText(
                requireActivity().applicationContext,
                messageText,
                Toast.LENGTH_SHORT
            ).apply {
                show()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        LeakSentry.refWatcher.watch(this)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
