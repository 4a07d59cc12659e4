/*
 * Holds one favourite training entry parsed by Gson, where the JSON keys imgRek, text_sleva and
 * info_basic fill iconURL, text_info and text_help; getItemType reports it as 24.
 */
package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

data class FavouritesTrainingTitle(@SerializedName("itemId") val id: Int,
                                   @SerializedName("title") val title: String,
                                   @SerializedName("imgRek") val iconURL: String,
                                   @SerializedName("infavourites") var infavourites: Boolean = false,
                                   @SerializedName("text_sleva") val text_info: String,
                                   @SerializedName("info_basic") val text_help: String): ItemType {

    override fun getItemType(): Int
    {
        return ItemType.TYPE_FAVOURITES_TRAINING
    }
}
