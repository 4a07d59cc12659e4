/*
 * Gson maps the JSON fields type, user and message onto this object; only user is declared
 * nullable.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.auth

import com.google.gson.annotations.SerializedName
import com.brivazo.otrafficrules.objects.AuthResponseType
import com.brivazo.otrafficrules.objects.User

class AuthResponse(
    @SerializedName("type") val type: AuthResponseType,
    @SerializedName("user") val user: User?,
    @SerializedName("message") val message: String
)
