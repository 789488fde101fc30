/*
 * Builds the JSON body for creating a QR payment draft from a retail point, goods list, account
 * and payment types and a bonus-spending flag.
 */
package com.zalderia.staff.api.requests.qrpayment

import com.zalderia.staff.domain.qrpayment.QrPaymentAccountType
import com.zalderia.staff.domain.qrpayment.QrPaymentGood
import com.zalderia.staff.domain.qrpayment.QrPaymentType
import com.google.gson.annotations.SerializedName

/**
 * productType defaults to "PAYMENT", but additionalInfo comes after it and has no default, so a
 * caller who wants to keep that default must name additionalInfo as an argument.
 */
class QrPaymentDraftRequest(
    @SerializedName("retailPointId")
    val retailPointId: String,

    @SerializedName("accountType")
    val accountType: QrPaymentAccountType,

    @SerializedName("isSpendBonus")
    val isSpendBonus: Boolean,

    @SerializedName("goods")
    val goods: List<QrPaymentGood>,

    @SerializedName("paymentType")
    val paymentType: QrPaymentType,

    @SerializedName("productType")
    val productType: String = "PAYMENT",

    @SerializedName("additionalInfo")
    val additionalInfo: String
)
