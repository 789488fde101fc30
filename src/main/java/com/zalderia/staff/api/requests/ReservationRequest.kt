/*
 * Gson body for a booking: placeId is sent as a number beside the data object, which holds the
 * guest and slot details.
 */
package com.zalderia.staff.api.requests

import com.google.gson.annotations.SerializedName

/**
 * A table booking at the place with placeId; every detail in data is sent as text.
 */
data class ReservationRequest(
    @SerializedName("placeId")
    val placeId: Int,
    @SerializedName("data")
    val data: ReservationData
) {
    /**
     * All fields are non-null, so each one, for example persons as "2", has to be filled before
     * the request can be built.
     */
    data class ReservationData(
        @SerializedName("source")
        val source: String,
        @SerializedName("place")
        val place: String,
        @SerializedName("firstName")
        val firstName: String,
        @SerializedName("phone")
        val phone: String,
        @SerializedName("date")
        val date: String,
        @SerializedName("time")
        val time: String,
        @SerializedName("persons")
        val persons: String
    )
}
