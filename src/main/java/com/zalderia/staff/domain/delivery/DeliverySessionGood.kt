/*
 * Parcels an amount together with an optional DeliveryGood. The amount comes first, then an int
 * marker (1 or 0) that tells whether the good's own fields follow.
 */
package com.zalderia.staff.domain.delivery

import android.os.Parcel
import android.os.Parcelable

data class DeliverySessionGood(
    val amount: Int = 0,
    val good: DeliveryGood?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        // Presence marker precedes the optional good
        if (good != null) {
            parcel.writeInt(1)
            good.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliverySessionGood> = Creator()
    }

    class Creator : Parcelable.Creator<DeliverySessionGood> {
        override fun createFromParcel(parcel: Parcel): DeliverySessionGood {
            // Arguments are evaluated in order, so amount is read before the marker. A nonzero
            // marker triggers reading a DeliveryGood, while a null good writes 0 and reads back as
            // null without using any more of the parcel.
            return DeliverySessionGood(
                parcel.readInt(),
                if (parcel.readInt() != 0) DeliveryGood.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<DeliverySessionGood?> {
            return arrayOfNulls(size)
        }
    }
}
