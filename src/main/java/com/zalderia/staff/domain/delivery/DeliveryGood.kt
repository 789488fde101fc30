/*
 * Describes one deliverable good with an id, six text fields and three integer amounts, and moves
 * it through an Android Parcel. writeToParcel emits the fields in declaration order, and the
 * nested Creator, published as CREATOR, reads them back in that same order.
 */
package com.zalderia.staff.domain.delivery

import android.os.Parcel
import android.os.Parcelable

data class DeliveryGood(
        val id: Long = 0,
        val name: String = "",
        val weight: String = "",
        val imageUrl: String = "",
        val description: String = "",
        val categories: String = "",
        val categoriesId: String = "",
        val price: Int = 0,
        val discount: Int = 0,
        val discountPercent: Int = 0
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeLong(id)
            writeString(name)
            writeString(weight)
            writeString(imageUrl)
            writeString(description)
            writeString(categories)
            writeString(categoriesId)
            // Adding a field means adding a write here and a read at the same position in
            // createFromParcel, or every later value shifts.
            writeInt(price)
            writeInt(discount)
            writeInt(discountPercent)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DeliveryGood> {
        override fun createFromParcel(parcel: Parcel): DeliveryGood {
            return with(parcel){
                // Constructor arguments are evaluated left to right, matching the write order; a
                // null string read becomes empty.
                DeliveryGood(
                        readLong(),
                        readString() ?: "",
                        readString() ?: "",
                        readString() ?: "",
                        readString() ?: "",
                        readString() ?: "",
                        readString() ?: "",
                        readInt(),
                        readInt(),
                        readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<DeliveryGood?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryGood> = Creator()
    }
}
