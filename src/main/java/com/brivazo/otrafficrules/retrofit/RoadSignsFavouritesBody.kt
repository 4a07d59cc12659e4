package com.brivazo.otrafficrules.retrofit

import com.brivazo.otrafficrules.objects.RoadSignsCard
import com.google.gson.annotations.SerializedName

/**
 * Result of a road-sign group: the answered cards, plus the favourite flags (inFavourites adds it,
 * deleteFavourite removes it).
 */
data class RoadSignsFavouritesBody(
    @SerializedName("roadSignsCardList") val roadSignsCardList: List<RoadSignsCard>,
    @SerializedName("userId") val userId: Int,
    @SerializedName("roadSignsId") val roadSignsId: Int,
    @SerializedName("inFavourites") val inFavourites: Boolean,
    @SerializedName("deleteFavourite") val deleteFavourite: Boolean
)
