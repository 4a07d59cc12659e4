/*
 * Title row of a training map in the statistics list, with its icon URL, info text and help text.
 */
package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

/**
 * Training map with saved attempts; same keys as StatSignsTitle.
 */
data class StatTrainingTitle(
    @SerializedName("itemId") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("imgRek") val iconURL: String?,
    @SerializedName("text_sleva") val text_info: String,
    @SerializedName("info_basic") val text_help: String
) : ItemType {

    /**
     * Marks the row as a training title.
     */
    override fun getItemType(): Int {
        return ItemType.TYPE_TITLE_TRAINING
    }
}
