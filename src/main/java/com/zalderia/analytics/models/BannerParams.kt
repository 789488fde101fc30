/*
 * Parcelable analytics payload for a banner position. A null position is written as a 0 flag
 * alone, and a value as a 1 flag followed by the int, and createFromParcel reads them back in that
 * order.
 */
package com.zalderia.analytics.models

import android.os.Parcel
import android.os.Parcelable

data class BannerParams(
        val position: Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerParams> = object : Parcelable.Creator<BannerParams> {
            override fun createFromParcel(source: Parcel): BannerParams = BannerParams(
                    if (source.readInt() != 0) source.readInt() else null
            )

            override fun newArray(size: Int): Array<BannerParams?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * On reading, any nonzero flag counts as present, but only 1 is ever written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            if (position != null) {
                writeInt(1)
                writeInt(position)
            } else {
                writeInt(0)
            }
        }
    }
}
