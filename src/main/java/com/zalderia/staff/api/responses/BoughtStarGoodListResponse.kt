package com.zalderia.staff.api.responses

import com.google.gson.annotations.SerializedName

/**
 * The goods bought with stars; a non-empty message is an error.
 */
data class BoughtStarGoodListResponse(
    @SerializedName("content")
    val content: List<BuyStarGoodResponse.CertificateResponse>?,
    @SerializedName("statusCode")
    val statusCode: Int?,
    @SerializedName("message")
    val message: String?
)
