/*
 * Carries a place's id, title and short address as a Parcelable value built from a Place by any of
 * the three companion factories, which all return the same result. writeToParcel and
 * PlaceParamsCreator.createFromParcel share one layout: an int presence flag, the id only when
 * present, then title and address.
 */
package com.zalderia.analytics.models

import android.os.Parcel
import android.os.Parcelable

import com.zalderia.staff.room.tables.Place

data class PlaceParams (
        val id: Int?,
        val title: String?,
        val address: String?
):Parcelable {

    companion object PlaceParamsFactory {
        fun create(place: Place): PlaceParams = fromPlace(place)
        fun from(place: Place): PlaceParams = fromPlace(place)

        fun fromPlace(place: Place): PlaceParams {
            // The address is the Place's short text without the city, not its full address.
            return PlaceParams(id = place.id,
                    title = place.title,
                    address = place.getAddressTextShortWithoutCity())
        }

        @JvmField val CREATOR: Parcelable.Creator<PlaceParams> = PlaceParamsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // presence flag, then the value when present
            val nonNIdParam: Int = if (id != null) 1 else 0
            writeInt(nonNIdParam)
            if (id != null) {
                writeInt(id)
            }
            writeString(title)
            writeString(address)
        }
    }
}

class PlaceParamsCreator: Parcelable.Creator<PlaceParams>{
    override fun createFromParcel(parcel: Parcel): PlaceParams {
        return parcel.run {
            // Named arguments are evaluated in order, so the flag is read before the id; id 7 is
            // parceled as 1, 7, title, address, and a null id as 0, title, address.
            PlaceParams(
                    id = if(readInt() != 0) readInt() else null,
                    title = readString(),
                    address = readString()
            )
        }
    }

    override fun newArray(size: Int): Array<PlaceParams?>? { return arrayOfNulls(size) }
}
