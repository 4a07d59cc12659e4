package com.brivazo.otrafficrules.retrofit

import com.brivazo.otrafficrules.objects.TrainingMapsCard
import com.google.gson.annotations.SerializedName

/**
 * Result of a training map: the answered cards, plus the favourite flags (inFavourites adds it,
 * deleteFavourite removes it).
 */
data class TrainingMapsFavouritesBody(
    @SerializedName("trainingMapsCardList") val trainingMapsCardList: List<TrainingMapsCard>,
    @SerializedName("userId") val userId: Int,
    @SerializedName("trainingMapsId") val trainingMapsId: Int,
    @SerializedName("inFavourites") val inFavourites: Boolean,
    @SerializedName("deleteFavourite") val deleteFavourite: Boolean
)
