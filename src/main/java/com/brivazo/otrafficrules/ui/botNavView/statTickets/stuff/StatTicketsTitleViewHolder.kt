/*
 * Binds one statistics title card to a horizontal list row. It fills a combined text label, and
 * loads the category icon with Glide when the item holds an image. The item's imageCategory is a
 * JSON string that Gson parses into an ImageCategory before the image name is used. Clicks from
 * the remove button go to the shared CustomRecyclerClickListener, together with the row's adapter
 * position.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTickets.stuff

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.objects.ImageCategory
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.StatTicketsTitle
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener

/**
 * Only the remove button is registered as a listener. The row itself and long presses are not
 * wired up in init.
 */
class StatTicketsTitleViewHolder(itemView: View, private val customRecyclerClickListener: CustomRecyclerClickListener) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener, View.OnLongClickListener {
    override fun onClick(view: View) {
        customRecyclerClickListener.onClick(view, this.adapterPosition)
    }

    override fun onLongClick(view: View): Boolean {
        customRecyclerClickListener.onLongClick(view, this.adapterPosition)
        return true
    }

    private val icon: ImageView
    private val title: TextView
    fun bindView(position: Int, objectsList: ArrayList<out ItemType?>) {
        // A non-null cast, so the item at this position must be a non-null StatTicketsTitle.
        val statTicketsTitle: StatTicketsTitle = objectsList[position] as StatTicketsTitle
        // The label takes two lines: the localized ticket word plus the title, then the category
        // on the next line.
        title.text =
            title.context.getString(R.string.title_ticket) + " " + statTicketsTitle.title + "\n" + statTicketsTitle.titleCategory
        val imageCategory: String = statTicketsTitle.imageCategory
        // Holders are recycled, so any pending load or old image is cleared first; otherwise a
        // previous row's icon could appear here.
        Glide.with(itemView).clear(icon)
        // An empty string skips parsing entirely. Any other value must be valid ImageCategory
        // JSON, or Gson throws.
        if (imageCategory != "") {
            val image: ImageCategory =
                GsonBuilder().create().fromJson(imageCategory, ImageCategory::class.java)
            val imageL: String = image.image
            if (imageL != "") {
                // When there is no image, Glide is not called and the cleared icon stays empty.
                Glide.with(itemView)
                    .load("https://www.ticketsite.example/$imageL")
                    .placeholder(R.color.gray_white).error(R.color.colorAccent).into(icon)
            }
        }
    }

    init {
        val width: Int = itemView.context.resources.displayMetrics.widthPixels
        // Each card is set to three quarters of the screen width, so 1080 px gives 810 px, and
        // part of the next card stays visible.
        itemView.getLayoutParams().width = (width * 0.75).toInt()
        icon = itemView.findViewById(R.id.iconView)
        title = itemView.findViewById(R.id.title)
        val btnRemove: ImageButton = itemView.findViewById(R.id.imageButtonRemove)
        btnRemove.setOnClickListener(this)
    }
}
