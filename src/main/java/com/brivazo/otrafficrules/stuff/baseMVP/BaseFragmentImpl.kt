/*
 * Gives fragments a shared implementation of the BaseView contract: a delayed, non-cancelable
 * progress dialog, one replaceable toast, keyboard hiding and a hook for restoring saved state.
 * showProgressDialog sets a flag and starts a coroutine that posts to a LiveData after five
 * seconds. The observer that initView registers shows the dialog only if hideProgressDialog has
 * not cleared the flag in the meantime. The dialog is built in onViewCreated, and subclasses must
 * call initView, or a delayed show never appears.
 */
package com.brivazo.otrafficrules.stuff.baseMVP

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import cn.pedant.SweetAlert.SweetAlertDialog

import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.objects.ErrorText

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import leakcanary.LeakSentry

abstract class BaseFragmentImpl : Fragment(), BaseView {

    /**
     * Keeps the last toast so each new one cancels the previous before showing.
     */
    private var toast: Toast? = null

    // progress dialog
    var mProgressDialog: SweetAlertDialog? = null

    // variable to indicate that we should show progress dialog
    var delayShowProgressDialog = false

    // variable to check if progress dialog are delaying for preLaunch
    var preLaunchProgressDialog = false

    // flag used for delayed progress dialog showing
    var mutableShowProgressDialog = MutableLiveData<Boolean>()

    /**
     * Needs an attached context, so it runs from onViewCreated rather than at construction.
     */
    private fun setLoadingDialogType() {
        mProgressDialog = SweetAlertDialog(requireContext())
        mProgressDialog!!.changeAlertType(SweetAlertDialog.PROGRESS_TYPE)
        mProgressDialog!!.setCancelable(false)
        mProgressDialog!!.showCancelButton(false)
        mProgressDialog!!.setTitleText(getString(R.string.please_wait))
    }

    override fun showProgressDialog() {
        delayShowProgressDialog = true
        // Skips starting a timer while one is pending or the dialog is visible. For example, calls
        // at 0s and 2s produce a single post at 5s.
        if (!preLaunchProgressDialog && mProgressDialog?.isShowing != true)
            GlobalScope.launch(Dispatchers.IO) {
                preLaunchProgressDialog = true
                delay(5000L)
                // postValue is used because this runs on an IO thread; the observer still receives
                // the value on the main thread.
                mutableShowProgressDialog.postValue(true)
                preLaunchProgressDialog = false
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLoadingDialogType()
        // The restore hook runs only when there is saved state, so it never gets a null Bundle.
        savedInstanceState?.let { onRestoreInstanceStateI(it) }
    }

    open fun initView(view: View) {
        mutableShowProgressDialog.observe(viewLifecycleOwner, {
            // Re-checking the flag lets a hide cancel a pending show. For example, show at 0s and
            // hide at 3s leaves the flag false at 5s, so nothing appears.
            if (delayShowProgressDialog) {
                if (mProgressDialog?.isShowing != true) {
                    mProgressDialog?.show()
                }
            }
        })
    }

    open fun hideKeyboard() {
        val inputManager = requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // requireView means this works only while the fragment has a view.
        inputManager.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    override fun hideProgressDialog() {
        // Clearing the flag also stops any delayed show that is still pending.
        delayShowProgressDialog = false
        if (mProgressDialog?.isShowing == true) {
            mProgressDialog!!.dismiss()
        }
    }

    override fun showToast(text: String, isLong: Boolean) {
        toast?.cancel()
        if (isLong) {
            toast = Toast.makeText(requireContext(), text, Toast.LENGTH_LONG)
            toast!!.show()
        } else {
            toast = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT)
            toast!!.show()
        }
    }

    override fun showToast(text: ErrorText, isLong: Boolean) {
        try {
            // CardError uses a fixed literal, while every other case reads a string resource.
            val errorMsg = when (text) {
                ErrorText.InvalidViewTypeError -> resources.getString(R.string.error_invalid_viewType)
                ErrorText.LoadingError -> resources.getString(R.string.error_loading_data)
                ErrorText.UserIsNullError -> resources.getString(R.string.error_user_is_null)
                ErrorText.FileNotFoundError -> resources.getString(R.string.error_file_not_found)
                ErrorText.CompressError -> resources.getString(R.string.error_compress_image)
                ErrorText.CardError -> "Card Error"
                ErrorText.UnhandledError -> resources.getString(R.string.error_unhandled_error)
                ErrorText.UserFieldIsNull -> resources.getString(R.string.error_user_field_null)
            }
            toast?.cancel()

            if (isLong) {
                toast = Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_LONG)
                toast!!.show()
            } else {
                toast = Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_SHORT)
                toast!!.show()
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands the destroyed fragment to LeakCanary's watcher so it is reported if it stays
        // reachable.
        LeakSentry.refWatcher.watch(this)
    }
}
