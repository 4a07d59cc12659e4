/*
 * One Gson-mapped training session entry: start id, raw and formatted creation time and timer,
 * accept and reject counts, residue and image count.
 */
package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

data class StatTrainingHistory(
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
    val imgCount: Int,

    ) : ItemType {
    /**
     * Fixed code 21 marks this entry among the ItemType rows.
     */
    override fun getItemType(): Int {
        return 21
    }
}
