/*
 * Bundles a list of extra-field definitions with a list of their data rows so both travel together
 * as one Parcelable, with Gson mapping them from the extraFieldList and extraFieldDataList keys.
 * Each list goes into the parcel as its size followed by its elements, definitions first. The
 * constructor reads them back in that same order.
 */
package com.zalderia.staff.models.clonesmodels

import android.os.Parcel
import android.os.Parcelable
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import com.google.gson.annotations.SerializedName

data class ExtraFieldObject(
    @SerializedName("extraFieldList")
    var extraFieldList: List<ProfileExtraField> = emptyList(),
    @SerializedName("extraFieldDataList")
    var extraFieldDataList: List<ProfileExtraFieldData> = emptyList()
):Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<ProfileExtraField>().apply {
            val size = parcel.readInt()
            // Each element reads its own bytes from the shared parcel, so a count of 2 reads two
            // consecutive entries before the data list's size is reached.
            repeat(size) { this.add(ProfileExtraField.createFromParcel(parcel)) }
        },
        mutableListOf<ProfileExtraFieldData>().apply {
            val size = parcel.readInt()
            repeat(size) { this.add(ProfileExtraFieldData.createFromParcel(parcel)) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(extraFieldList.size)
        extraFieldList.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(extraFieldDataList.size)
        extraFieldDataList.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtraFieldObject> {
        override fun createFromParcel(parcel: Parcel): ExtraFieldObject {
            return ExtraFieldObject(parcel)
        }

        override fun newArray(size: Int): Array<ExtraFieldObject?> {
            return arrayOfNulls(size)
        }
    }
}
