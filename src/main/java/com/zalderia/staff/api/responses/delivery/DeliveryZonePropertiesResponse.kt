/*
 * Holds a delivery zone's delivery time and minimum order sum as strings parsed by Gson. Both are
 * parcelled with writeString, which accepts null, so no presence flags are needed, and
 * createFromParcel reads them back in the same order, time first.
 */
package com.zalderia.staff.api.responses.delivery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryZonePropertiesResponse(
    @SerializedName("delivery_time") val deliveryTime: String?,
    @SerializedName("order_min_sum") val orderMinSum: String?
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(deliveryTime)
    parcel.writeString(orderMinSum)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<DeliveryZonePropertiesResponse> {
    override fun createFromParcel(parcel: Parcel): DeliveryZonePropertiesResponse {
      return DeliveryZonePropertiesResponse(parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<DeliveryZonePropertiesResponse?> {
      return arrayOfNulls(size)
    }
  }
}
