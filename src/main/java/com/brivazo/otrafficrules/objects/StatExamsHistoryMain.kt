/*
 * Wraps a Gson-decoded response: the hasChart flag plus the rows read from the days key.
 */
package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

data class StatExamsHistoryMain(
    @SerializedName("hasChart")
    val hasChart: Boolean,

    @SerializedName("days")
    val statExamsHistoryList: List<StatExamsHistory>
)
