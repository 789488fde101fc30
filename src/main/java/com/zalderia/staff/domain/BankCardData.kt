/*
 * Holds a saved or new bank card, or a Google Pay entry, and sends it between Android components
 * as a Parcelable. The card state is kept in two places, bindingState and isActive, and the
 * isActive setter keeps them in step. The short mask is derived once, from the mask given at
 * construction. The payment-type checks compare paymentWay with the companion constants.
 * writeToParcel and Creator must handle the fields in the same order.
 */
package com.zalderia.staff.domain

import android.os.Parcel
import android.os.Parcelable

data class BankCardData(
    var bindingId: Long = -1,
    var cardMask: String = "",
    var paymentSystem: String = "",
    var cardHolder: String = "",
    var bankName: String = "",
    var expiryDate: String = "",
    var bindingState: BankCardState = BankCardState.INACTIVE,
    var limitPay: Int = -1,
    var paymentWay: String = "",
) : Parcelable {

    /**
     * Set from bindingState only at construction. After that, only this setter updates both
     * values, so changing bindingState directly leaves this value unchanged.
     */
    var isActive: Boolean = (bindingState == BankCardState.ACTIVE)
        set(value) {
            field = value
            bindingState = if (value) BankCardState.ACTIVE else BankCardState.INACTIVE
        }

    val shortCardMask = if (cardMask.isNotEmpty()) {
        // For example, "5469**1234" splits into ["5469","1234"], which gives "****1234". A mask
        // without "**" gives "****", and an empty mask gives "".
        val splitStr = cardMask.split("**")
        val shortCardMask = if (splitStr.size > 1) splitStr[1] else ""
        "****${shortCardMask}"
    } else {
        ""
    }

    fun isGooglePay(): Boolean = paymentWay == GOOGLE_PAY_TOKENIZED || paymentWay == GOOGLE_PAY_CARD

    fun isNewBankCard() = paymentWay == NEW_BANK_CARD

    /**
     * A Google Pay entry that has no payment system yet.
     */
    fun isNewGooglePay() = isGooglePay() && paymentSystem.isEmpty()

    // The property forms the payment screens read these under.
    @get:JvmName("googlePay") val isGooglePay: Boolean get() = isGooglePay()
    @get:JvmName("newBankCard") val isNewBankCard: Boolean get() = isNewBankCard()
    @get:JvmName("newGooglePay") val isNewGooglePay: Boolean get() = isNewGooglePay()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * isActive and shortCardMask are not written to the parcel; the constructor derives them again
     * when the card is read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(bindingId)
        parcel.writeString(cardMask)
        parcel.writeString(paymentSystem)
        parcel.writeString(cardHolder)
        parcel.writeString(bankName)
        parcel.writeString(expiryDate)
        // Written by enum name, so the reader's valueOf throws if the name is not a BankCardState
        // constant.
        parcel.writeString(bindingState.name)
        parcel.writeInt(limitPay)
        parcel.writeString(paymentWay)
    }

    class Creator : Parcelable.Creator<BankCardData> {
        override fun createFromParcel(parcel: Parcel): BankCardData {
            // The arguments are read in the same order as writeToParcel writes them. The !! calls
            // hold because writeToParcel writes only non-null String fields.
            return BankCardData(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                BankCardState.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BankCardData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field so Android can find CREATOR when it reads the parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BankCardData> = Creator()
        const val NEW_BANK_CARD = "NEW_CARD"
        const val GOOGLE_PAY_TOKENIZED = "GOOGLE_PAY_TOKENIZED"
        const val GOOGLE_PAY_CARD = "GOOGLE_PAY_CARD"
    }
}
