/*
 * Holds a geometry type and a list of UserLocation coordinates from JSON, and parcels the list by
 * hand as a presence flag, then the element count, then each element through its own
 * writeToParcel.
 */
package com.zalderia.staff.api.responses.delivery

import android.os.Parcel
import android.os.Parcelable
import com.zalderia.staff.models.UserLocation
import com.google.gson.annotations.SerializedName

data class DeliveryMapGeometryResponse(
    @SerializedName("type")
    val type: String?,
    @SerializedName("coordinates")
    val coordinates: List<UserLocation>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) {
            arrayListOf<UserLocation>().apply {
                // The range bound is evaluated once, so the count is read before the first
                // element; a two-entry list is read as flag 1, count 2, then two UserLocation
                // records.
                for(i in 0 until parcel.readInt()) {
                    val userLocation = UserLocation.CREATOR.createFromParcel(parcel)
                    add(userLocation)
                }
            }
        } else {
            null
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        if(coordinates != null) {
            parcel.writeInt(1)
            parcel.writeInt(coordinates.size)

            coordinates.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            // A null list writes only 0 and no count, while an empty list writes 1, 0 and comes
            // back empty rather than null.
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryMapGeometryResponse> {
        override fun createFromParcel(parcel: Parcel): DeliveryMapGeometryResponse {
            return DeliveryMapGeometryResponse(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryMapGeometryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
