package com.brivazo.otrafficrules.retrofit

import com.brivazo.otrafficrules.objects.TicketSignsCard
import com.google.gson.annotations.SerializedName

/**
 * Result of a road-signs ticket: the answered cards, plus the favourite flags (inFavourites adds it,
 * deleteFavourite removes it).
 */
data class TicketSignsFavouritesBody(
    @SerializedName("ticketCardList") val ticketCardList: List<TicketSignsCard>,
    @SerializedName("userId") val userId: Int,
    @SerializedName("ticketId") val ticketId: Int,
    @SerializedName("inFavourites") val inFavourites: Boolean,
    @SerializedName("deleteFavourite") val deleteFavourite: Boolean
)
