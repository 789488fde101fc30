/*
 * Holds a loyalty card's lookup result, meaning its status code, owner details, money and star
 * figures and masked number, and passes it between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel handle the same sixteen fields in the same order, so
 * any field added, removed or reordered must change both together. The computed properties derive
 * their values from the stored fields on each read and are not written to the parcel.
 */
package com.zalderia.staff.domain

import android.os.Parcel
import android.os.Parcelable

data class Card(
    var code: String = "0",
    var message: String = "",
    var cardNum: String = "",
    var phone: String = "",
    var id: Long = -1,
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var balance: Double = 0.0,
    var amount: Double = 0.0,
    var stars: Double = 0.0,
    var starGoodsCount: Int = 0,
    var updateTime: Long = 0,
    var middleName: String = "",
    var birthDate: String = "",
    var cardMask: String = ""
) : Parcelable {

    /**
     * Recomputed on each read. For example, amount 150.0 and balance 100.0 give 50.0, and the
     * result is negative when balance exceeds amount.
     */
    val bonusAmount: Double
        get() = amount - balance

    fun cardIsFound(): Boolean {
        // The default code is also "0", so a Card built without arguments counts as found.
        return code == CODE_SUCCESS
    }

    /**
     * "1234****5678" gives "5678". A mask with no '*' is returned whole, and an empty mask gives
     * "".
     */
    val lastCardNumber: String
        get() = cardMask.substringAfterLast("*")

    val prettyUpdateTime: String
        get() = ""

    /**
     * This write order is the contract that createFromParcel reads back. Strings, longs, doubles
     * and ints must stay in exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(message)
        parcel.writeString(cardNum)
        parcel.writeString(phone)
        parcel.writeLong(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeDouble(balance)
        parcel.writeDouble(amount)
        parcel.writeDouble(stars)
        parcel.writeInt(starGoodsCount)
        parcel.writeLong(updateTime)
        parcel.writeString(middleName)
        parcel.writeString(birthDate)
        parcel.writeString(cardMask)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Equal to the constructor's default code, so cardIsFound() reports true unless code is
         * changed.
         */
        const val CODE_SUCCESS = "0"
        @JvmField
        val CREATOR = object : Parcelable.Creator<Card> {
            override fun createFromParcel(parcel: Parcel): Card {
                // Arguments are read positionally in writeToParcel's order. The !! throws
                // NullPointerException if a string slot in the parcel holds null.
                return Card(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Card?> {
                return arrayOfNulls(size)
            }
        }
    }
}
