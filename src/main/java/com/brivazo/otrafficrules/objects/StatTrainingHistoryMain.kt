/*
 * Gson-mapped wrapper that pairs a chart flag with the "days" list of training history entries.
 */
package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

data class StatTrainingHistoryMain(
    @SerializedName("hasChart")
    val hasChart: Boolean,
    @SerializedName("days")
    val statTrainingHistoryList: MutableList<StatTrainingHistory>
)
