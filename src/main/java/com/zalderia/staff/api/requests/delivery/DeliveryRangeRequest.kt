/*
 * Asks whether a delivery is in range, with an optional fast-delivery choice and optional
 * coordinates. It is serialized for Gson and can be parceled.
 */
package com.zalderia.staff.api.requests.delivery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryRangeRequest(
    @SerializedName("delivery_fast") val isFastDelivery: Boolean?,
    @SerializedName("coordinates") val coordinates: List<String>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Boolean is written as a presence int, and its value follows only when
        // present. So null writes 0, true writes 1 then 1, and false writes 1 then 0.
        val isFastInt = if (isFastDelivery != null) { 1 } else { 0 }
        parcel.writeInt(isFastInt)
        if (isFastDelivery != null) {
            parcel.writeInt(if (isFastDelivery) 1 else 0)
        }
        // For a null list, writeStringList writes a length of -1, which createStringArrayList
        // reads back as null. Coordinates therefore need no separate flag.
        parcel.writeStringList(coordinates)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryRangeRequest> {
        override fun createFromParcel(parcel: Parcel): DeliveryRangeRequest {
            return DeliveryRangeRequest(
                if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else {
                    null
                },
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<DeliveryRangeRequest?> {
            return arrayOfNulls(size)
        }
    }
}
