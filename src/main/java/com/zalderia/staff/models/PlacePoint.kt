package com.zalderia.staff.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/*
   "placePoint": { // (optional, nullable)
        "id": 112, // place point id (optional, nullable)
        "networkId": 12, // network id (optional, nullable)
        "firmId": "Some firm" // (optional, nullable)
    }
*/

data class PlacePoint(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("networkId")
    val networkId: Int? = 0,
    @SerializedName("firmId")
    val firmId: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable ints are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable int takes one int (0) when null and two ints (1, value) when present, so
        // the reader must check the flag before reading a value.
        if(id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        else{
            parcel.writeInt(0)
        }
        if(networkId!=null) {
            parcel.writeInt(1)
            parcel.writeInt(networkId)
        }
        else{
            parcel.writeInt(0)
        }

        // firmId goes last and may be null; readString returns it as null.
        parcel.writeString(firmId)
    }

    companion object CREATOR : Parcelable.Creator<PlacePoint> {
        override fun createFromParcel(parcel: Parcel): PlacePoint {
            // Reads follow the write order. A zero flag gives null and skips the value read, so a
            // stored id of 0 still comes back as 0.
            return PlacePoint(
                parcel.readInt().takeIf { it != 0 }?.run{ parcel.readInt()!! },
                parcel.readInt().takeIf { it != 0 }?.run{ parcel.readInt()!! },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlacePoint?> {
            return arrayOfNulls(size)
        }
    }
}
