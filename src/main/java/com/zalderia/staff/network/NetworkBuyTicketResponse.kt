/*
 * Holds the reply to a ticket purchase and makes it Parcelable: amounts spent, earned and left to
 * pay, whether SMS confirmation is needed, an exit target and result codes. Every nullable
 * primitive is written as a presence flag followed by its value, and strings use Parcel's
 * null-aware writeString. The Parcel constructor reads all eleven fields in exactly the order
 * writeToParcel writes them. Adding, removing or moving a field therefore means changing both
 * places together.
 */
package com.zalderia.staff.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NetworkBuyTicketResponse(
    @SerializedName("rrn")
    val rrn: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("errorCode")
    val errorCode: Int?,
    @SerializedName("spent")
    val spent: Double?,
    @SerializedName("earned")
    val earned: Double?,
    @SerializedName("leftToPay")
    val leftToPay: Double?,
    @SerializedName("needSmsConfirm")
    val needSmsConfirm: Boolean?,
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
     * Kotlin evaluates these arguments left to right, and that keeps the reads aligned with the
     * writes. The Boolean takes two ints: its flag, then 1 or 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) { parcel.readInt() } else null,
        if (parcel.readInt() != 0) { parcel.readDouble() } else null,
        if (parcel.readInt() != 0) { parcel.readDouble() } else null,
        if (parcel.readInt() != 0) { parcel.readDouble() } else null,
        if (parcel.readInt() != 0) { parcel.readInt() != 0 } else null,
        parcel.readString(),
        if (parcel.readInt() != 0) { parcel.readInt() } else null,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rrn)
        parcel.writeString(state)
        // errorCode and code are separate fields, each with its own flag.
        if (errorCode != null) {
            parcel.writeInt(1)
            parcel.writeInt(errorCode)
        } else {
            parcel.writeInt(0)
        }
        if (spent != null) {
            parcel.writeInt(1)
            parcel.writeDouble(spent)
        } else {
            parcel.writeInt(0)
        }
        if (earned != null) {
            parcel.writeInt(1)
            parcel.writeDouble(earned)
        } else {
            parcel.writeInt(0)
        }
        if (leftToPay != null) {
            parcel.writeInt(1)
            parcel.writeDouble(leftToPay)
        } else {
            parcel.writeInt(0)
        }
        // For example, false writes 1 then 0, true writes 1 then 1, and null writes a single 0. In
        // every case the exitTo string read starts right after these ints.
        if (needSmsConfirm != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (needSmsConfirm) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(exitTo)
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

    companion object CREATOR : Parcelable.Creator<NetworkBuyTicketResponse> {
        override fun createFromParcel(parcel: Parcel): NetworkBuyTicketResponse {
            return NetworkBuyTicketResponse(parcel)
        }

        override fun newArray(size: Int): Array<NetworkBuyTicketResponse?> {
            return arrayOfNulls(size)
        }
    }

}
