/*
 * Passes a single star-good purchase, including the buyer's phone number, through a Parcel, and
 * writeToParcel and createFromParcel handle the fields in one fixed order that both sides must
 * keep in step.
 */
package com.zalderia.staff.models.clonesmodels

import android.os.Parcel
import android.os.Parcelable

data class BuyStarGoodModel(
    val phoneNumber: String,
    val id: String,
    val name: String,
    val imageUrl: String,
    val price: Int,
    val currency: Currency,
    val activationCode: String,
): Parcelable {

    // ✅ Обязательный метод Parcelable
    override fun describeContents(): Int = 0

    // ✅ Сериализация
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNumber)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        // The price sits between imageUrl and the currency name, and the reader takes it with
        // readInt at that same position.
        parcel.writeInt(price)
        parcel.writeString(currency.name) // Currency -> String
        parcel.writeString(activationCode)
    }

    // ✅ Десериализация + CREATOR
    companion object CREATOR : Parcelable.Creator<BuyStarGoodModel> {
        override fun createFromParcel(parcel: Parcel): BuyStarGoodModel {
            // Reads mirror the write order exactly, and every string must have been written
            // non-null, since the !! throws a NullPointerException otherwise.
            return BuyStarGoodModel(
                phoneNumber = parcel.readString()!!,
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                price = parcel.readInt(),
                currency = Currency.valueOf(parcel.readString()!!), // обратно в enum
                activationCode = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BuyStarGoodModel?> {
            return arrayOfNulls(size)
        }
    }
}
