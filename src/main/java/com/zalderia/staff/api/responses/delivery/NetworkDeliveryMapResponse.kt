/*
 * Wraps the server's user map reply in one nullable field parsed by Gson. The field is parcelled
 * as a presence flag, either 1 followed by the whole DeliveryUserMapResponse record or a lone 0.
 * createFromParcel checks that flag before passing the Parcel to that class's CREATOR.
 */
package com.zalderia.staff.api.responses.delivery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NetworkDeliveryMapResponse(
    @SerializedName("userMap") val userMap: DeliveryUserMapResponse?
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    val userMap = this.userMap
    if (userMap != null) {
      parcel.writeInt(1)
      userMap.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<NetworkDeliveryMapResponse> {
    override fun createFromParcel(parcel: Parcel): NetworkDeliveryMapResponse {
      return NetworkDeliveryMapResponse(
          if (parcel.readInt() != 0) DeliveryUserMapResponse.CREATOR.createFromParcel(parcel) else null)
    }

    override fun newArray(size: Int): Array<NetworkDeliveryMapResponse?> {
      return arrayOfNulls(size)
    }
  }
}
