/*
 * Request body that sends an email address for a QR payment draft; both fields are non-null.
 */
package com.zalderia.staff.api.requests.qrpayment

import com.google.gson.annotations.SerializedName

class QrPaymentDraftEmailRequest(
    @SerializedName("draftId")
    val draftId: String,

    @SerializedName("email")
    val email: String
)
