package com.zalderia.staff.api.requests

import com.google.gson.annotations.SerializedName

/**
 * Registers the device's push token for the card.
 */
data class PushIdRequest(
    @SerializedName("pushId")
    val pushId: String,
    @SerializedName("version")
    val version: String
)
