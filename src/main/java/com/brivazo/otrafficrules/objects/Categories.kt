package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

/**
 * A country's category ids and names, parsed from the JSON string in Country.categories; the two
 * lists go by index.
 */
data class Categories(
    @SerializedName("idList") val idList: ArrayList<Int> = ArrayList(),
    @SerializedName("nameList") val nameList: ArrayList<String> = ArrayList()
)
