/*
 * Holds one session's id, date, time, showtime and price, all as strings from the JSON, and moves
 * them into and out of a Parcel. Every field is a nullable String, so no presence flags are used:
 * Parcel's string reads and writes handle null, and only the field order must match on both sides.
 */
package com.zalderia.staff.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KaroFilmsSessions(
    @SerializedName("id")
    val id: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("showtime")
    val showtime: String?,
    @SerializedName("standard_price")
    val standard_price: String?
) : Parcelable {
    /**
     * The reads run id, date, time, showtime, standard_price, the same order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(date)
        parcel.writeString(time)
        parcel.writeString(showtime)
        parcel.writeString(standard_price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KaroFilmsSessions> {
        override fun createFromParcel(parcel: Parcel): KaroFilmsSessions {
            return KaroFilmsSessions(parcel)
        }

        override fun newArray(size: Int): Array<KaroFilmsSessions?> {
            return arrayOfNulls(size)
        }
    }

}
