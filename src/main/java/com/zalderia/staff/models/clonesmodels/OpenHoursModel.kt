/*
 * Holds two titles, a type and an optional list of work-time intervals, read from JSON by Gson and
 * passed between Android components as a Parcelable. writeToParcel flattens the list behind a null
 * flag and a count, and Creator reads the same sequence back, so the two must change together.
 */
package com.zalderia.staff.models.clonesmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OpenHoursModel(
    @SerializedName("titleRu")
    val titleRu: String = "",
    @SerializedName("titleEng")
    val titleEng: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("workTimeIntervals")
    val workTimeIntervalModel: List<WorkTimeIntervalModel>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titleRu)
        parcel.writeString(titleEng)
        parcel.writeString(type)
        // A leading 1 marks a non-null list, followed by its size and items
        if (workTimeIntervalModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(workTimeIntervalModel.size)
            for (item in workTimeIntervalModel){
                // Each item writes its own fields in place, so
                // WorkTimeIntervalModel.createFromParcel must read exactly those values for the
                // next item to start at the right position.
                item.writeToParcel(parcel, 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OpenHoursModel> {
        override fun createFromParcel(parcel: Parcel): OpenHoursModel {
            return OpenHoursModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    // A 0 flag restores null, which stays distinct from an empty list, written as
                    // flag 1 then size 0.
                    null
                } else {
                    val count = parcel.readInt()
                    val workTimeIntervals = ArrayList<WorkTimeIntervalModel>(count)
                    var i = count
                    // Counts down from the stored size: for example, a size of 3 reads three
                    // intervals, and a size of 0 skips the loop and yields an empty list.
                    while (i != 0) {
                        workTimeIntervals.add(
                            WorkTimeIntervalModel.createFromParcel(parcel)
                        )
                        i--
                    }
                    workTimeIntervals
                }
            )
        }

        override fun newArray(size: Int): Array<OpenHoursModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenHoursModel> = Creator()
    }
}
