/*
 * Binds one test title as a horizontally scrolling card with an icon loaded by Glide and a title
 * text. Card width is fixed once, at construction, from the screen width. Taps on the remove
 * button are forwarded with the card's position to the shared click listener.
 */
package com.brivazo.otrafficrules.ui.botNavView.statSigns.stuff

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.StatSignsTitle
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener

class StatSignsTitleViewHolder(
    itemView: View,
    customRecyclerClickListener: CustomRecyclerClickListener
) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

    private val customRecyclerClickListener: CustomRecyclerClickListener
    private val icon: ImageView
    private val title: TextView

    init {
        this.customRecyclerClickListener = customRecyclerClickListener
        icon = itemView.findViewById(R.id.iconView)
        title = itemView.findViewById(R.id.title)

        // Each card is sized to 75% of the screen width, for example 1080 px wide gives 810. This
        // is set only once, at construction, so recycled holders keep that width.
        val displayMetrics = itemView.context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val params = itemView.layoutParams
        params.width = (width * 0.75).toInt()

        // Of all the views, only the remove button gets a click listener here, so row taps
        // elsewhere are not forwarded by this holder.
        val imageButtonRemove = itemView.findViewById<ImageButton>(R.id.imageButtonRemove)
        imageButtonRemove.setOnClickListener(this)
    }

    fun bindView(position: Int, objectsList: ArrayList<out ItemType>) {
        // The item at position must be a StatSignsTitle, otherwise the cast throws.
        val statSignsTitle = objectsList[position] as StatSignsTitle

        title.text = statSignsTitle.title

        // A null or empty icon path skips loading, leaving the cleared view empty.
        val iconURL = statSignsTitle.iconURL ?: ""
        // Clearing first cancels any pending load for a recycled holder, so an earlier row's image
        // cannot arrive late into this one.
        Glide.with(itemView).clear(icon)
        if (iconURL.isNotEmpty()){
            Glide
                .with(itemView)
                .load("https://www.roadquiz.example/$iconURL")
                .placeholder(R.color.gray_white)
                .error(R.color.colorAccent)
                .into(icon)
        }
    }

    override fun onClick(v: View) {
        customRecyclerClickListener.onClick(v, adapterPosition)
    }

    override fun onLongClick(v: View): Boolean {
        customRecyclerClickListener.onLongClick(v, adapterPosition)
        // Returning true marks the long press as handled.
        return true
    }
}
