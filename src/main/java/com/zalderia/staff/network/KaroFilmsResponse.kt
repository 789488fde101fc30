/*
 * Models one film entry from the JSON: text fields, media images, a genre map keyed by Int, a list
 * of formats and an optional ordering value. writeToParcel first puts down the five strings, then
 * media, genres, formats and ordering, each after a 1/0 presence flag. The Parcel constructor
 * reads them back in exactly that sequence. Nested types read and write themselves through their
 * own CREATOR and writeToParcel, so any change to field order here or in them must be made on both
 * sides.
 */
package com.zalderia.staff.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KaroFilmsResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("age_restriction")
    val age_restriction: String?,
    @SerializedName("grid_image")
    val grid_image: String?,
    @SerializedName("media")
    val media: KaroFilmsMedia?,
    @SerializedName("genres")
    val genres: Map<Int, String?>?,
    @SerializedName("formats")
    val formats: List<KaroFilmsFormats>?,
    @SerializedName("ordering")
    val ordering: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) KaroFilmsMedia.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) {
            // For genres {1: "Drama", 2: null} the parcel holds flag 1, size 2, then 1, "Drama",
            // 2, null. Each key is read before its value.
            val size = parcel.readInt()
            // LinkedHashMap keeps the entries in the order they were written, and the size is used
            // as the starting capacity.
            val map = LinkedHashMap<Int, String?>(size)
            repeat(size) {
                map[parcel.readInt()] = parcel.readString()
            }
            map
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            List(parcel.readInt()) { KaroFilmsFormats.CREATOR.createFromParcel(parcel) }
        } else {
            null
        },
        if (parcel.readInt() != 0) parcel.readInt() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(age_restriction)
        parcel.writeString(grid_image)
        // Each nullable value is preceded by 1 when present and 0 when null
        if (media != null) {
            parcel.writeInt(1)
            media.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Only the size and the key/value pairs are written; the map type itself is not recorded,
        // so reading always gives a LinkedHashMap.
        if (genres != null) {
            parcel.writeInt(1)
            parcel.writeInt(genres.size)
            for ((key, value) in genres) {
                parcel.writeInt(key)
                parcel.writeString(value)
            }
        } else {
            parcel.writeInt(0)
        }
        if (formats != null) {
            parcel.writeInt(1)
            parcel.writeInt(formats.size)
            for (format in formats) {
                format.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // ordering is an Int?, so a flag is needed to tell null apart from every int value. On
        // flag 0 the reader gives null and reads no value.
        if (ordering != null) {
            parcel.writeInt(1)
            parcel.writeInt(ordering)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KaroFilmsResponse> {
        override fun createFromParcel(parcel: Parcel): KaroFilmsResponse {
            return KaroFilmsResponse(parcel)
        }

        override fun newArray(size: Int): Array<KaroFilmsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
