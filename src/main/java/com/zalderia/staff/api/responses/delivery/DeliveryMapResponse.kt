/*
 * Holds map view settings from JSON: a centre as a string list, an optional zoom and a type. They
 * are written to a Parcel in the same order the Parcel constructor reads them.
 */
package com.zalderia.staff.api.responses.delivery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliveryMapResponse(
    @SerializedName("center")
    val center: List<String?>?,
    @SerializedName("zoom")
    val zoom: Int?,
    @SerializedName("type")
    val type: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(center)
        // The when branch writes the presence flag 1 before it yields zoom to the outer writeInt,
        // so a zoom of 12 becomes 1, 12 and null becomes just 0, which matches the reader.
        parcel.writeInt(when {
            zoom != null -> {
                parcel.writeInt(1)
                zoom
            }
            else -> 0
        })
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryMapResponse> {
        override fun createFromParcel(parcel: Parcel): DeliveryMapResponse {
            return DeliveryMapResponse(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryMapResponse?> {
            return arrayOfNulls(size)
        }
    }
}
