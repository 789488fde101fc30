/*
 * Holds the reply to a buy-ticket-by-stars request and makes it Parcelable. Strings go through
 * Parcel's null-aware writeString. The nullable Double and Int are each preceded by a presence
 * flag so that null survives the round trip. The constructor must read fields in the same order
 * that writeToParcel writes them.
 */
package com.zalderia.staff.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NetworkBuyTicketByStarsResponse(
    @SerializedName("state")
    val state: String?,
    @SerializedName("spent")
    val spent: Double?,
    @SerializedName("exitTo")
    val exitTo: String?,
    @SerializedName("code")
    val code: Int?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("detailedMessage")
    val detailedMessage: String?
): Parcelable {

    /**
     * Each conditional read takes the flag first and reads the value only when the flag is
     * nonzero, mirroring the writes below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
        if (spent != null) {
            parcel.writeInt(1)
            parcel.writeDouble(spent)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(exitTo)
        // A code of 0 still writes flag 1 and then 0, so it reads back as 0 rather than null.
        if (code != null) {
            parcel.writeInt(1)
            parcel.writeInt(code)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(message)
        parcel.writeString(detailedMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetworkBuyTicketByStarsResponse> {
        override fun createFromParcel(parcel: Parcel): NetworkBuyTicketByStarsResponse {
            return NetworkBuyTicketByStarsResponse(parcel)
        }

        override fun newArray(size: Int): Array<NetworkBuyTicketByStarsResponse?> {
            return arrayOfNulls(size)
        }
    }

}
