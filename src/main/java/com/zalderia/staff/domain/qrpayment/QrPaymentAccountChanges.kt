/*
 * Holds one account type with the amounts earned and spent on it, read from and written to JSON by
 * Gson under the shown names.
 */
package com.zalderia.staff.domain.qrpayment

import com.google.gson.annotations.SerializedName

data class QrPaymentAccountChanges(
    @SerializedName("accountType") val accountType: QrPaymentAccountType,
    @SerializedName("earn") val earn: Double,
    @SerializedName("spend") val spend: Double,
)
