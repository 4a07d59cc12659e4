package com.brivazo.otrafficrules.retrofit

import com.brivazo.otrafficrules.objects.TicketSignsCard
import com.google.gson.annotations.SerializedName

/**
 * Cards of a road-signs ticket as the server sends them; infavourites tells whether the user keeps it in
 * favourites.
 */
data class TicketSignsBody(
    @SerializedName("ticketCardList") val ticketCardList: ArrayList<TicketSignsCard>,
    @SerializedName("userId") val userId: Int,
    @SerializedName("ticketId") val ticketId: Int,
    @SerializedName("infavourites") val infavourites: Boolean
)
