/*
 * Handles the log-in form inside BaseBottomSheet. A click on btnLogin checks the fields and calls
 * logIn, and a click on btnRegist switches the sheet to sign-up. logIn lives in the companion so
 * RegistrationView can reuse it with its own fragment. It runs AuthModel's request, stores the
 * user on success and closes the sheet by broadcast. Every callback returns early when the
 * fragment is no longer added.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.auth.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.databinding.AuthMainBinding
import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.stuff.application.SubApplication
import com.brivazo.otrafficrules.stuff.baseMVP.BaseFragmentImpl
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import com.brivazo.otrafficrules.ui.bottomSheets.auth.AuthResponse
import com.brivazo.otrafficrules.ui.bottomSheets.auth.model.AuthModel

/**
 * Log-in screen of BaseBottomSheet (tag 1). On success the user goes to UserHelperImpl, which tells
 * every observing screen, and the sheet closes; on refusal the server's message is shown.
 */
class AuthView : BaseFragmentImpl(), View.OnClickListener {

    private var _binding: AuthMainBinding? = null
    /**
     * Null after onDestroyView; because every use goes through ?., late clicks do nothing.
     */
    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = AuthMainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun initView(view: View) {
        super.initView(view)
        binding?.apply {
            btnLogin.setOnClickListener(this@AuthView)
            btnRegist.setOnClickListener(this@AuthView)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnLogin -> login()
            // as? makes the click do nothing when the parent is not a BaseBottomSheet.
            R.id.btnRegist -> (parentFragment as? BaseBottomSheet)?.showRegistrationFragment()
        }
    }

    private fun login() {
        binding?.apply {
            // The login is trimmed, but the password is kept as typed, spaces included.
            val login = loginView.text.toString().trim()
            val password = passwordView.text.toString()
            // Both errors are set before returning, so every empty field is marked at once and a
            // filled field loses any earlier error.
            loginLayout.error = if (login.isEmpty()) getString(R.string.error_user_field_null) else null
            passwordLayout.error = if (password.isEmpty()) getString(R.string.error_user_field_null) else null
            if (login.isEmpty() || password.isEmpty()) return

            // The progress dialog stays up until one of logIn's callbacks hides it.
            showProgressDialog()
            logIn(this@AuthView, login, password)
        }
    }

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {}

    companion object {
        /**
         * Logs in with the sheet's screen showing progress (also after a sign-up, from
         * RegistrationView): the user goes to UserHelperImpl and the sheet closes, or the
         * server's refusal is shown.
         */
        fun logIn(view: BaseFragmentImpl, login: String, password: String) = with(view) {
            AuthModel().authWithPass(login, password, object : AuthModel.OnFinishedListener {
                override fun onFinished(authResponse: AuthResponse) {
                    // The answer can come after the sheet is closed, and requireActivity would
                    // throw on a detached fragment.
                    if (!isAdded) return
                    hideProgressDialog()
                    val user = authResponse.user
                    // The user field alone decides success; the message is read only when the user
                    // is null.
                    if (user != null) {
                        (requireActivity().application as SubApplication).userHelper.user = user
                        collapseBottomSheet(view)
                    } else {
                        showToast(authResponse.message, true)
                    }
                }

                override fun onFinished() {
                    if (!isAdded) return
                    hideProgressDialog()
                    showToast(ErrorText.LoadingError, false)
                }

                override fun onFailure(t: Throwable) {
                    if (!isAdded) return
                    hideProgressDialog()
                    showToast(ErrorText.LoadingError, false)
                }
            })
        }

        private fun collapseBottomSheet(view: BaseFragmentImpl) {
            // BaseBottomSheet hides itself on ACTION_BOTTOMSHEET 4 (STATE_COLLAPSED).
            val sendCommandBottomSheet = Intent(BaseBottomSheet.COMMAND_BOTTOMSHEET)
            sendCommandBottomSheet.putExtra(BaseBottomSheet.ACTION_BOTTOMSHEET,
                                            BottomSheetBehavior.STATE_COLLAPSED)
            // context is null once the fragment is detached; then no broadcast is sent and the
            // sheet stays open.
            view.context?.sendBroadcast(sendCommandBottomSheet)
        }
    }
}
