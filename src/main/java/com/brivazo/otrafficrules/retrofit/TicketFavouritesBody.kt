package com.brivazo.otrafficrules.retrofit

import com.brivazo.otrafficrules.objects.TicketCard
import com.google.gson.annotations.SerializedName

/**
 * Result of a ticket: the answered cards, plus the favourite flags (inFavourites adds it,
 * deleteFavourite removes it).
 */
data class TicketFavouritesBody(
    @SerializedName("ticketCardList") val ticketCardList: List<TicketCard?>,
    @SerializedName("userId") val userId: Int,
    @SerializedName("ticketId") val ticketId: Int,
    @SerializedName("inFavourites") val inFavourites: Boolean,
    @SerializedName("deleteFavourite") val deleteFavourite: Boolean
)
