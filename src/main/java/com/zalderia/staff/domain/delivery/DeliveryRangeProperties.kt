/*
 * Carries a start and end time string pair through a Parcel, written and read in the same order:
 * start first, then end.
 */
package com.zalderia.staff.domain.delivery

import android.os.Parcel
import android.os.Parcelable

data class DeliveryRangeProperties(
    val startTime: String = "",
    val endTime: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startTime)
        parcel.writeString(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryRangeProperties> = Creator()
    }

    class Creator : Parcelable.Creator<DeliveryRangeProperties> {
        override fun createFromParcel(parcel: Parcel): DeliveryRangeProperties {
            // The positional arguments depend on the read order matching writeToParcel, so
            // swapping the two writes would silently swap startTime and endTime.
            return DeliveryRangeProperties(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeliveryRangeProperties?> {
            return arrayOfNulls(size)
        }
    }
}
