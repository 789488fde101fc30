/*
 * Holds the list of film entries under the "items" key. It parcels that list as a presence flag, a
 * count and then each KaroFilmsResponse in turn, and the constructor reads them back in the same
 * way.
 */
package com.zalderia.staff.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KaroItems(
    @SerializedName("items")
    val items: List<KaroFilmsResponse>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            // The count is read first so List calls createFromParcel that many times. For two
            // films the parcel holds 1, 2, film one, film two.
            List(parcel.readInt()) { KaroFilmsResponse.CREATOR.createFromParcel(parcel) }
        } else {
            null
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 marks a present list, followed by its size and items; 0 marks null
        if (items != null) {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            // A null list writes only 0, and the reader then takes nothing further from the
            // parcel.
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KaroItems> {
        override fun createFromParcel(parcel: Parcel): KaroItems {
            return KaroItems(parcel)
        }

        override fun newArray(size: Int): Array<KaroItems?> {
            return arrayOfNulls(size)
        }
    }

}
