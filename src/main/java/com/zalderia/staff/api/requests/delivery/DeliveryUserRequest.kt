/*
 * Holds a delivery customer's nullable phone, email and name for Gson serialization and for
 * passing between Android components as a Parcelable.
 */
package com.zalderia.staff.api.requests.delivery

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DeliveryUserRequest(
    @SerializedName("phone")
    val phone: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("name")
    val name: String?
) : Parcelable {
    companion object {
        /**
         * Rebuilds an instance from a Parcel through the creator that Parcelize generates for this
         * class.
         */
        fun createFromParcel(parcel: android.os.Parcel) = kotlinx.parcelize.parcelableCreator<DeliveryUserRequest>().createFromParcel(parcel)
    }
}
