/*
 * Request body that pays a QR payment draft, identified by a Long id, with a payment token and
 * email; bindCard is sent under the key "createBinding".
 */
package com.zalderia.staff.api.requests.qrpayment

import com.google.gson.annotations.SerializedName

class QrPaymentPaymentRequest(
    @SerializedName("draftId")
    val draftId: Long,

    @SerializedName("paymentToken")
    val paymentToken: String,

    @SerializedName("createBinding")
    val bindCard: Boolean,

    @SerializedName("email")
    val email: String
)
