/*
 * Carries a delivery address as plain strings plus a list of coordinate strings, and parcels it
 * field by field in declaration order. The nested Creator reads the fields back in that same order
 * and is published as CREATOR for the Android framework.
 */
package com.zalderia.staff.domain.delivery

import android.os.Parcel
import android.os.Parcelable

data class DeliveryAddress(
        val city: String = "", //Город доставки
        val location: String = "", // Улица
        val entrance: String = "", //подъезд
        val floor: String = "", // Этаж
        val apartment: String = "", // Где живёт
        val code: String = "",
        val comment: String = "", // Комментарий пользователя
        val coordinates: List<String> = listOf() // Координаты
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(location)
        parcel.writeString(entrance)
        parcel.writeString(floor)
        parcel.writeString(apartment)
        parcel.writeString(code)
        parcel.writeString(comment)
        // The list is written with its size ahead of the elements, so createStringArrayList can
        // rebuild it as one ArrayList.
        parcel.writeStringList(coordinates)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DeliveryAddress> {
        override fun createFromParcel(parcel: Parcel): DeliveryAddress {
            // Each ?: fallback turns a null read into an empty string or empty list, keeping the
            // non-null properties valid.
            return DeliveryAddress(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.createStringArrayList() ?: listOf()
                    )
        }

        override fun newArray(size: Int): Array<DeliveryAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryAddress> = Creator()
    }
}
