/*
 * Holds the result of a gift card creation request, filled from JSON by Gson through the
 * SerializedName keys, and lets it pass between Android components as a Parcelable. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them. The nullable
 * balance and code each carry a 1/0 presence flag ahead of their value. convertCodeToError maps
 * the numeric code onto the Error enum so callers can branch on named cases.
 */
package com.zalderia.staff.api.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GiftCardCreatingResponse(
        @SerializedName("balance")
        val balance: Double?,

        @SerializedName("url")
        val url: String?,

        @SerializedName("imageUrl")
        val imageUrl: String?,

        @SerializedName("congratulation")
        val congratulation: String?,

        @SerializedName("code")
        val code: Int?,

        @SerializedName("message")
        val message: String?,

        @SerializedName("detailedMessage")
        val detailedMessage: String?
): Parcelable {
    /**
     * Known numeric codes; any other value is reported as UNKNOWN by convertCodeToError rather
     * than by a lookup failing.
     */
    enum class Error(val code: Int){
        UNKNOWN(-1),
        REQUEST_DATA_NOT_CORRECT(9),
        NOT_ENOUGH_BALANCE(101)
    }
    /**
     * Mirrors writeToParcel's order; a flag of 0 yields null and no value follows it in the
     * parcel.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString()
    )
    override fun writeToParcel(parcel: Parcel, flags: Int){
        // The flag int goes first so the reader can tell a null balance from 0.0.
        if (balance != null) {
            parcel.writeInt(1)
            parcel.writeDouble(balance)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(url)
        parcel.writeString(imageUrl)
        parcel.writeString(congratulation)
        // Same presence flag as balance, so a null code is not read back as 0.
        if(code != null) {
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
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<GiftCardCreatingResponse> = object : Parcelable.Creator<GiftCardCreatingResponse> {
            override fun createFromParcel(parcel: Parcel): GiftCardCreatingResponse {
                return GiftCardCreatingResponse(parcel)
            }

            override fun newArray(size: Int): Array<GiftCardCreatingResponse?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Scans every enum entry for a matching code; null or an unmatched value returns UNKNOWN,
         * e.g. 101 gives NOT_ENOUGH_BALANCE, 7 gives UNKNOWN.
         */
        fun convertCodeToError(integer: Int?): Error {
            for (error in GiftCardCreatingResponse.Error.values()) {
                if (integer != null && error.code == integer) {
                    return error
                }
            }
            return Error.UNKNOWN
        }
    }
}
