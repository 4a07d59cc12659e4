package com.brivazo.otrafficrules.ui.bottomSheets.auth.model

import com.brivazo.otrafficrules.retrofit.LoginBody
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.ui.bottomSheets.auth.AuthApi
import com.brivazo.otrafficrules.ui.bottomSheets.auth.AuthResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Log-in with login and password, used by AuthView and, after a sign-up, by RegistrationView.
 */
class AuthModel {

    /**
     * This adds the overload with a body. The inherited onFinished() and onFailure cover a missing
     * body and a transport failure.
     */
    interface OnFinishedListener : BaseModel.OnFinishedListener {
        fun onFinished(authResponse: AuthResponse)
    }

    /**
     * Login and password are sent exactly as the caller passes them; any trimming happens in the
     * views.
     */
    fun authWithPass(login: String, password: String, onFinishedListener: OnFinishedListener) {
        RetrofitApi.getInstance()
            .create(AuthApi::class.java)
            .authWithPass(LoginBody(login, password))
            .enqueue(object : Callback<AuthResponse> {
                override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
                    // A refused log-in still carries the server's message in the body; without a
                    // body there is nothing to show but the loading error.
                    val authResponse = response.body()
                    if (authResponse != null) {
                        onFinishedListener.onFinished(authResponse)
                    } else {
                        onFinishedListener.onFinished()
                    }
                }

                // Only transport or conversion failures arrive here; a refused log-in or an HTTP
                // error goes through onResponse.
                override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }
            })
    }
}
