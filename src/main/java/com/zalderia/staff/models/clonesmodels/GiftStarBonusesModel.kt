/*
 * Holds two bonus amounts as Doubles, one for extra fields and one for extra payment, and parcels
 * them as two raw doubles in declaration order. The Parcel constructor reads them back in that
 * same order.
 */
package com.zalderia.staff.models.clonesmodels

import android.os.Parcel
import android.os.Parcelable

data class GiftStarBonusesModel (
    val forExtraFields: Double,
    val forExtraPayment: Double
): Parcelable {
    constructor(parcel: Parcel) : this(parcel.readDouble(), parcel.readDouble())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(forExtraFields)
        parcel.writeDouble(forExtraPayment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftStarBonusesModel> {
        override fun createFromParcel(parcel: Parcel): GiftStarBonusesModel {
            return GiftStarBonusesModel(parcel)
        }

        override fun newArray(size: Int): Array<GiftStarBonusesModel?> {
            return arrayOfNulls(size)
        }
    }
}
