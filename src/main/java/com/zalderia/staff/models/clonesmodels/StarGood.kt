/*
 * Carries one star good, with its partner, certificate and text details, through an Android
 * Parcel. writeToParcel stores the thirteen fields in declaration order, with price as an int and
 * currency as its name, and the Parcel constructor reads them back in that same order.
 */
package com.zalderia.staff.models.clonesmodels

import android.os.Parcel
import android.os.Parcelable

data class StarGood(
    val id: String,
    val name: String,
    val imageUrl: String,
    val price: Int,
    val currency: Currency,
    val category: String,
    val bonusPercent: String,
    val partner: String,
    val partnerUrl: String,
    val certificateId: String,
    val activationDate: String,
    val description: String,
    val howToGet: String,
    ) : Parcelable {
    /**
     * Every string is read with !!, so a null written for any field fails here. Reordering either
     * side without the other shifts each later value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        Currency.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeInt(price)
        // Written by name so that the constructor can restore it with Currency.valueOf.
        parcel.writeString(currency.name)
        parcel.writeString(category)
        parcel.writeString(bonusPercent)
        parcel.writeString(partner)
        parcel.writeString(partnerUrl)
        parcel.writeString(certificateId)
        parcel.writeString(activationDate)
        parcel.writeString(description)
        parcel.writeString(howToGet)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StarGood> {
            override fun createFromParcel(parcel: Parcel): StarGood {
                return StarGood(parcel)
            }

            override fun newArray(size: Int): Array<StarGood?> {
                return arrayOfNulls(size)
            }
        }
    }
}
