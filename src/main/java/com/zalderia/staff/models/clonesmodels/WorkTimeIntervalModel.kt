/*
 * Holds two day strings and one time string for a work interval, filled by Gson and sent as a
 * Parcelable. The companion rebuilds an instance from a Parcel.
 */
package com.zalderia.staff.models.clonesmodels

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WorkTimeIntervalModel(@SerializedName("daysRu") val daysRu: String = "",
                                 @SerializedName("daysEng") val daysEng : String = "",
                                 @SerializedName("time") val time : String = ""):Parcelable {
    companion object {
        /**
         * Gets the parcelize-generated creator for this class and reads one instance from the
         * parcel, so callers do not need the CREATOR field.
         */
        fun createFromParcel(parcel: android.os.Parcel) = kotlinx.parcelize.parcelableCreator<WorkTimeIntervalModel>().createFromParcel(parcel)
    }
}
