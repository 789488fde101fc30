/*
 * Parcelable analytics payload for a news item. The nullable networkId is written as a 1 flag plus
 * the value, or as a 0 flag alone, and the title follows as a string.
 */
package com.zalderia.analytics.models

import android.os.Parcel
import android.os.Parcelable
import com.zalderia.staff.domain.NewsItem

data class NewsItemParams(
        val networkId: Int?,
        val title: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsItemParams> = object : Parcelable.Creator<NewsItemParams> {
            override fun createFromParcel(source: Parcel): NewsItemParams = NewsItemParams(
                    if (source.readInt() != 0) source.readInt() else null,
                    source.readString()
            )

            override fun newArray(size: Int): Array<NewsItemParams?> = arrayOfNulls(size)
        }

        /**
         * Accepts a null item and then gives both fields null, which parcels as a 0 flag and a
         * null string.
         */
        fun fromNewsItem(item: NewsItem?) =
                NewsItemParams(
                        item?.networkId,
                        item?.title
                )

        fun from(item: NewsItem?) = fromNewsItem(item)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // For example, networkId = 7 writes 1, 7, then the title; null writes 0, then the
            // title, and the reader skips the value read.
            if (networkId != null) {
                writeInt(1)
                writeInt(networkId)
            } else {
                writeInt(0)
            }
            writeString(title)
        }
    }
}
