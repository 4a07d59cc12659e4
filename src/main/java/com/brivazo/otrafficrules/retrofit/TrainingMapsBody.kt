package com.brivazo.otrafficrules.retrofit

import com.brivazo.otrafficrules.objects.TrainingMapsCard
import com.google.gson.annotations.SerializedName

/**
 * Cards of a training map as the server sends them; infavourites tells whether the user keeps it in
 * favourites.
 */
data class TrainingMapsBody(
    @SerializedName("trainingMapsCardList") val trainingMapsCardList: ArrayList<TrainingMapsCard>,
    @SerializedName("userId") val userId: Int,
    @SerializedName("trainingMapsId") val trainingMapsId: Int,
    @SerializedName("infavourites") val infavourites: Boolean
)
