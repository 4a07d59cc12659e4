package com.brivazo.otrafficrules.retrofit

import com.google.gson.annotations.SerializedName

/**
 * Chat message sent by the user userId; file is the attachment's name ("" without one), urlFile
 * is set by the server.
 */
data class SendMessageBody(
    @SerializedName("message") val message: String,
    @SerializedName("userId") val userId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("file") val file: String,
    @SerializedName("urlFile") val urlFile: String
)
