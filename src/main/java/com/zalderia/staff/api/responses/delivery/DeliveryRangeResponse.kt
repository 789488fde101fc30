/*
 * Holds a start and an end string that Gson reads from the JSON keys "start" and "end", and
 * parcels them as two strings.
 */
package com.zalderia.staff.api.responses.delivery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliveryRangeResponse(
    @SerializedName("start")
    val startTime: String?,
    @SerializedName("end")
    val endTime: String?
): Parcelable {
    /**
     * Reads startTime before endTime, the same order writeToParcel writes them, and swapping
     * either side would exchange the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startTime)
        parcel.writeString(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryRangeResponse> {
        override fun createFromParcel(parcel: Parcel): DeliveryRangeResponse {
            return DeliveryRangeResponse(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryRangeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
