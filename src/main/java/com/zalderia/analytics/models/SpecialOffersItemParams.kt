/*
 * Wraps a special-offers item's id, title and description as a Parcelable value, built from a
 * SpecialOffersItem by either companion factory. Writing and reading follow one layout: an int
 * presence flag, a long id only when the flag is set, then title and description. A change to one
 * side needs the same change on the other, or every later field is read from the wrong position.
 */
package com.zalderia.analytics.models

import android.os.Parcel
import android.os.Parcelable

import com.zalderia.staff.domain.SpecialOffersItem

data class SpecialOffersItemParams (
        val id: Long?,
        val title: String?,
        val description: String?
): Parcelable {

    companion object SpecialOffersItemParamsFactory {
        fun fromItem(specialOffers: SpecialOffersItem): SpecialOffersItemParams = fromSpecialOffersItem(specialOffers)

        fun fromSpecialOffersItem(specialOffers: SpecialOffersItem): SpecialOffersItemParams {
            return SpecialOffersItemParams(id = specialOffers.id,
                    title = specialOffers.title,
                    description = specialOffers.description)
        }

        @JvmField val CREATOR: Parcelable.Creator<SpecialOffersItemParams> = SpecialOffersItemParamsCreator()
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
                writeLong(id)
            }
            writeString(title)
            writeString(description)
        }
    }
}

class SpecialOffersItemParamsCreator: Parcelable.Creator<SpecialOffersItemParams>{
    override fun createFromParcel(parcel: Parcel): SpecialOffersItemParams {
        return parcel.run {
            // The flag is read as an int but the id as a long, matching writeLong; any nonzero
            // flag means present, so 1 followed by 42L yields id 42.
            SpecialOffersItemParams(
                    id = if(readInt() != 0) readLong() else null,
                    title = readString(),
                    description = readString()
            )
        }
    }

    override fun newArray(size: Int): Array<SpecialOffersItemParams?>? { return arrayOfNulls(size) }
}
