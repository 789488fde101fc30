/*
 * Parcels a delivery time and a minimum order sum as two ints in a fixed order.
 */
package com.zalderia.staff.domain.delivery

import android.os.Parcel
import android.os.Parcelable

data class DeliveryZoneProperties(
    val deliveryTime: Int = 0,
    val minOrderSum: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(deliveryTime)
        parcel.writeInt(minOrderSum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryZoneProperties> = Creator()
    }

    class Creator : Parcelable.Creator<DeliveryZoneProperties> {
        override fun createFromParcel(parcel: Parcel): DeliveryZoneProperties {
            // Both fields are Int, so reading them in the wrong order would not fail at runtime
            // and would just exchange the values. The reads must mirror writeToParcel.
            return DeliveryZoneProperties(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DeliveryZoneProperties?> {
            return arrayOfNulls(size)
        }
    }
}
