/*
 * Holds one history row decoded by Gson; each property reads the JSON key in its SerializedName,
 * so date comes from created and duration from timer, and accept and reject stay mutable after
 * parsing.
 */
package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

data class StatExamsHistory(
    @SerializedName("startId")
    val startId: Int,
    @SerializedName("created")
    val date: String?,
    @SerializedName("formattedCreated")
    val formattedDate: String?,
    @SerializedName("timer")
    val duration: Int,
    @SerializedName("formattedTimer")
    val formattedDuration: String?,
    @SerializedName("accept")
    var accept: Int,
    @SerializedName("reject")
    var reject: Int,
    @SerializedName("residue")
    val residue: Int,
    @SerializedName("imgCount")
    val imgCount: Int

) : ItemType {
    /**
     * Returns the fixed tag 19, which differs from the tags of the other history rows.
     */
    override fun getItemType(): Int {
        return 19
    }
}
