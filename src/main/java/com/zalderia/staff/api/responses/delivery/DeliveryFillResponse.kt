/*
 * Holds a fill colour and an optional opacity that Gson reads from the JSON keys "color" and
 * "opacity", and carries both through an Android Parcel, so the constructor and writeToParcel must
 * keep the same field order.
 */
package com.zalderia.staff.api.responses.delivery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliveryFillResponse (
    @SerializedName("color")
    val color: String?,
    @SerializedName("opacity")
    val opacity: Double?
) : Parcelable {
    /**
     * Reads the colour, then an int flag, and reads a double only when that flag is nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) {
            parcel.readDouble()
        } else {
            null
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        // An opacity of 0.5 is written as 1 then 0.5, while null is written as a lone 0, so the
        // reader never takes a double that was not written.
        if(opacity != null) {
            parcel.writeInt(1)
            parcel.writeDouble(opacity)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryFillResponse> {
        override fun createFromParcel(parcel: Parcel): DeliveryFillResponse {
            return DeliveryFillResponse(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryFillResponse?> {
            return arrayOfNulls(size)
        }
    }
}
