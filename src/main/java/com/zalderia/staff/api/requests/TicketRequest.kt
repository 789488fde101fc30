package com.zalderia.staff.api.requests

import com.google.gson.annotations.SerializedName

/**
 * Body of the parking ticket purchase, paid with bonuses or with stars.
 */
data class TicketRequest(
    @SerializedName("isStars")
    val isStars: Boolean,
    @SerializedName("ticketNumber")
    val ticketNumber: String
)
