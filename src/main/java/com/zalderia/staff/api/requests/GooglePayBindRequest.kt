package com.zalderia.staff.api.requests

import com.google.gson.annotations.SerializedName

/**
 * Binds a bank card with the token Google Pay returned.
 */
data class GooglePayBindRequest(
    @SerializedName("token")
    val token: String
)
