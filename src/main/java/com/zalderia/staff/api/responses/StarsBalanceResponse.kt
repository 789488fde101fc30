/*
 * Carries a star balance and its state string, and copies both through a Parcel as a double
 * followed by a string, read back in that order.
 */
package com.zalderia.staff.api.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StarsBalanceResponse(
    @SerializedName("stars") val stars: Double = 0.0,
    @SerializedName("state") val state: String = ""
) : Parcelable {
    /**
     * state is non-null with an empty default, so writeToParcel never writes null, and the
     * assertion holds for parcels this class wrote.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(stars)
        parcel.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StarsBalanceResponse> {
        override fun createFromParcel(parcel: Parcel): StarsBalanceResponse {
            return StarsBalanceResponse(parcel)
        }

        override fun newArray(size: Int): Array<StarsBalanceResponse?> {
            return arrayOfNulls(size)
        }
    }
}
