package com.brivazo.otrafficrules.retrofit

import com.brivazo.otrafficrules.objects.TicketCard
import com.google.gson.annotations.SerializedName

/**
 * Cards of a ticket as the server sends them; infavourites tells whether the user keeps it in
 * favourites.
 */
data class TicketBody(
    @SerializedName("ticketCardList") val ticketCardList: ArrayList<TicketCard>,
    @SerializedName("userId") val userId: Int,
    @SerializedName("ticketId") val ticketId: Int,
    @SerializedName("infavourites") val infavourites: Boolean
)
