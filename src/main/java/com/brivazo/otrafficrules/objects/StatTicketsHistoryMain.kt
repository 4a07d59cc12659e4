/*
 * Wraps a ticket history response: a chart flag plus the entries read from the "days" key.
 */
package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

data class StatTicketsHistoryMain(
    @SerializedName("hasChart") val hasChart: Boolean,
    @SerializedName("days") val statTicketsHistoryList: List<StatTicketsHistory>
)
