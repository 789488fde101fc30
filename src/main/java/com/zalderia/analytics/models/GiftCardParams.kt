/*
 * Parcelable analytics payload holding a gift card's amount and image URL as nullable strings,
 * which are written and read in the same order, amount first.
 */
package com.zalderia.analytics.models

import android.os.Parcel
import android.os.Parcelable

data class GiftCardParams(
        val amount: String?,
        val imageUrl: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftCardParams> = object : Parcelable.Creator<GiftCardParams> {
            override fun createFromParcel(source: Parcel): GiftCardParams = GiftCardParams(
                    source.readString(),
                    source.readString()
            )

            override fun newArray(size: Int): Array<GiftCardParams?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Nothing tags these two strings, so swapping the writes would swap the fields on
            // read.
            writeString(amount)
            writeString(imageUrl)
        }
    }

}
