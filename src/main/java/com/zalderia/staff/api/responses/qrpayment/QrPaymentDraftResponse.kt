/*
 * Gson shape of a QR payment draft, found as draftResult in QrCompletePaymentResponse.
 */
package com.zalderia.staff.api.responses.qrpayment

import com.zalderia.staff.domain.qrpayment.QrPaymentAccountChanges
import com.google.gson.annotations.SerializedName

/**
 * Holds the draft id, the list of account changes as domain QrPaymentAccountChanges objects, and
 * the leftToPay amount as a Double.
 */
data class QrPaymentDraftResponse (
    @SerializedName("draftId")
    val draftId: Long? = null,
    @SerializedName("accountChanges")
    val accountChanges: List<QrPaymentAccountChanges>? = null,
    @SerializedName("leftToPay")
    val leftToPay: Double? = null
)
