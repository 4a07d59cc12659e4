package com.brivazo.otrafficrules.retrofit

import com.brivazo.otrafficrules.objects.ExamSignsCard
import com.google.gson.annotations.SerializedName

/**
 * Result of a road-signs exam: every card with its picks, for the category idCategory.
 */
data class ExamSignsBody(
    @SerializedName("examSignsCardList") val examSignsCardList: List<ExamSignsCard>,
    @SerializedName("userId") val userId: Int,
    @SerializedName("idCategory") val idCategory: Int
)
