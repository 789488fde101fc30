/*
 * Gson-mapped reply holding a state string and a list of ProfileExtraFieldData, made Parcelable.
 * It writes the state, then the list size, then each element through the element's own
 * writeToParcel. The constructor reads them back in that order.
 */
package com.zalderia.staff.api.responses

import android.os.Parcel
import android.os.Parcelable

import com.zalderia.staff.room.tables.ProfileExtraFieldData
import com.google.gson.annotations.SerializedName

data class ExtraFieldDataResponse(
    @SerializedName("state")
    val state: String = "",
    @SerializedName("parameters")
    val parameters: List<ProfileExtraFieldData>

) : Parcelable {
    /**
     * The non-null assertion throws if the parcel held null for state. The loop reads exactly as
     * many elements as the stored count, so a count of 3 reads three elements and 0 gives an empty
     * list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        mutableListOf<ProfileExtraFieldData>().apply {
            var size = parcel.readInt()
            while (size != 0) {
                add(ProfileExtraFieldData.createFromParcel(parcel))
                size--
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
        // The size goes first so the reader knows how many elements follow, since they are written
        // back to back with no separator.
        parcel.writeInt(parameters.size)
        for (i in parameters) {
            i.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtraFieldDataResponse> {
        override fun createFromParcel(parcel: Parcel): ExtraFieldDataResponse {
            return ExtraFieldDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<ExtraFieldDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
