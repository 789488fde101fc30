/*
 * Describes one item by name, price and count, mapped to the same JSON fields by Gson.
 */
package com.zalderia.staff.domain.qrpayment

import com.google.gson.annotations.SerializedName

data class QrPaymentGood(
    @SerializedName("name") val name: String,
    @SerializedName("price") val price: Double,
    @SerializedName("count") val count: Int,
)
