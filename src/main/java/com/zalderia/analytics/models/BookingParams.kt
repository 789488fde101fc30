/*
 * Parcelable analytics payload for a booking. Each of the two nullable ints uses a presence flag:
 * 1 followed by the value, or 0 alone. The strings go through writeString, which carries null by
 * itself. createFromParcel must read the fields in exactly the order writeToParcel writes them.
 */
package com.zalderia.analytics.models

import android.os.Parcel
import android.os.Parcelable

data class BookingParams(
        val placeId: Int?,
        val placeTitle: String?,
        val placeAddress: String?,
        val userFirstName: String?,
        val userPhoneNumber: String?,
        val date: String?,
        val time: String?,
        val numberOfPersons: Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingParams> = object : Parcelable.Creator<BookingParams> {
            // Reads the flag and placeId, then six strings, then the flag and numberOfPersons. For
            // example, placeId = null and numberOfPersons = 2 come back as 0, the strings, 1, 2.
            override fun createFromParcel(source: Parcel): BookingParams = BookingParams(
                    if (source.readInt() != 0) source.readInt() else null,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) source.readInt() else null
            )

            override fun newArray(size: Int): Array<BookingParams?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            if (placeId != null) {
                writeInt(1)
                writeInt(placeId)
            } else {
                writeInt(0)
            }
            // These six writes must stay in the same order as the six readString calls in
            // createFromParcel, or values land in the wrong fields.
            writeString(placeTitle)
            writeString(placeAddress)
            writeString(userFirstName)
            writeString(userPhoneNumber)
            writeString(date)
            writeString(time)
            if (numberOfPersons != null) {
                writeInt(1)
                writeInt(numberOfPersons)
            } else {
                writeInt(0)
            }
        }
    }
}
