/*
 * Groups a poster image and a grid image, each a nullable KaroFilmsImage, and parcels them one
 * after the other. A presence flag comes before each image, so the reader knows whether to call
 * KaroFilmsImage.CREATOR or give null.
 */
package com.zalderia.staff.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KaroFilmsMedia(
    @SerializedName("poster_image")
    val poster_image: KaroFilmsImage?,
    @SerializedName("grid_image")
    val grid_image: KaroFilmsImage?
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so the first flag and image go to poster_image and
     * the second to grid_image, matching the write order.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) KaroFilmsImage.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) KaroFilmsImage.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 marks a present value, 0 a null one
        if (poster_image != null) {
            parcel.writeInt(1)
            poster_image.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // This is written after the poster data; swapping the two blocks would make the reader put
        // each image in the wrong field.
        if (grid_image != null) {
            parcel.writeInt(1)
            grid_image.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KaroFilmsMedia> {
        override fun createFromParcel(parcel: Parcel): KaroFilmsMedia {
            return KaroFilmsMedia(parcel)
        }

        override fun newArray(size: Int): Array<KaroFilmsMedia?> {
            return arrayOfNulls(size)
        }
    }
}
