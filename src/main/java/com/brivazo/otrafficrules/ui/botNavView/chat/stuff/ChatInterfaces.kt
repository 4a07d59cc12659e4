/*
 * Defines the three roles of the chat screen: the presenter turns user actions into model
 * requests, the model reports each result through OnFinishedListener, and the presenter hands
 * results to the view's list methods. The listener adds callbacks for a reply with items and for
 * one with no data, beside onFinished() and onFailure from the base listener.
 */
package com.brivazo.otrafficrules.ui.botNavView.chat.stuff

import com.brivazo.otrafficrules.objects.ChatItem
import com.brivazo.otrafficrules.objects.ChatRequestType
import com.brivazo.otrafficrules.retrofit.SendMessageBody
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

import java.io.File

interface ChatInterfaces {

    interface View: BaseView{
        fun setDataToRecyclerView(chatItems: List<ChatItem>)
        fun addPreviousDataToRecyclerView(chatItems: List<ChatItem>)
        fun addNextDataToRecyclerView(chatItems: List<ChatItem>)
        fun addNewDataToRecyclerView(chatItems: List<ChatItem>)
        fun setLastDataToRecyclerView(chatItems: List<ChatItem>)
        fun addMessageToChat(chatItems: List<ChatItem>)
        fun showEmptyView()
        fun hideEmptyView()
        /**
         * Called by the presenter after an attachment upload succeeds, so the view can reload the
         * latest messages.
         */
        fun getLastMessages()
    }

    interface Model: BaseModel{
        interface OnFinishedListener : BaseModel.OnFinishedListener {
            fun onFinished(chatItemArrayList: List<ChatItem>)
            /**
             * The presenter treats this as the success case for sendFullMessage, whose endpoint
             * returns no body.
             */
            fun onFinishedVoid()
        }
        fun requestSimpleChatList(type: ChatRequestType, startId: Int, countId: Int, onFinishedListener: OnFinishedListener)
        fun requestLastMessages(countId: Int, onFinishedListener: OnFinishedListener)
        fun sendMessage(sendMessageBody: SendMessageBody, onFinishedListener: OnFinishedListener)
        /**
         * The file goes beside the body, while the presenter puts its name inside the body.
         */
        fun sendFullMessage(sendMessageBody: SendMessageBody, file: File, onFinishedListener: OnFinishedListener)
    }

    interface Presenter: BasePresenter<View>{
        fun requestDataFromServer(type: ChatRequestType, startId: Int, countId: Int)
        fun sendMessage(message: String)
        fun requestLastDataFromServer(countId: Int)
        fun sendFullMessage(message: String)

    }
}
