/*
 * Carries the mobile, tablet and desktop image strings from the JSON and writes them to a Parcel
 * as three strings in that fixed order.
 */
package com.zalderia.staff.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KaroFilmsImage(
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("tablet")
    val tablet: String?,
    @SerializedName("desktop")
    val desktop: String?
) : Parcelable {
    /**
     * Parcel strings can be null, so null values come back without a separate flag. The reads must
     * follow the mobile, tablet, desktop order used in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobile)
        parcel.writeString(tablet)
        parcel.writeString(desktop)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KaroFilmsImage> {
        override fun createFromParcel(parcel: Parcel): KaroFilmsImage {
            return KaroFilmsImage(parcel)
        }

        override fun newArray(size: Int): Array<KaroFilmsImage?> {
            return arrayOfNulls(size)
        }
    }
}
