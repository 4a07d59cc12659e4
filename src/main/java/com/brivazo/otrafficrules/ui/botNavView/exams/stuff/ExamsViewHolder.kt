/*
 * Binds one exam category into a grid cell. It shows the title with a fixed prefix swapped for a
 * localized string and a line break, and it loads an image whose path is read from JSON in the
 * item's params. Clicks and long clicks on the whole cell go to the shared
 * CustomRecyclerClickListener along with the holder's current adapter position.
 */
package com.brivazo.otrafficrules.ui.botNavView.exams.stuff

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.objects.CategoryOfExams
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener

class ExamsViewHolder(
    itemView: View,
    private val customRecyclerClickListener: CustomRecyclerClickListener,
) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

    private val title: TextView = itemView.findViewById(R.id.titleView)
    private val titleImage: ImageView = itemView.findViewById(R.id.iconView)

    init {
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
    }

    fun bindView(position: Int, objectsList: java.util.ArrayList<out ItemType>) {
        // The nullable cast lets a null entry through; the safe calls then leave the title null,
        // and Gson returns null for null input, so image loading is skipped.
        val testEntity = objectsList[position] as CategoryOfExams?
        title.text = testEntity?.title?.replace(
            "Тесты ПДД",
            "${titleImage.context.getString(R.string.title_exams)}\n",
            false,
        )
        // Clearing cancels any load still pending for the item this recycled view showed before,
        // so a stale image cannot appear after rebinding.
        Glide.with(titleImage).clear(titleImage)
        if (testEntity?.params != "") {
            // params holds a JSON object with the category image path
            val image = GsonBuilder().create().fromJson(testEntity?.params, ImageCategory::class.java)
            // A blank image path skips Glide, so the cleared view stays empty.
            if (image != null && image.image != "") {
                Glide.with(titleImage)
                    .load("https://www.exam-host.example/${image.image}")
                    .placeholder(R.color.gray_white)
                    .error(R.color.colorAccent)
                    .into(titleImage)
            }
        }
    }


    /**
     * Gson target for the params JSON. Only image is read, and its empty-string default makes a
     * missing key behave like a blank path.
     */
    private class ImageCategory {
        var image_alt: String = ""
        var image: String = ""
        var category_layout: String = ""
    }

    override fun onClick(view: View) {
        customRecyclerClickListener.onClick(view, adapterPosition)
    }

    override fun onLongClick(view: View): Boolean {
        customRecyclerClickListener.onLongClick(view, adapterPosition)
        // Returning true consumes the long press, so no click fires after it.
        return true
    }
}
