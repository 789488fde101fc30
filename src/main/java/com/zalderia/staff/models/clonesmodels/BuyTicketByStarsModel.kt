/*
 * Parcels the outcome of a ticket purchase paid in stars, made up of a state string, the amount
 * spent and an exit date, written and read in that order.
 */
package com.zalderia.staff.models.clonesmodels

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class BuyTicketByStarsModel(
    val state: String = "",
    val spent: Double = 0.0,
    val exitDate: Date,
) : Parcelable {

    // ✅ Обязательный метод Parcelable
    override fun describeContents(): Int = 0

    // ✅ Сериализация
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
        parcel.writeDouble(spent)
        // The Date travels through Java serialization and is cast back with as Date on the reading
        // side, so it must stay the last value after state and spent.
        parcel.writeSerializable(exitDate)
    }

    // ✅ Десериализация + CREATOR
    companion object CREATOR : Parcelable.Creator<BuyTicketByStarsModel> {

        override fun createFromParcel(parcel: Parcel): BuyTicketByStarsModel {
            return BuyTicketByStarsModel(

                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readSerializable() as Date,
                )

        }

        override fun newArray(size: Int): Array<BuyTicketByStarsModel?> {
            return arrayOfNulls(size)
        }
    }
}
