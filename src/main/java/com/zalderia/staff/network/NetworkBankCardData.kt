/*
 * Holds one bound bank card under the JSON names given by Gson's SerializedName and flattens it
 * into an Android Parcel. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order. The nullable Long and enum fields are each preceded by an int flag, 1
 * when present and 0 when null, while strings rely on Parcel's own null handling.
 */
package com.zalderia.staff.network

import android.os.Parcel
import android.os.Parcelable
import com.zalderia.staff.domain.BankCardState
import com.google.gson.annotations.SerializedName

data class NetworkBankCardData(
    @SerializedName("bindingId")
    val bindingId: Long?,
    @SerializedName("cardMask")
    val cardMask: String?,
    @SerializedName("paymentSystem")
    val paymentSystem: String?,
    @SerializedName("cardHolder")
    val cardHolder: String?,
    @SerializedName("bankName")
    val bankName: String?,
    @SerializedName("expiryDate")
    val expiryDate: String?,
    @SerializedName("bindingState")
    val bindingState: BankCardState?,
    @SerializedName("limitPay")
    val limitPay: Int,
    @SerializedName("paymentWay")
    val paymentWay: String?,
): Parcelable {

    /**
     * Reads in write order, taking each flag int before its value, so one skipped or reordered
     * read shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) { parcel.readLong() } else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) { BankCardState.valueOf(parcel.readString()!!) } else null,
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (bindingId != null) {
            parcel.writeInt(1)
            parcel.writeLong(bindingId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(cardMask)
        parcel.writeString(paymentSystem)
        parcel.writeString(cardHolder)
        parcel.writeString(bankName)
        parcel.writeString(expiryDate)
        // The state is stored by constant name and restored with valueOf, so a name that no longer
        // matches a constant makes reading throw IllegalArgumentException.
        if (bindingState != null) {
            parcel.writeInt(1)
            parcel.writeString(bindingState.name)
        } else {
            parcel.writeInt(0)
        }
        // limitPay is non-nullable, so it is written without a flag.
        parcel.writeInt(limitPay)
        parcel.writeString(paymentWay)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * NetworkBindingCardResponse also calls createFromParcel directly when it reads its card list.
     */
    companion object CREATOR : Parcelable.Creator<NetworkBankCardData> {
        override fun createFromParcel(parcel: Parcel): NetworkBankCardData {
            return NetworkBankCardData(parcel)
        }

        override fun newArray(size: Int): Array<NetworkBankCardData?> {
            return arrayOfNulls(size)
        }
    }

}
