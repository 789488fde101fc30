/*
 * Gson body for the star goods query, with each filter optional; the price bounds are nested under
 * price as priceStart and priceEnd.
 */
package com.zalderia.staff.api.requests

import com.google.gson.annotations.SerializedName

/**
 * Showcase filter; a null field is left out of the body, so it does not filter.
 */
data class GetStarGoodsRequest(
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("price")
    val price: PriceRange?
) {
    /**
     * Either bound may be null without the other, and price itself may be null.
     */
    data class PriceRange(
        @SerializedName("priceStart")
        val priceStart: Int?,
        @SerializedName("priceEnd")
        val priceEnd: Int?
    )
}
