/*
 * Parcels an earned-stars amount together with a state string, and its companion also classifies
 * integer codes.
 */
package com.zalderia.staff.models.clonesmodels

import android.os.Parcel
import android.os.Parcelable

data class StarsEarnModel(
    val starsEarned: Double = 0.0,
    val state: String = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString()!!
    )

    /**
     * The write order must match the constructor: the double first, then the string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(starsEarned)
        parcel.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<StarsEarnModel> {
            override fun createFromParcel(parcel: Parcel): StarsEarnModel {
                return StarsEarnModel(parcel)
            }

            override fun newArray(size: Int): Array<StarsEarnModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns true only for a non-null code from 302 to 306, from 309 to 313, or exactly 333.
         * For example, 307, 308 and null all return false.
         */
        fun isDefiniteError(integer: Int?): Boolean {
            if (integer != null && integer in 302..306) return true
            if (integer != null && integer in 309..313) return true
            if (integer != null && integer == 333) return true
            return false
        }
    }

}
