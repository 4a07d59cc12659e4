/*
 * Binds one ChatItem into a RecyclerView chat row: the sender name with its capitalised first
 * letter, how long ago the message was sent, the message text and an optional attachment.
 * Attachments whose file name contains .jpg, .png or .gif are loaded with Glide into the inline
 * image, and other files show a file icon; both kinds show a shortened file name. A tap on any
 * attachment view passes the stored URL, name and chat id to FileDownloads. The isLoadingFile
 * LiveData is shared with the download thread and shows or hides the progress overlay. Every click
 * and long click is then forwarded to CustomRecyclerClickListener with the adapter position.
 */
package com.brivazo.otrafficrules.ui.botNavView.chat.stuff

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.objects.ChatItem
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.botNavView.chat.view.ChatFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

@SuppressLint("SimpleDateFormat")
class ChatViewHolder(itemView: View, private val customRecyclerClickListener: CustomRecyclerClickListener): RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener{
    private val txvName: TextView = itemView.findViewById(R.id.txvName)
    private val txvSymbol: TextView = itemView.findViewById(R.id.txvSymbol)
    private val txvTime: TextView = itemView.findViewById(R.id.txvTime)
    private val txvMessage: TextView = itemView.findViewById(R.id.txvMessage)
    private val txvFile: TextView = itemView.findViewById(R.id.txvFile)
    private val imgMessage: ImageView = itemView.findViewById(R.id.imgMessage)
    private val imgFile: ImageView = itemView.findViewById(R.id.imgFile)
    private val incProgressLoadFile: ConstraintLayout = itemView.findViewById(R.id.incProgressLoadFile)
    /**
     * Handed to FileDownloads and the FileDownloader thread for this chat id; the thread posts
     * true when it starts and false when it ends, and the observer set in bindView turns that into
     * overlay visibility.
     */
    private val isLoadingFile: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * urlFile and nameFile are set only in the attachment branch of bindView, and chatId is the
     * key FileDownloads uses to match a row to a running download.
     */
    private var urlFile: String? = null
    private var nameFile: String? = null
    private var chatId: Int = 0

    /**
     * Taps on the whole row and on the three attachment views all arrive at onClick, while only
     * the row itself gets long clicks.
     */
    init {
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
        txvFile.setOnClickListener(this)
        imgMessage.setOnClickListener(this)
        imgFile.setOnClickListener(this)
    }

    @SuppressLint("SimpleDateFormat")
    fun bindView(position: Int, objectsList: ArrayList<out ItemType>){
        // The cast requires the item at this position to be a ChatItem.
        val chatItem = (objectsList[position] as ChatItem)

        txvName.text = chatItem.name
        // The initial is the first character of the name, uppercased, so "anna" gives "A"; an
        // empty name throws here because the array has no element 0.
        val symbolString = chatItem.name.toCharArray()[0].toString().uppercase(Locale.getDefault())
        txvSymbol.text = symbolString

        val currentTime = Date()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            currentTime.let {
                // A null date is parsed as "", which throws ParseException; the catch below then
                // leaves txvTime with whatever text it had before.
                val dateSend = simpleDateFormat.parse(chatItem.date?:"")
                dateSend?.let { date ->
                    var dateInMinute = ((it.time-date.time- ChatFragment.deltaTimeDB)/ (60*1000)).toInt()
                    // a send time ahead of the local clock is shown as one hour
                    if (dateInMinute<0) dateInMinute = 90
                    // The age is now minus the send time minus ChatFragment.deltaTimeDB, in whole
                    // minutes, and hours are truncated: 45 minutes shows "45" plus the min string,
                    // while 150 minutes gives dateInHour 2 and shows "2" plus the hour string.
                    val dateInHour = dateInMinute/60
                    txvTime.text = if (dateInMinute<60) "$dateInMinute ${ txvTime.context.getString(R.string.min) }" else "$dateInHour ${ txvTime.context.getString(R.string.hour) }"
                }
            }
        }catch (e: ParseException){
            e.printStackTrace()
        }

        chatId = chatItem.id
        // The observer shows the overlay on true; on false it hides it with INVISIBLE, so the
        // overlay keeps its space in the layout.
        isLoadingFile.observeForever {
            incProgressLoadFile.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
        // An attachment is shown only when both the file name and its relative URL are non-empty.
        if (chatItem.file != "" && chatItem.urlFile!=""){
            // The image test checks whether the name contains the text anywhere, so "a.png.txt"
            // also counts as an image.
            val nameImg = chatItem.file.contains(".jpg") || chatItem.file.contains(".png") || chatItem.file.contains(".gif")
            // The full address is the server_url string resource followed by the item's relative
            // urlFile.
            urlFile = "${itemView.context.getString(R.string.server_url)}${chatItem.urlFile}"

            if (nameImg && chatItem.urlFile != ""){
                // Glide shows a thumbnail at one tenth of full size first, and shows the
                // upload-file drawable if the load fails.
                Glide.with(itemView.context)
                   .load(urlFile)
                   .listener(object : RequestListener<Drawable> {
                       override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                           return false
                       }
                       override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                           // On success the image is resized from the row's current width, so a
                           // 400 px row gives 300 px wide by 360 px high; returning false in both
                           // callbacks lets Glide set the image or the error drawable itself.
                           imgMessage.layoutParams.apply {
                               height = (itemView.width * 0.9).toInt()
                               width = (itemView.width * 0.75).toInt()
                               imgMessage.layoutParams = this
                           }
                           return false
                       }
                   })
                   .error(R.drawable.ic_upload_file_64)
                   .thumbnail(0.1f)
                   .into(imgMessage)
            }
            // Only the text after the last '/' is kept, so "docs/report.pdf" becomes "report.pdf".
            nameFile = chatItem.file.substring(chatItem.file.lastIndexOf("/")+1)
            var nameText: String = nameFile as String
            // Names longer than 20 characters keep their first 9 characters, then "...", then the
            // 3 characters before the last dot, then the extension. For example,
            // "very_long_document_name.pdf" has its dot at index 23 and becomes
            // "very_long...ame.pdf". If there is no dot, or the dot comes before index 3, the
            // extension is empty and the last 3 characters are shown instead.
            if (nameText.length>20) {
                val start = 0
                val maskStart = 3
                val end = nameText.lastIndexOf(".").let { if (it < maskStart) nameText.length else it }
                val form = nameText.substring(end)
                nameText = nameText.substring(start, (start+9))+"..."+nameText.substring(end - maskStart, end)+form
            }
            imgMessage.visibility = if (nameImg) View.VISIBLE else View.GONE
            imgFile.visibility = if (nameImg) View.GONE else View.VISIBLE
            txvFile.text = nameText
            txvFile.visibility = View.VISIBLE

            // If a download for this chat is still running, FileDownloads points that downloader
            // at this row's LiveData, so its final false value hides this row's overlay.
            isLoadingFile.postValue(FileDownloads.isLoading(chatId, isLoadingFile))
        }else {
            imgMessage.visibility = View.GONE
            imgFile.visibility = View.GONE
            txvFile.visibility = View.GONE
            // Rows without an attachment always hide the overlay.
            isLoadingFile.postValue(false)
        }

        txvMessage.text = chatItem.message
    }

    override fun onClick(view: View) {
        // A tap on an attachment starts the download and is still passed on to the listener below.
        if ( imgFile==view || imgMessage==view || txvFile==view){
            FileDownloads.startDownload(urlFile!!, nameFile!!, chatId, isLoadingFile)
        }
        customRecyclerClickListener.onClick(view, absoluteAdapterPosition)
    }

    override fun onLongClick(view: View): Boolean {
        customRecyclerClickListener.onLongClick(view, absoluteAdapterPosition)
        // Returning true consumes the long press, so no click follows it.
        return true
    }

}
