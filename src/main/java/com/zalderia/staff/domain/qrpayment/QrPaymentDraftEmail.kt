/*
 * Wraps a single response type string, serialized by Gson as responseType.
 */
package com.zalderia.staff.domain.qrpayment

import com.google.gson.annotations.SerializedName

class QrPaymentDraftEmail(
    @SerializedName("responseType") val responseType: String,
)
