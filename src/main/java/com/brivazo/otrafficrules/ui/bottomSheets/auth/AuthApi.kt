/*
 * Retrofit calls that POST a LoginBody to auth.php, where the type query selects password or token
 * login; both return AuthResponse.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.auth

import com.brivazo.otrafficrules.retrofit.LoginBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {
    @POST("auth.php?type=auth")
    fun authWithPass(@Body body: LoginBody): Call<AuthResponse>

    @POST("auth.php?type=token")
    fun authWithToken(@Body body: LoginBody): Call<AuthResponse>
}
