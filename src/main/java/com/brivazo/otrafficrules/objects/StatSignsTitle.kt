/*
 * Gson maps keys such as "imgRek" and "text_sleva" onto renamed properties, and only iconURL is
 * declared nullable.
 */
package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

data class StatSignsTitle(
    @SerializedName("itemId") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("imgRek") val iconURL: String?,
    @SerializedName("text_sleva") val text_info: String,
    @SerializedName("info_basic") val text_help: String
) : ItemType {
    /**
     * Item type code 28, which no history class here shares.
     */
    override fun getItemType(): Int {
        return (28)
    }
}
