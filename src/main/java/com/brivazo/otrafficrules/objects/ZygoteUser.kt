package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

/**
 * Registration form sent to the server, which creates the user from it.
 */
data class ZygoteUser(
    @SerializedName("name") val name: String,
    @SerializedName("login") val login: String,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String
)
