package com.brivazo.otrafficrules.stuff.baseMVP

import android.os.Bundle

import com.brivazo.otrafficrules.objects.ErrorText

interface BaseView {

    /**
     * Requests a progress indicator; an implementation may delay or skip showing it.
     */
    fun showProgressDialog()

    /**
     * Also cancels a still pending delayed show.
     */
    fun hideProgressDialog()

    /**
     * Shows toast message:
     *
     * @param text error type
     * @param isLong time message is shown
     */
    fun showToast(text: ErrorText, isLong: Boolean = false)

    /**
     * Shows toast message:
     *
     * @param text message text
     * @param isLong time message is shown
     */

    fun showToast(text: String, isLong: Boolean = false)


    /**
     * Handles restoring the state of fragment UI.
     *
     * @param savedInstanceState the saved state of the fragment
     */
    fun onRestoreInstanceStateI(savedInstanceState: Bundle)
}
