/*
 * Handles the sign-up form inside BaseBottomSheet. registration checks that all four fields are
 * filled and the policy box is ticked, then posts a ZygoteUser to the server. The reply leads to
 * one of three outcomes: a loading error, the server's refusal message, or a log-in through
 * AuthView.logIn with the same login and password. btnLogin switches the sheet back to the log-in
 * screen.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.registration.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.databinding.RegisterMainBinding
import com.brivazo.otrafficrules.objects.AuthResponseType
import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.ZygoteUser
import com.brivazo.otrafficrules.retrofit.ResponseBody
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.stuff.baseMVP.BaseFragmentImpl
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import com.brivazo.otrafficrules.ui.bottomSheets.auth.view.AuthView
import com.brivazo.otrafficrules.ui.bottomSheets.registration.RegistrationApi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sign-up screen of BaseBottomSheet (tag 2). After the server creates the account the new user is
 * logged in with the same login and password.
 */
class RegistrationView : BaseFragmentImpl(), View.OnClickListener {

    private var _binding: RegisterMainBinding? = null
    /**
     * Null after onDestroyView; because every use goes through ?., late clicks do nothing.
     */
    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = RegisterMainBinding.inflate(inflater, container, false)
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
            btnRegist.setOnClickListener(this@RegistrationView)
            btnLogin.setOnClickListener(this@RegistrationView)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnRegist -> registration()
            // as? makes the click do nothing outside a BaseBottomSheet.
            R.id.btnLogin -> (parentFragment as? BaseBottomSheet)?.showAuthFragment()
        }
    }

    private fun registration() {
        binding?.apply {
            val name = nameView.text.toString().trim()
            val login = loginView.text.toString().trim()
            val email = emailView.text.toString().trim()
            // The password is kept untrimmed, as in AuthView, so the exact text typed here is used
            // when logging in afterwards.
            val password = passwordView.text.toString()
            val emptyError = getString(R.string.error_user_field_null)
            nameLayout.error = if (name.isEmpty()) emptyError else null
            loginLayout.error = if (login.isEmpty()) emptyError else null
            emailLayout.error = if (email.isEmpty()) emptyError else null
            passwordLayout.error = if (password.isEmpty()) emptyError else null
            // All four errors are set before this check, so every empty field is marked at once.
            if (name.isEmpty() || login.isEmpty() || email.isEmpty() || password.isEmpty()) return
            // The policy box is checked only after all the fields are filled.
            if (!policyView.cbxIAgree.isChecked) {
                showToast(getString(R.string.error_policy_not_accepted), true)
                return
            }

            // The dialog stays up through the log-in that follows a successful sign-up; logIn's
            // callbacks hide it.
            showProgressDialog()
            RetrofitApi.getInstance()
                .create(RegistrationApi::class.java)
                .singUp(ZygoteUser(name, login, email, password))
                .enqueue(object : Callback<List<ResponseBody>> {
                    override fun onResponse(
                        call: Call<List<ResponseBody>>,
                        response: Response<List<ResponseBody>>
                    ) {
                        // A reply that arrives after the sheet is gone is dropped.
                        if (!isAdded) return
                        // A refused sign-up (e.g. the login is taken) comes back as an Error
                        // answer with the server's message.
                        val answer = response.body()?.firstOrNull()
                        if (!response.isSuccessful) {
                            hideProgressDialog()
                            showToast(ErrorText.LoadingError, false)
                        } else if (answer != null && answer.type == AuthResponseType.Error.name) {
                            // type is compared as a string to the name of AuthResponseType.Error.
                            hideProgressDialog()
                            showToast(answer.message, true)
                        } else {
                            // Reached on a 2xx reply whose first answer is missing or is not an
                            // Error. For example, a body of [] still leads to a log-in.
                            AuthView.logIn(this@RegistrationView, login, password)
                        }
                    }

                    override fun onFailure(call: Call<List<ResponseBody>>, t: Throwable) {
                        if (!isAdded) return
                        // Network errors and bodies that cannot be converted end here with the
                        // general loading error.
                        hideProgressDialog()
                        showToast(ErrorText.LoadingError, false)
                    }
                })
        }
    }

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {}
}
