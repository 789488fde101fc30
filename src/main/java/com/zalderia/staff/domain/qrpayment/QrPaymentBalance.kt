/*
 * Carries one account type with its available and total amounts, mapped to JSON fields by Gson.
 */
package com.zalderia.staff.domain.qrpayment

import com.google.gson.annotations.SerializedName

data class QrPaymentBalance(
    @SerializedName("accountType") val accountType: QrPaymentAccountType,
    @SerializedName("availableAmount") val availableAmount: Double? = 0.0,
    @SerializedName("amount") val amount: Double? = 0.0
)
