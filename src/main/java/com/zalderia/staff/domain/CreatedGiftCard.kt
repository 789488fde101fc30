/*
 * Holds the result of a created gift card, meaning its balance, link, image link and greeting
 * text, as a Parcelable. writeToParcel and CREATOR must keep the same four-field order.
 */
package com.zalderia.staff.domain

import android.os.Parcel
import android.os.Parcelable

data class CreatedGiftCard(
    val balance: Double,
    val url: String,
    val imageUrl: String,
    val congratulation: String
) : Parcelable {

    /**
     * The order here (double, then three strings) must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(balance)
        parcel.writeString(url)
        parcel.writeString(imageUrl)
        parcel.writeString(congratulation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreatedGiftCard> {
            override fun createFromParcel(parcel: Parcel): CreatedGiftCard {
                // Reads positionally. A null string in the parcel makes the !! throw.
                return CreatedGiftCard(
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<CreatedGiftCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
