/*
 * Binds one favourite ticket or sign title card in a RecyclerView, putting the title text into its
 * view and loading the category image with Glide from a fixed host. Each card is sized to three
 * quarters of the screen width when the holder is created. Clicks on the card or its remove
 * button, and long clicks, all go to one shared listener along with the holder's adapter position.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesTicketsSigns.stuff

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.objects.FavouritesTicketsSignsTitle
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener

class TitleTicketsSignsViewHolder(itemView: View, private val customRecyclerClickListener: CustomRecyclerClickListener) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {
    private val icon: ImageView
    private val title: TextView
    fun bindView(position: Int, objectsList: ArrayList<out ItemType>) {
        // This is an unchecked cast: a list of another ItemType passes here but fails with
        // ClassCastException when an element is read below.
        val tracksArrayList = objectsList as ArrayList<FavouritesTicketsSignsTitle>

        val titleStr = tracksArrayList[position].title
        title.text = titleStr

        val imageCat = tracksArrayList[position].imageCategory
        // An empty imageCategory skips the Glide load, so a recycled holder's earlier load and image
        // are cleared instead.
        if (imageCat != "") {
            Glide.with(itemView)
                .load("https://www.sample-host.example/$imageCat")
                .placeholder(R.color.gray_white)
                .error(R.color.colorAccent)
                .into(icon)
        } else {
            Glide.with(itemView).clear(icon)
            icon.setImageDrawable(null)
        }
    }

    init {
        val displayMetrics = itemView.context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        // Assumes the view was inflated with a parent so layoutParams is set; otherwise the width
        // assignment throws.
        val layoutParams = itemView.layoutParams
        // Each card takes three quarters of the screen width
        layoutParams.width = (screenWidth * 0.75).toInt()
        icon = itemView.findViewById(R.id.iconView) as ImageView
        title = itemView.findViewById(R.id.title) as TextView
        val clearButton = itemView.findViewById(R.id.imageButtonRemove) as ImageButton
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
        // The card and the remove button share one handler, so the listener must tell them apart
        // by the view it is passed.
        clearButton.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        customRecyclerClickListener.onClick(view, absoluteAdapterPosition)
    }

    override fun onLongClick(view: View): Boolean {
        customRecyclerClickListener.onLongClick(view, absoluteAdapterPosition)
        // Returning true consumes the long press so no click follows it.
        return true
    }
}
