/*
 * Gson maps JSON keys such as "created" and "timer" onto renamed properties of one ticket history
 * entry; accept and reject are var, so they can change after parsing.
 */
package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

data class StatTicketsHistory(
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
     * Returns the constant 8, which separates ticket entries from sign entries (20) and combined
     * entries (39).
     */
    override fun getItemType(): Int {
        return (8)
    }
}
