/*
 * Holds one gift card row from history, together with a mutable selection flag, and lets it pass
 * between Android components through a Parcel. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, and CREATOR connects both to the platform.
 */
package com.zalderia.staff.domain

import android.os.Parcel
import android.os.Parcelable

data class GiftCardFromHistory(
    var id: Long = -1,
    var phone: String = "",
    var date: String = "",
    var imageUrl: String? = null,
    var balance: String = "",
    var cardNum: String = "",
    var isSelected: Boolean = false) : Parcelable {

    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        phone = parcel.readString()!!,
        date = parcel.readString()!!,
        imageUrl = parcel.readString(),
        balance = parcel.readString()!!,
        cardNum = parcel.readString()!!,
        isSelected = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(phone)
        parcel.writeString(date)
        // imageUrl is the only nullable field: writeString accepts null, and the constructor reads
        // it back without the !! check the other strings get.
        parcel.writeString(imageUrl)
        parcel.writeString(balance)
        parcel.writeString(cardNum)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftCardFromHistory> {
        override fun createFromParcel(parcel: Parcel): GiftCardFromHistory {
            return GiftCardFromHistory(parcel)
        }

        override fun newArray(size: Int): Array<GiftCardFromHistory?> {
            return arrayOfNulls(size)
        }
    }

}
