/*
 * Wraps a Gson-decoded response: the hasChart flag plus StatHistory rows read from the days key.
 */
package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

data class StatHistoryMain(
    @SerializedName("hasChart")
    val hasChart: Boolean,

    @SerializedName("days")
    val statHistoryList: List<StatHistory>
)
