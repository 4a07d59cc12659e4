package com.brivazo.otrafficrules.retrofit

import com.brivazo.otrafficrules.objects.RoadSignsCard
import com.google.gson.annotations.SerializedName

/**
 * Cards of a road-sign group as the server sends them; infavourites tells whether the user keeps it in
 * favourites.
 */
data class RoadSignsBody(
    @SerializedName("roadSignsCardList") val roadSignsCardList: ArrayList<RoadSignsCard>,
    @SerializedName("userId") val userId: Int,
    @SerializedName("roadSignsId") val roadSignsId: Int,
    @SerializedName("infavourites") val infavourites: Boolean
)
