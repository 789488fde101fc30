/*
 * Gson target for the reply that completes a QR payment, with a message, two integer codes, a
 * cheque link and a nested draft.
 */
package com.zalderia.staff.api.responses.qrpayment

import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable with a null default, so keys missing from the JSON stay null.
 */
data class QrCompletePaymentResponse (
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("confirmationCode")
    val confirmationCode: Int? = null,
    @SerializedName("chequeUrl")
    val chequeUrl: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("draftResult")
    val draftResult: QrPaymentDraftResponse? = null
)
