/*
 * Binds one RoadSignsCard into a flippable list item. Each bind turns the card to its front side
 * without animation, reads up to three texts from the imgb markup and loads the front picture with
 * Glide. A tap on the description flips the card with animation and forwards the view and adapter
 * position to the click listener.
 */
package com.brivazo.otrafficrules.ui.activities.roadSigns.stuff

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.base.BaseCardViewHolder
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.RoadSignsCard
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.wajahatkarim3.easyflipview.EasyFlipView

import java.util.ArrayList

class RoadSignsCardViewHolder(itemView: View, private val customRecyclerClickListener: CustomRecyclerClickListener) : BaseCardViewHolder<RoadSignsCard>(itemView, customRecyclerClickListener) {
    
    private val frontImg: ImageView = itemView.findViewById(R.id.front_img)
    private val flipView: EasyFlipView = itemView.findViewById(R.id.easyFlipView)
    private val textDescription: TextView = itemView.findViewById(R.id.text_description)
    private val textItem: TextView = itemView.findViewById(R.id.text_question)
    private val textName: TextView = itemView.findViewById(R.id.text_answer)
    
    init {
        textDescription.setOnClickListener(this)
    }
    
    override fun bindView(position: Int, objectsList: ArrayList<out ItemType>) {
        val card = objectsList[position] as RoadSignsCard
        itemView.visibility = View.VISIBLE
        
        // A recycled holder may still show its back side; a zero duration makes the reset flip
        // instant.
        if (flipView.currentFlipState == EasyFlipView.FlipState.BACK_SIDE) {
            flipView.flipDuration = 0
            flipView.flipTheView()
        }
        
        // Each text view stays hidden unless the parse below finds a value for it.
        textDescription.visibility = View.GONE
        textName.visibility = View.GONE
        textItem.visibility = View.GONE
        
        val bImgString = card.imgb
        
        if (bImgString != null && bImgString != "") {
            // walk backwards over the last three tag contents: description, name, item
            var startIndex = bImgString.length
            var endIndex: Int
            for (i in 0..2) {
                // For imgb "<a>X</a><b>Y</b><c>Z</c>" (24 chars), pass 0 finds "</" at 20 and ">"
                // at 18, giving "Z". Pass 1 finds 12 and 10, giving "Y", and pass 2 finds 4 and 2,
                // giving "X".
                endIndex = bImgString.lastIndexOf("</", startIndex - 1)
                startIndex = bImgString.lastIndexOf(">", endIndex) + 1
                // A missing "</" gives -1 and an empty tag gives equal indices, so that slot's
                // view stays hidden.
                if (startIndex >= endIndex || endIndex <= 0) {
                    continue
                }
                val str = bImgString.substring(startIndex, endIndex)
                when (i) {
                    0 -> {
                        textDescription.text = str
                        textDescription.visibility = View.VISIBLE
                    }
                    1 -> {
                        textName.text = str
                        textName.visibility = View.VISIBLE
                    }
                    2 -> {
                        textItem.text = str
                        textItem.visibility = View.VISIBLE
                    }
                }
            }
        }
        
        // Empty img means no request; the cleared frontImg then stays blank.
        Glide.with(itemView.context).clear(frontImg)
        if (card.img != "")
            // A 10% size thumbnail shows while the full image loads, and a failed load shows a
            // plain colour.
            Glide.with(itemView.context).load("https://www.signs-host.example/" + card.img).error(R.color.colorAccent).thumbnail(0.1f).into(frontImg)
    }
    
    override fun onClick(view: View) {
        // bindView may have left the duration at 0, so the animated duration is set again before
        // every tap flip.
        flipView.flipDuration = 450
        flipView.flipTheView()
        customRecyclerClickListener.onClick(view, adapterPosition)
    }
}
