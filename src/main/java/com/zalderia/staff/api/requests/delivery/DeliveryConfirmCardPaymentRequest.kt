/*
 * Carries the bill identifier used to confirm a card payment for a delivery. Gson serializes it as
 * bill_id, and it is parceled as one string.
 */
package com.zalderia.staff.api.requests.delivery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryConfirmCardPaymentRequest(
    @SerializedName("bill_id") val billId: String?
) : Parcelable {

    /**
     * writeString accepts null and readString returns it, so a missing billId comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(billId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryConfirmCardPaymentRequest> {
        override fun createFromParcel(parcel: Parcel): DeliveryConfirmCardPaymentRequest {
            return DeliveryConfirmCardPaymentRequest(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeliveryConfirmCardPaymentRequest?> {
            return arrayOfNulls(size)
        }
    }
}
