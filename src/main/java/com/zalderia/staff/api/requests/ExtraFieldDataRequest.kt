/*
 * Wraps a list of `ProfileExtraFieldData` attributes, which Gson sends as "attributes", so it can
 * be passed in a `Parcel`. `writeToParcel` writes the list size and then each element, and the
 * `Parcel` constructor reads the count back and rebuilds that many elements.
 */
package com.zalderia.staff.api.requests

import android.os.Parcel
import android.os.Parcelable
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import com.google.gson.annotations.SerializedName

data class ExtraFieldDataRequest(

    @SerializedName("attributes")
    val attributes: List<ProfileExtraFieldData>,
): Parcelable {
    /**
     * The leading int fixes how many elements are read, so a count of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(parcel.readInt().let { count ->
        ArrayList<ProfileExtraFieldData>(count).apply {
            repeat(count) {
                this.add(ProfileExtraFieldData.createFromParcel(parcel))
            }
        }
    }
    ) {
    }

    /**
     * Elements are written with flags 0, not the caller's flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(attributes.size)
        attributes.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtraFieldDataRequest> {
        override fun createFromParcel(parcel: Parcel): ExtraFieldDataRequest {
            return ExtraFieldDataRequest(parcel)
        }

        override fun newArray(size: Int): Array<ExtraFieldDataRequest?> {
            return arrayOfNulls(size)
        }
    }
}
