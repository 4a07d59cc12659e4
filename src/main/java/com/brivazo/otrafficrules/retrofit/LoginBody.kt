package com.brivazo.otrafficrules.retrofit

import com.google.gson.annotations.SerializedName

/**
 * Log-in form sent to the server.
 */
data class LoginBody(
    @SerializedName("login") val login: String,
    @SerializedName("password") val password: String
)
