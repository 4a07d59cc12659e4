/*
 * Holds one history row decoded by Gson with the same keys, types and mutable accept and reject
 * counts as StatExamsHistory; property names differ from keys, so date reads created and duration
 * reads timer.
 */
package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

data class StatExamsSignsHistory(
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
     * Returns 42, the only member that differs from StatExamsHistory.
     */
    override fun getItemType(): Int {
        return 42
    }
}
