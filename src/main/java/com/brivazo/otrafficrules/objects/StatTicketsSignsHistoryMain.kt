/*
 * Gson-mapped wrapper that pairs a chart flag with the "days" list of sign-ticket history entries.
 */
package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

data class StatTicketsSignsHistoryMain(
    @SerializedName("hasChart")
    val hasChart: Boolean,
    @SerializedName("days")
    val statTicketsSignsHistoryList: MutableList<StatTicketsSignsHistory>
)
