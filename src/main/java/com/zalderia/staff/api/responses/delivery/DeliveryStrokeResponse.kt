/*
 * Holds a stroke's color, opacity and width as Gson reads them from JSON by their serialized
 * names, and carries them between Android components as a Parcelable. writeToParcel and
 * createFromParcel must handle the fields in the same order.
 */
package com.zalderia.staff.api.responses.delivery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryStrokeResponse(
    @SerializedName("color") val color: String?,
    @SerializedName("opacity") val opacity: Double?,
    @SerializedName("width") val width: Int?
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(color)
    // Parcel has no null double or int, so each nullable number gets an int flag first: 1 followed
    // by the value, or a lone 0. For example, opacity 0.5 writes 1 then 0.5, and a null width
    // writes only 0.
    val opacity = this.opacity
    if (opacity != null) {
      parcel.writeInt(1)
      parcel.writeDouble(opacity)
    } else {
      parcel.writeInt(0)
    }
    val width = this.width
    if (width != null) {
      parcel.writeInt(1)
      parcel.writeInt(width)
    } else {
      parcel.writeInt(0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<DeliveryStrokeResponse> {
    override fun createFromParcel(parcel: Parcel): DeliveryStrokeResponse {
      return DeliveryStrokeResponse(
          parcel.readString(),
          if (parcel.readInt() != 0) parcel.readDouble() else null,
          if (parcel.readInt() != 0) parcel.readInt() else null)
    }

    override fun newArray(size: Int): Array<DeliveryStrokeResponse?> {
      return arrayOfNulls(size)
    }
  }
}
