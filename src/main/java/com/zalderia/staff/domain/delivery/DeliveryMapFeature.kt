/*
 * Carries a list of user locations plus fill and stroke styling through an Android Parcel.
 * writeToParcel writes the location count, then each location in its own parcel form, then fill
 * colour, fill opacity, stroke colour, stroke opacity and stroke width. Creator.createFromParcel
 * reads the values back in exactly that order, so adding or reordering a field means changing both
 * sides together.
 */
package com.zalderia.staff.domain.delivery

import android.os.Parcel
import android.os.Parcelable
import com.zalderia.staff.models.UserLocation

data class DeliveryMapFeature(
    val coordinates: List<UserLocation> = listOf(),
    val fillColor: String = "",
    val fillOpacity: Double = 0.0,
    val strokeColor: String = "",
    val strokeOpacity: Double = 0.0,
    val strokeWidth: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size-prefixed list of locations, each written without a null marker
        parcel.writeInt(coordinates.size)
        for (location in coordinates) {
            location.writeToParcel(parcel, 0)
        }
        parcel.writeString(fillColor)
        parcel.writeDouble(fillOpacity)
        parcel.writeString(strokeColor)
        parcel.writeDouble(strokeOpacity)
        parcel.writeInt(strokeWidth)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryMapFeature> = Creator()
    }

    class Creator : Parcelable.Creator<DeliveryMapFeature> {
        override fun createFromParcel(parcel: Parcel): DeliveryMapFeature {
            val size = parcel.readInt()
            // The count written first sizes the list and sets how many locations are read, so an
            // empty coordinates list writes 0 and reads back as an empty list.
            val coordinates = ArrayList<UserLocation>(size)
            repeat(size) {
                coordinates.add(UserLocation.CREATOR.createFromParcel(parcel))
            }
            // The two colour strings are never null when written, so !! holds on read; it throws
            // only if the parcel is out of step with writeToParcel.
            return DeliveryMapFeature(
                coordinates = coordinates,
                fillColor = parcel.readString()!!,
                fillOpacity = parcel.readDouble(),
                strokeColor = parcel.readString()!!,
                strokeOpacity = parcel.readDouble(),
                strokeWidth = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DeliveryMapFeature?> {
            return arrayOfNulls(size)
        }
    }
}
