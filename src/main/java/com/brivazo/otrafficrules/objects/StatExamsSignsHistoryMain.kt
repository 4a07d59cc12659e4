/*
 * Wraps a Gson-decoded response that pairs the hasChart flag with StatExamsSignsHistory rows read
 * from the days key.
 */
package com.brivazo.otrafficrules.objects

import com.google.gson.annotations.SerializedName

data class StatExamsSignsHistoryMain(
    @SerializedName("hasChart")
    val hasChart: Boolean,

    @SerializedName("days")
    val statExamsSignsHistoryList: List<StatExamsSignsHistory>
)
