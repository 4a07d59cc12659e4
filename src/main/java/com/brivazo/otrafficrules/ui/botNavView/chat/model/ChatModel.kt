package com.brivazo.otrafficrules.ui.botNavView.chat.model

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ChatItem
import com.brivazo.otrafficrules.objects.ChatRequestType
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.retrofit.SendMessageBody
import com.brivazo.otrafficrules.ui.botNavView.chat.stuff.ChatApi
import com.brivazo.otrafficrules.ui.botNavView.chat.stuff.ChatInterfaces
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Chat lists and single messages get a body or an empty list. The multipart upload, by contrast,
 * sends non-2xx answers to onFailure as HttpException.
 */
class ChatModel : ChatInterfaces.Model {

    /**
     * type is not sent: the presenter uses it only to merge the page into the list.
     */
    override fun requestSimpleChatList(type: ChatRequestType, startId: Int, countId: Int, onFinishedListener: ChatInterfaces.Model.OnFinishedListener) {
        // startId and countId are passed to the server unchecked.
        RetrofitApi.getInstance().create(ChatApi::class.java)
            .getShownChat(startId, countId)
            .enqueue(chatListCallback(onFinishedListener))
    }

    /**
     * This shares chatListCallback, so a missing body here also arrives as an empty list rather
     * than an error.
     */
    override fun requestLastMessages(countId: Int, onFinishedListener: ChatInterfaces.Model.OnFinishedListener) {
        RetrofitApi.getInstance().create(ChatApi::class.java)
            .getLastMessages(countId)
            .enqueue(chatListCallback(onFinishedListener))
    }

    /**
     * A page with a null body (for example a non-2xx response) is reported as an empty list, so
     * the presenter hides its progress dialog and leaves the chat as it was.
     */
    private fun chatListCallback(onFinishedListener: ChatInterfaces.Model.OnFinishedListener) =
        object : Callback<List<ChatItem>> {
            override fun onResponse(call: Call<List<ChatItem>>, response: Response<List<ChatItem>>) {
                try {
                    onFinishedListener.onFinished(response.body()!!)
                } catch (e: IOException) {
                    e.printStackTrace()
                    onFinishedListener.onFinished(emptyList())
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    onFinishedListener.onFinished(emptyList())
                }
            }

            // HTTP error codes never reach this method; only transport or conversion failures do.
            override fun onFailure(call: Call<List<ChatItem>>, t: Throwable) {
                onFinishedListener.onFailure(t)
            }
        }

    /**
     * The server answers with the latest messages including the new one; no body goes to the
     * no-argument onFinished, which the presenter shows as an error.
     */
    override fun sendMessage(sendMessageBody: SendMessageBody, onFinishedListener: ChatInterfaces.Model.OnFinishedListener) {
        RetrofitApi.getInstance().create(ChatApi::class.java)
            .sendMessageChat(sendMessageBody)
            .enqueue(object : Callback<List<ChatItem>> {
                override fun onResponse(call: Call<List<ChatItem>>, response: Response<List<ChatItem>>) {
                    val chatItems = response.body()
                    // An empty list counts as a body and goes to the list overload, not to the
                    // error path.
                    if (chatItems != null) onFinishedListener.onFinished(chatItems)
                    else onFinishedListener.onFinished()
                }

                override fun onFailure(call: Call<List<ChatItem>>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }
            })
    }

    /**
     * Sends the message as JSON in the "body" part and the file in the "file" part under its shown
     * name (the copy in the cache has another); the upload answers with no body, so success is
     * onFinishedVoid.
     */
    override fun sendFullMessage(sendMessageBody: SendMessageBody, file: File, onFinishedListener: ChatInterfaces.Model.OnFinishedListener) {
        // Gson writes every serialisable field of SendMessageBody, including the file name, into
        // the JSON part.
        val body = Gson().toJson(sendMessageBody).toRequestBody("application/json; charset=utf-8".toMediaType())
        val filePart = MultipartBody.Part.createFormData(
            "file",
            sendMessageBody.file,
            file.asRequestBody("application/octet-stream".toMediaType())
        )
        RetrofitApi.getInstance().create(ChatApi::class.java)
            .sendFullMessage(body, filePart)
            .enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    // Any 2xx status, whatever its body, counts as success.
                    if (response.isSuccessful) onFinishedListener.onFinishedVoid()
                    else onFinishedListener.onFailure(HttpException(response))
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    onFinishedListener.onFailure(t)
                }
            })
    }

    /**
     * Argument "FragmentTag" = 1 makes BaseBottomSheet show the log-in screen.
     */
    fun authWithPass(manager: FragmentManager) {
        val bottomSheetDialog = BaseBottomSheet()
        val arguments = Bundle()
        arguments.putInt("FragmentTag", 1)
        bottomSheetDialog.arguments = arguments
        bottomSheetDialog.show(manager, bottomSheetDialog.tag)
    }
}
