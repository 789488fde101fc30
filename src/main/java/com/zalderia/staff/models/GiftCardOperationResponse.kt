/*
 * Holds one gift card operation's type, date text and amount, and can be passed as a Parcelable.
 */
package com.zalderia.staff.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GiftCardOperationResponse(
        val operationType: String,
        val date: String,
        val amount: Double
) : Parcelable
