/*
 * Gson shape of a QR payment reply that shares message, confirmationCode and chequeUrl with
 * QrCompletePaymentResponse.
 */
package com.zalderia.staff.api.responses.qrpayment

import com.google.gson.annotations.SerializedName

/**
 * Carries formUrl where QrCompletePaymentResponse has status and draftResult.
 */
data class QrPaymentPaymentResponse (
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("confirmationCode")
    val confirmationCode: Int? = null,
    @SerializedName("chequeUrl")
    val chequeUrl: String? = null,
    @SerializedName("formUrl")
    val formUrl: String? = null
)
