/*
 * Holds one special offer and flattens it into an Android Parcel, then rebuilds it through the
 * nested Creator published as CREATOR. The parcel carries no field names, so writeToParcel and
 * createFromParcel must handle the fields in the same order and encoding.
 */
package com.zalderia.staff.domain

import android.os.Parcel
import android.os.Parcelable
import com.zalderia.mapping.SpecialOffersType

/**
 * Every property is mutable and has a default, so an empty item can be built and filled in later;
 * type starts as UNKNOWN but may be null.
 */
class SpecialOffersItem(var id: Long? = null, var title: String = "", var description: String = "",
                        var additionalConditions: String = "", var type: SpecialOffersType? = SpecialOffersType.UNKNOWN,
                        var endDate: String? = "", var beginDate: String? = "", var logo: String? = "",
                        var viewPriority: Long = 0, var countOfUsages: Int = 0, var maxCountOfUsagesForPeriod: Int = 0,
                        var daysAvailableToActiveAfter: Int = 0, var daysAvailableToActiveBefore: Int = 0,
                        var active: Boolean = false, var availableToActivate: Boolean = false
) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // nullable values are prefixed with a presence flag
        val id = this.id
        // For id 42 this writes 1 then 42; for a null id only 0 is written, and the reader then
        // skips readLong.
        if (id != null)
        {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        else
        {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(additionalConditions)
        val type = this.type
        if (type != null)
        {
            parcel.writeInt(1)
            // The enum travels as its constant name, and createFromParcel maps it back with
            // valueOf, so both sides depend on the same names.
            parcel.writeString(type.name)
        }
        else
        {
            parcel.writeInt(0)
        }
        // These nullable strings need no flag because writeString already records a null, which
        // readString returns as null.
        parcel.writeString(endDate)
        parcel.writeString(beginDate)
        parcel.writeString(logo)
        parcel.writeLong(viewPriority)
        parcel.writeInt(countOfUsages)
        parcel.writeInt(maxCountOfUsagesForPeriod)
        parcel.writeInt(daysAvailableToActiveAfter)
        parcel.writeInt(daysAvailableToActiveBefore)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(if (availableToActivate) 1 else 0)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    class Creator : Parcelable.Creator<SpecialOffersItem>
    {
        override fun createFromParcel(parcel: Parcel): SpecialOffersItem
        {
            // Arguments are evaluated left to right, so each read lines up with its write; the ?:
            // defaults turn a null into an empty string.
            return SpecialOffersItem(
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    if (parcel.readInt() != 0) parcel.readString()?.let{ SpecialOffersType.valueOf(it) } else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SpecialOffersItem?>
        {
            return arrayOfNulls(size)
        }
    }

    companion object
    {
        // JvmField exposes CREATOR as a static field, which is where the Android framework looks
        // for the creator when unparceling.
        @JvmField
        val CREATOR: Parcelable.Creator<SpecialOffersItem> = Creator()
    }
}
