/*
 * Holds the certificate id, email, phone and type sent to buy a star good, with Gson writing each
 * under its `@SerializedName` key. It can also be passed through an Android `Parcel`:
 * `writeToParcel` and the `Parcel` constructor handle the four strings in the same fixed order.
 */
package com.zalderia.staff.api.requests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BuyStarGoodRequest(

    @SerializedName("certificateId")
    val certificateId: String,

    @SerializedName("email")
    val email: String,

    @SerializedName("phone")
    val phone: String,

    @SerializedName("type")
    val type: String,

    ) : Parcelable{
    /**
     * Reads the fields in the order `writeToParcel` writes them, and `!!` throws if the parcel
     * holds a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Writes certificateId, email, phone, type, in that order; any change must be mirrored in the
     * `Parcel` constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(certificateId)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BuyStarGoodRequest> {
        override fun createFromParcel(parcel: Parcel): BuyStarGoodRequest {
            return BuyStarGoodRequest(parcel)
        }

        override fun newArray(size: Int): Array<BuyStarGoodRequest?> {
            return arrayOfNulls(size)
        }
    }
}
