/*
 * Reads the totalElements count of bought star goods; it is null when the field is missing.
 */
package com.zalderia.staff.api.responses

import com.google.gson.annotations.SerializedName

data class BoughtStarGoodsCountResponse(
    @SerializedName("totalElements")
    val totalElements: Int?
)
