/*
 * Has the same JSON fields and mappings as the sign and ticket history entries; "created" becomes
 * date and "timer" becomes duration, and accept and reject are mutable.
 */
package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

data class StatTicketsSignsHistory(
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
     * Returns the constant 39, which sets this class apart from the otherwise identical history
     * classes (20 and 8).
     */
    override fun getItemType(): Int {
        return (39)
    }
}
