/*
 * Models a paged goods listing that Gson fills through the SerializedName keys, and lets it travel
 * inside Android Parcels. The secondary constructor reads fields in exactly the order
 * writeToParcel writes them. The nested Filters and each StarGoodResponse item read and write
 * their own slices of the same parcel in between. Any change to field order or flags must be made
 * on both sides at once, or every later field is read from the wrong position.
 */
package com.zalderia.staff.api.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StarGoodsResponse(
    @SerializedName("page") val page: Int?,
    @SerializedName("size") val size: Int?,
    @SerializedName("totalPages") val totalPages: Int?,
    @SerializedName("totalElements") val totalElements: Int?,
    @SerializedName("content") val content: List<StarGoodResponse>?,
    @SerializedName("filters") val filters: Filters?,
    @SerializedName("statusCode") val code: Int?,
    @SerializedName("message") val message: String?
) : Parcelable {
    // Each nullable value except the message is preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        parcel.run { if (readInt() != 0) readInt() else null },
        parcel.run { if (readInt() != 0) readInt() else null },
        parcel.run { if (readInt() != 0) readInt() else null },
        parcel.run { if (readInt() != 0) readInt() else null },
        parcel.run { if (readInt() != 0) ArrayList<StarGoodResponse>().apply { repeat(readInt()) { add(StarGoodResponse.CREATOR.createFromParcel(parcel)) } } else null },
        parcel.run { if (readInt() != 0) Filters.CREATOR.createFromParcel(parcel) else null },
        parcel.run { if (readInt() != 0) readInt() else null },
        parcel.readString()
    )

    /**
     * A flag goes before each nullable number, so page = 2 and size = null become the ints 1, 2,
     * 0, and the reader knows there is no value to read for size.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        page?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        size?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        totalPages?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        totalElements?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        // A present list writes 1, then its count, then each item in order. The reader uses that
        // count to know how many StarGoodResponse entries to rebuild, so an empty list writes 1
        // and then 0.
        content?.let { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { good -> good.writeToParcel(parcel, 0) } } ?: parcel.writeInt(
            0
        )
        // Filters writes itself directly after its flag, and the reader hands the parcel to
        // Filters.CREATOR at that same point.
        filters?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        code?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        // No flag is needed because writeString records null itself and readString returns it as
        // null.
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Filters(
        @SerializedName("categories") val categories: List<String>?,
        @SerializedName("subcategories") val subcategories: List<String>?,
        @SerializedName("platforms") val platforms: List<String>?,
        @SerializedName("currency") val currency: List<String>?,
        @SerializedName("names") val names: List<String>?,
        @SerializedName("partners") val partners: List<String>?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList())

        /**
         * writeStringList marks a null list so that createStringArrayList gives null back, which
         * keeps a missing filter distinct from an empty one. The six lists must stay in this order
         * to match the constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(categories)
            parcel.writeStringList(subcategories)
            parcel.writeStringList(platforms)
            parcel.writeStringList(currency)
            parcel.writeStringList(names)
            parcel.writeStringList(partners)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Filters> {
            override fun createFromParcel(parcel: Parcel): Filters {
                return Filters(parcel)
            }

            override fun newArray(size: Int): Array<Filters?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Android finds this object through the CREATOR name when rebuilding a StarGoodsResponse from
     * a parcel.
     */
    companion object CREATOR : Parcelable.Creator<StarGoodsResponse> {
        override fun createFromParcel(parcel: Parcel): StarGoodsResponse {
            return StarGoodsResponse(parcel)
        }

        override fun newArray(size: Int): Array<StarGoodsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
