/*
 * Holds one bank card binding and parcels it by hand. writeToParcel and Creator.createFromParcel
 * must keep the same field order: a presence flag with an optional long for bindingId, then the
 * five strings, the state by enum name, limitPay and paymentWay.
 */
package com.zalderia.staff.room.tables

import android.os.Parcel
import android.os.Parcelable
import com.zalderia.staff.domain.BankCardState

data class DatabaseBankCardData(
    var bindingId: Long? = null,
    var cardMask: String = "",
    var paymentSystem: String = "",
    var cardHolder: String = "",
    var bankName: String = "",
    var expiryDate: String = "",
    var bindingState: BankCardState = BankCardState.INACTIVE,
    var limitPay: Int = -1,
    var paymentWay: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A leading flag marks whether the nullable binding id follows
            val id = bindingId
            if (id != null) {
                this.writeInt(1)
                this.writeLong(id)
            } else {
                this.writeInt(0)
            }
            this.writeString(cardMask)
            this.writeString(paymentSystem)
            this.writeString(cardHolder)
            this.writeString(bankName)
            this.writeString(expiryDate)
            // The state goes by enum name, and createFromParcel rebuilds it with valueOf. Renaming
            // a BankCardState constant therefore makes reading an older parcel throw.
            this.writeString(bindingState.name)
            this.writeInt(limitPay)
            this.writeString(paymentWay)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DatabaseBankCardData> {
        override fun createFromParcel(parcel: Parcel): DatabaseBankCardData {
            // Fields are read in write order, and the leading int decides whether a long follows.
            // For example, 0 yields a null bindingId and reads no long. The `!!` on each string
            // holds because every string field is non-null when written.
            return DatabaseBankCardData(
                if (parcel.readInt() != 0) parcel.readLong() else null,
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

        override fun newArray(size: Int): Array<DatabaseBankCardData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DatabaseBankCardData> = Creator()
    }
}
