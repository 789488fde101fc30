/*
 * Wraps a list of bound cards plus a result code, state and message, and makes the whole response
 * Parcelable. Each card is written inline by its own writeToParcel and read back through
 * NetworkBankCardData's CREATOR, so the field order of both classes must stay in step.
 */
package com.zalderia.staff.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NetworkBindingCardResponse(
    @SerializedName("bindingCards")
    @Expose
    val cards: List<NetworkBankCardData>? = null,
    @SerializedName("code")
    @Expose
    val code: Int = 0,
    @SerializedName("state")
    @Expose
    val state: String? = null,
    @SerializedName("message")
    @Expose
    val message: String? = null
): Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            // For example, two cards are stored as flag 1, size 2, then two card records. An empty
            // list is stored as flag 1 and size 0, and it comes back as an empty list, not null.
            val size = parcel.readInt()
            ArrayList<NetworkBankCardData>(size).apply {
                repeat(size) {
                    add(NetworkBankCardData.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cards != null) {
            parcel.writeInt(1)
            parcel.writeInt(cards.size)
            // No class name is written for the elements, so reading depends on the fixed element
            // type.
            cards.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(code)
        parcel.writeString(state)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetworkBindingCardResponse> {
        override fun createFromParcel(parcel: Parcel): NetworkBindingCardResponse {
            return NetworkBindingCardResponse(parcel)
        }

        override fun newArray(size: Int): Array<NetworkBindingCardResponse?> {
            return arrayOfNulls(size)
        }
    }

}
