/*
 * Gson-mapped statistics heading with an id, a title and the "imgRek" value stored as iconURL,
 * reporting item type 3.
 */
package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

data class StatTitle(
    @SerializedName("itemId")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("imgRek")
    val iconURL: String
) : ItemType {

    override fun getItemType(): Int {
        return 3
    }


}
