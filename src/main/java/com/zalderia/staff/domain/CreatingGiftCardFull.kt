/*
 * Carries a gift card that is being created (amount, phone, greeting, background file and
 * extra-payment flag) between Android components by flattening it into a Parcel. A Parcel stores
 * values by position only, so writeToParcel and the Parcel constructor must handle the fields in
 * the same order. The platform calls CREATOR to rebuild the object.
 */
package com.zalderia.staff.domain

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class CreatingGiftCardFull(
    val amount: Int,
    val phone: String,
    val congratulation: String,
    val backgroundFile: File,
    val isExtraPaymentEnabled: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        amount = parcel.readInt(),
        phone = parcel.readString()!!,
        congratulation = parcel.readString()!!,
        backgroundFile = parcel.readSerializable() as File,
        isExtraPaymentEnabled = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeString(phone)
        parcel.writeString(congratulation)
        // The File goes through Java serialization, so only its path is sent, not the image bytes.
        parcel.writeSerializable(backgroundFile)
        parcel.writeInt(if (isExtraPaymentEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreatingGiftCardFull> {
        override fun createFromParcel(parcel: Parcel): CreatingGiftCardFull {
            return CreatingGiftCardFull(parcel)
        }

        override fun newArray(size: Int): Array<CreatingGiftCardFull?> {
            return arrayOfNulls(size)
        }
    }
}
