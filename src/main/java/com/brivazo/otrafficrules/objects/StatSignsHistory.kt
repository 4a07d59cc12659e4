/*
 * Gson maps JSON keys such as "created" and "timer" onto differently named properties of one sign
 * history entry; accept and reject stay mutable after parsing.
 */
package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

data class StatSignsHistory(
    @SerializedName("startId") val startId: Int,
    @SerializedName("created") val date: String?,
    @SerializedName("formattedCreated") val formattedDate: String?,
    @SerializedName("timer") val duration: Int,
    @SerializedName("formattedTimer") val formattedDuration: String?,
    @SerializedName("accept") var accept: Int,
    @SerializedName("reject") var reject: Int,
    @SerializedName("residue") val residue: Int,
    @SerializedName("imgCount") val imgCount: Int
) : ItemType {
    /**
     * Returns the constant 20, which differs from the 8, 28 and 39 returned by the other ItemType
     * classes here.
     */
    override fun getItemType(): Int {
        return (20)
    }
}
