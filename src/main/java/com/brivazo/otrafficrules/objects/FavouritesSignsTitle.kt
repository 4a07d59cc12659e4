/*
 * Holds one favourite sign entry mapped from JSON by Gson. Only infavourites can change after
 * creation, and getItemType returns the constant 23.
 */
package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

data class FavouritesSignsTitle(
    @SerializedName("itemId") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("imgRek") val iconURL: String,
    @SerializedName("infavourites") var infavourites: Boolean = false,
    @SerializedName("text_sleva") val text_info: String,
    @SerializedName("info_basic") val text_help: String
) : ItemType {

    override fun getItemType(): Int = 23
}
