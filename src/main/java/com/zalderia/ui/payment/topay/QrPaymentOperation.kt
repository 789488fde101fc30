/*
 * A Parcelable value describing one QR payment operation. Every field is nullable and defaults to
 * null, so any subset can be built, and @Parcelize generates the parcel code.
 */
package com.zalderia.ui.payment.topay

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class QrPaymentOperation(
        val placeTitle: String? = null,
        val placeAddress: String? = null,
        val billSum: Double? = null,
        val earn: Double? = null,
        val spend: Double? = null,
        val leftToPay: Double? = null,
        val date: String? = null,
        val time: String? = null,
        val operationCode: Long? = null
) : Parcelable
