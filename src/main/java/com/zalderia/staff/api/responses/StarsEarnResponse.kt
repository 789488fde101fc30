/*
 * Carries the outcome of a star-earning call: a numeric code, two messages, the stars earned and a
 * state, each with a constructor default. Parceling writes int, string, string, double, string,
 * and the constructor reads them back in that order.
 */
package com.zalderia.staff.api.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StarsEarnResponse(
	@SerializedName("code") val code : Int = -1,
	@SerializedName("message") val message : String = "",
    @SerializedName("detailedMessage") val detailedMessage : String = "",
    @SerializedName("starsEarned") val starsEarned: Double = 0.0,
    @SerializedName("state") val state: String = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!) {
    }

    /**
     * All three strings are non-null, so readString()!! in the constructor only meets values
     * written here. code stays -1 unless a value is given.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        parcel.writeString(detailedMessage)
        parcel.writeDouble(starsEarned)
        parcel.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StarsEarnResponse> {
        override fun createFromParcel(parcel: Parcel): StarsEarnResponse {
            return StarsEarnResponse(parcel)
        }

        override fun newArray(size: Int): Array<StarsEarnResponse?> {
            return arrayOfNulls(size)
        }
    }
}
