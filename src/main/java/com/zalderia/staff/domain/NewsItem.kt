/*
 * Holds a news entry with an optional network id and optional lists of points and images, and
 * makes it parcelable. Nullable fields are encoded so the reader can tell a missing value from a
 * present one.
 */
package com.zalderia.staff.domain

import android.os.Parcel
import android.os.Parcelable

data class NewsItem(var title: String = "",
                    var content: String = "",
                    var networkId: Int? = null,
                    var points: List<String>? = null,
                    var images: List<String>? = null) : Parcelable {

    /**
     * networkId is read as a flag int first: 0 gives null, and any other value means one more int
     * follows, so the pair 1, 42 gives 42.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        content = parcel.readString()!!,
        networkId = if (parcel.readInt() != 0) parcel.readInt() else null,
        points = parcel.createStringArrayList(),
        images = parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        // Presence flag, then the value when present
        val networkId = networkId
        if (networkId != null) {
            parcel.writeInt(1)
            parcel.writeInt(networkId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeStringList(points)
        parcel.writeStringList(images)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsItem> {
        override fun createFromParcel(parcel: Parcel): NewsItem {
            return NewsItem(parcel)
        }

        override fun newArray(size: Int): Array<NewsItem?> {
            return arrayOfNulls(size)
        }
    }

}
