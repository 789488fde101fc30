/*
 * Holds the phone number, sort value, page size and page number used to request bought star goods,
 * with Gson naming each field by its `@SerializedName` key. As a `Parcelable` it writes the two
 * strings and then the two ints, and the `Parcel` constructor reads them back in that same order.
 */
package com.zalderia.staff.api.requests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetBoughtStarGoodsRequest(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("sort")
    val sort: String,
    @SerializedName("size")
    val size: Int,
    @SerializedName("page")
    val page: Int,
): Parcelable {
    /**
     * The `!!` calls throw if the parcel holds a null string where phone or sort should be.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(sort)
        parcel.writeInt(size)
        parcel.writeInt(page)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetBoughtStarGoodsRequest> {
        override fun createFromParcel(parcel: Parcel): GetBoughtStarGoodsRequest {
            return GetBoughtStarGoodsRequest(parcel)
        }

        override fun newArray(size: Int): Array<GetBoughtStarGoodsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
