/*
 * Declares the Retrofit endpoints the chat model calls: posting text, uploading a message with a
 * file as multipart, and fetching a range or the latest batch of messages.
 */
package com.brivazo.otrafficrules.ui.botNavView.chat.stuff

import com.brivazo.otrafficrules.objects.ChatItem
import com.brivazo.otrafficrules.retrofit.SendMessageBody

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ChatApi {

    @POST("chat.php?type=saveMessage")
    fun sendMessageChat(
        @Body sendMessageBody: SendMessageBody
    ): Call<List<ChatItem>>

    /**
     * The message body travels as a separate part named body, next to the file part, and the reply
     * has no body.
     */
    @Multipart
    @POST("uploadChatImage.php")
    fun sendFullMessage(
        @Part("body") sendMessageBody: RequestBody,
        @Part file: MultipartBody.Part
    ): Call<Void>


    /**
     * The path already fixes return=getMessages; Retrofit appends startId and countId to that
     * query string.
     */
    @GET("chat.php?return=getMessages")
    fun getShownChat(
        @Query("startId") startId: Int,
        @Query("countId") countId: Int
    ):
            Call<List<ChatItem>>

    @GET("chat.php?return=getLastMessages")
    fun getLastMessages(
        @Query("countId") countId: Int
    ):
            Call<List<ChatItem>>
}
