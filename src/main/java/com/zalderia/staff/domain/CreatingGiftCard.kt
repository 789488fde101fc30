/*
 * Holds a gift card that is still being filled in, with an amount, phone, greeting and background
 * link, so it can be passed around as a Parcelable. toCreatingGiftCardFull turns it into a
 * CreatingGiftCardFull once a background File and the selectedEvent flag are known.
 */
package com.zalderia.staff.domain

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class CreatingGiftCard(
    val amount: Int = INITIAL_AMOUNT,
    val phone: String = "",
    val congratulation: String = "",
    val backgroundUrl: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeString(phone)
        parcel.writeString(congratulation)
        parcel.writeString(backgroundUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Used as the default amount, so CreatingGiftCard() starts at 3000.
         */
        const val INITIAL_AMOUNT = 3000

        @JvmField
        val CREATOR = object : Parcelable.Creator<CreatingGiftCard> {
            // Reads an int and then three strings, mirroring writeToParcel. A null string slot
            // makes the !! throw.
            override fun createFromParcel(parcel: Parcel): CreatingGiftCard {
                return CreatingGiftCard(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<CreatingGiftCard?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Copies amount, phone and congratulation across unchanged. backgroundUrl is not passed on;
     * backgroundFile takes its place in the argument list, followed by selectedEvent.
     */
    fun toCreatingGiftCardFull(backgroundFile: File, selectedEvent: Boolean): CreatingGiftCardFull {
        return CreatingGiftCardFull(
            amount,
            phone,
            congratulation,
            backgroundFile,
            selectedEvent
        )
    }
}
