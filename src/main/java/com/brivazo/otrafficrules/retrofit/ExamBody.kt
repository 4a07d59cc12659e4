package com.brivazo.otrafficrules.retrofit

import com.brivazo.otrafficrules.objects.ExamCard
import com.google.gson.annotations.SerializedName

/**
 * Result of a traffic-rules exam: every card with its picks, for the exam category categoryId.
 */
data class ExamBody(
    @SerializedName("examCardList") val examCardList: List<ExamCard>,
    @SerializedName("userId") val userId: Int,
    @SerializedName("categoryId") val categoryId: Int
)
