/*
 * Carries paging, sorting and optional filter values for a showcase goods query in a form that can
 * be put into a Parcel. page, size and sort are required, while phone, category, name, currency
 * and the two price bounds may be null. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them.
 */
package com.zalderia.staff.models.clonesmodels

import android.os.Parcel
import android.os.Parcelable

data class GetShowcaseGoodsRequest (
    val page: Int,
    val size: Int,
    val sort: String,
    val phone: String?,
    val category: String? = null,
    val name: String? = null,
    val currency: String? = null,
    val priceStart: Int? = null,
    val priceEnd: Int? = null
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(page)
        parcel.writeInt(size)
        parcel.writeString(sort)
        parcel.writeString(phone)
        parcel.writeString(category)
        parcel.writeString(name)
        parcel.writeString(currency)
        // Nullable prices are written as a presence flag followed by the value
        if (priceStart != null) {
            parcel.writeInt(1)
            parcel.writeInt(priceStart)
        } else {
            parcel.writeInt(0)
        }
        if (priceEnd != null) {
            parcel.writeInt(1)
            parcel.writeInt(priceEnd)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetShowcaseGoodsRequest> {
        override fun createFromParcel(parcel: Parcel): GetShowcaseGoodsRequest {
            return GetShowcaseGoodsRequest(parcel)
        }

        override fun newArray(size: Int): Array<GetShowcaseGoodsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
