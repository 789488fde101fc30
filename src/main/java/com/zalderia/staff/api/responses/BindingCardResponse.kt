/*
 * Parcelable list of bound bank cards with code, state and message; with no @SerializedName, any
 * JSON mapping uses the property names as keys.
 */
package com.zalderia.staff.api.responses

import android.os.Parcelable

import com.zalderia.staff.domain.BankCardData
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BindingCardResponse(
    val cards: List<BankCardData>? = null,
    val code: Int = 0,
    val state: String? = null,
    val message: String? = null
) : Parcelable
