/*
 * Drives the chat screen: it holds the signed-in user and a pending attachment, turns view actions
 * into model calls, and routes each model callback back to the view. Each request shows the view's
 * progress dialog before calling the model, and most listener branches hide it again. Sending
 * needs a user set through changeI first, and sending with an attachment also needs file and
 * fileName set. After an attachment upload succeeds, the view is asked to fetch the latest
 * messages itself, since that reply carries no items.
 */
package com.brivazo.otrafficrules.ui.botNavView.chat.presenter

import androidx.fragment.app.FragmentManager

import com.brivazo.otrafficrules.objects.ChatItem
import com.brivazo.otrafficrules.objects.ChatRequestType
import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.retrofit.SendMessageBody
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.chat.model.ChatModel
import com.brivazo.otrafficrules.ui.botNavView.chat.stuff.ChatInterfaces

import java.io.File

class ChatPresenter (val model: ChatModel):
    BasePresenterImpl<ChatInterfaces.View>(),
    ChatInterfaces.Presenter {

    /**
     * Set by changeI and cleared by removeI; sendMessage and sendFullMessage do nothing while it
     * is null, and take the sender's id and name from it.
     */
    var user: User? = null
    private var isUserAuth = false
    private var userId = -1
    /**
     * Attachment for sendFullMessage; this and fileName must both be non-null or that call does
     * nothing.
     */
    var file : File? = null
    var fileName : String? = null

    /**
     * Hands sign-in to the model along with the fragment manager; the user is recorded in this
     * presenter only through changeI.
     */
    fun auth(manager: FragmentManager) {
        model.authWithPass(manager)
    }

    /**
     * Records the signed-in user, and userId keeps a copy of the id apart from user.
     */
    fun changeI(user: User){
        this.user = user
        isUserAuth = true
        userId = user.id
    }

    /**
     * Once user is null, later sends are skipped without notice until changeI runs again.
     */
    fun removeI(){
        user = null
        isUserAuth = false
    }

    override fun viewIsReady() {

    }

    /**
     * Skips the call when no user is set or the text is empty, without telling the view. The
     * body's last two fields are empty strings here, while sendFullMessage puts the file name in
     * the fourth.
     */
    override fun sendMessage(message: String) {
        if (user!=null) {
            if (message.isNotEmpty()){
                mView?.showProgressDialog()

                model.sendMessage(
                    SendMessageBody(message, user!!.id, user!!.name, "", ""),
                    object : ChatInterfaces.Model.OnFinishedListener {
                        override fun onFinished() {
                            mView?.hideProgressDialog()
                            mView?.showToast("UnhandledError", false)
                        }

                        // A text send is answered with chat items, which are appended to the chat.
                        override fun onFinished(chatItemArrayList: List<ChatItem>) {
                            mView?.hideProgressDialog()
                            mView?.addMessageToChat(chatItemArrayList)
                        }

                        override fun onFinishedVoid() {
                            mView?.hideProgressDialog()
                        }

                        override fun onFailure(t: Throwable) {
                            mView?.hideProgressDialog()
                            mView?.showToast(t.localizedMessage?: "UnhandledError", false)
                        }
                    })
            }
        }
    }

    /**
     * Does nothing when no view is attached. The type only picks which view method gets the items:
     * Start goes to setDataToRecyclerView, while New, Previous and Next each go to their own add
     * method. An empty result leaves the list alone but still hides the dialog.
     */
    override fun requestDataFromServer(type: ChatRequestType, startId: Int, countId: Int) {
        // The view is captured once, so the callbacks keep using this reference even if mView
        // changes before the reply arrives.
        mView?.let { vieww ->
            vieww.showProgressDialog()
            model.requestSimpleChatList(type, startId, countId, object : ChatInterfaces.Model.OnFinishedListener{
                override fun onFinished() {
                }

                override fun onFinished(chatItemArrayList: List<ChatItem>) {
                    if (chatItemArrayList.isNotEmpty()) {
                        when (type) {
                            ChatRequestType.New -> vieww.addNewDataToRecyclerView(chatItemArrayList)
                            ChatRequestType.Previous -> vieww.addPreviousDataToRecyclerView(chatItemArrayList)
                            ChatRequestType.Next -> vieww.addNextDataToRecyclerView(chatItemArrayList)
                            ChatRequestType.Start -> vieww.setDataToRecyclerView(chatItemArrayList)
                        }
                    }
                    vieww.hideProgressDialog()
                }

                override fun onFinishedVoid() {
                    vieww.hideProgressDialog()
                }

                override fun onFailure(t: Throwable) {
                    // Shows the fixed ErrorText.LoadingError rather than the throwable's message.
                    vieww.showToast(ErrorText.LoadingError, false)
                    vieww.hideProgressDialog()
                }

            })
        }
    }

    /**
     * Passes countId through to the model and gives a non-empty result to
     * setLastDataToRecyclerView; an empty list only hides the dialog.
     */
    override fun requestLastDataFromServer(countId: Int) {
        mView?.let { vieww ->
            vieww.showProgressDialog()
            model.requestLastMessages(countId, object : ChatInterfaces.Model.OnFinishedListener {
                override fun onFinished() {

                }

                override fun onFinished(chatItemArrayList: List<ChatItem>) {
                    if (chatItemArrayList.isNotEmpty()) {
                        vieww.setLastDataToRecyclerView(chatItemArrayList)
                    }
                    vieww.hideProgressDialog()
                }

                override fun onFinishedVoid() {

                }

                override fun onFailure(t: Throwable) {
                    vieww.showToast(ErrorText.LoadingError, false)
                    vieww.hideProgressDialog()
                }

            })
        }
    }


    /**
     * Nothing happens unless file, fileName and user are all set; fileName goes into the body's
     * fourth field, beside the file itself.
     */
    override fun sendFullMessage(message: String) {
        if (file!=null && user!=null && fileName!=null) {
            mView?.showProgressDialog()
            model.sendFullMessage(SendMessageBody(message, user!!.id, user!!.name, fileName!!, ""), file!!, object : ChatInterfaces.Model.OnFinishedListener{
                override fun onFinished() {
                    mView?.hideProgressDialog()
                    mView?.showToast(ErrorText.UnhandledError, false)
                }

                // For an upload, a list reply is shown as an error; only onFinishedVoid counts as
                // success.
                override fun onFinished(chatItemArrayList: List<ChatItem>) {
                    mView?.hideProgressDialog()
                    mView?.showToast(ErrorText.UnhandledError, false)
                }

                // Success brings no items, so the view is told to reload the latest messages.
                override fun onFinishedVoid() {
                    mView?.hideProgressDialog()
                    mView?.getLastMessages()
                }

                override fun onFailure(t: Throwable) {
                    mView?.hideProgressDialog()
                    mView?.showToast(t.localizedMessage?: "UnhandledError", false)
                }

            })

        }
    }
}
