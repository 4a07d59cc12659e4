/*
 * Holds one history row decoded by Gson with the same JSON keys as the exam rows, but accept and
 * reject are read-only here, so their counts cannot change after parsing.
 */
package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

data class StatHistory(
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
    val accept: Int,
    @SerializedName("reject")
    val reject: Int,
    @SerializedName("residue")
    val residue: Int,
    @SerializedName("imgCount")
    val imgCount: Int

) : ItemType {
    /**
     * Returns tag 1, distinct from the 19 and 42 of the exam rows.
     */
    override fun getItemType(): Int {
        return 1
    }
}
