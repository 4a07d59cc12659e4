/*
 * Wraps a sign history response: a chart flag plus the entries read from the "days" key.
 */
package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

data class StatSignsHistoryMain(
    @SerializedName("hasChart") val hasChart: Boolean,
    @SerializedName("days") val statSignsHistoryList: List<StatSignsHistory>
)
