/*
 * Carries a card payment reply from the server, with a form URL, a numeric code, a state and a
 * message mapped by Gson, through a Parcel. Strings are written directly, while the nullable code
 * is preceded by an int flag.
 */
package com.zalderia.staff.api.responses.delivery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NetworkDeliveryCardPaymentResponse(
  @SerializedName("formUrl") val formUrl: String?,
  @SerializedName("code") val code: Int?,
  @SerializedName("state") val state: String?,
  @SerializedName("message") val message: String?
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(formUrl)
    val code = this.code
    if (code != null) {
      parcel.writeInt(1)
      parcel.writeInt(code)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(state)
    parcel.writeString(message)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<NetworkDeliveryCardPaymentResponse> {
    /**
     * Reads follow the write order: formUrl, then the flag and code, then state, then message. A
     * null code takes up only one int, so the flag must be checked before reading the code or the
     * state read would shift.
     */
    override fun createFromParcel(parcel: Parcel): NetworkDeliveryCardPaymentResponse {
      return NetworkDeliveryCardPaymentResponse(
          parcel.readString(),
          if (parcel.readInt() != 0) parcel.readInt() else null,
          parcel.readString(),
          parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<NetworkDeliveryCardPaymentResponse?> {
      return arrayOfNulls(size)
    }
  }
}
