package com.brivazo.otrafficrules.retrofit

import com.google.gson.annotations.SerializedName

/**
 * Server answer to a registration: a type code and a message.
 */
data class ResponseBody(
    @SerializedName("type") val type: String = "",
    @SerializedName("message") val message: String = ""
)
