/*
 * Parcelable amount and balance pair read from JSON; because every parameter has a default, fields
 * missing from the response stay 0.0.
 */
package com.zalderia.staff.api.responses

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BalanceResponse(
    @SerializedName("amount")
    val amount: Double = 0.0,

    @SerializedName("balance")
    val balance: Double = 0.0
) : Parcelable
