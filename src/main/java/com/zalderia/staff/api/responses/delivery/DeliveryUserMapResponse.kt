/*
 * Describes a user map returned by the server: a features list, a nested map, title, description,
 * id, a last-updated value and three flags, all filled by Gson from the serialized names.
 * writeToParcel writes every field into a Parcel in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order. Nested objects are handed to their
 * own writeToParcel and CREATOR. A field that is added or moved must change in both methods, or
 * each later read picks up the wrong value.
 */
package com.zalderia.staff.api.responses.delivery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class DeliveryUserMapResponse(
    @SerializedName("features") val features: List<DeliveryMapFeaturesResponse>?,
    @SerializedName("map") val map: DeliveryMapResponse?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("isPublicAccess") val isPublicAccess: Boolean?,
    @SerializedName("isEditable") val isEditable: Boolean?,
    @SerializedName("id") val id: String?,
    @SerializedName("lastUpdated") val lastUpdated: Int?,
    @SerializedName("isTrafficShown") val isTrafficShown: Boolean?
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The list is written as a presence flag, then the element count, then each element inline.
    // Three features give 1, 3 and three records, while a null list gives only 0.
    val features = this.features
    if (features != null) {
      parcel.writeInt(1)
      parcel.writeInt(features.size)
      for (feature in features) {
        feature.writeToParcel(parcel, 0)
      }
    } else {
      parcel.writeInt(0)
    }
    val map = this.map
    if (map != null) {
      parcel.writeInt(1)
      map.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(title)
    parcel.writeString(description)
    val isPublicAccess = this.isPublicAccess
    if (isPublicAccess != null) {
      parcel.writeInt(1)
      // A Boolean travels as an int after its presence flag, so null becomes 0, false becomes 1,0
      // and true becomes 1,1.
      parcel.writeInt(if (isPublicAccess) 1 else 0)
    } else {
      parcel.writeInt(0)
    }
    val isEditable = this.isEditable
    if (isEditable != null) {
      parcel.writeInt(1)
      parcel.writeInt(if (isEditable) 1 else 0)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(id)
    val lastUpdated = this.lastUpdated
    if (lastUpdated != null) {
      parcel.writeInt(1)
      parcel.writeInt(lastUpdated)
    } else {
      parcel.writeInt(0)
    }
    val isTrafficShown = this.isTrafficShown
    if (isTrafficShown != null) {
      parcel.writeInt(1)
      parcel.writeInt(if (isTrafficShown) 1 else 0)
    } else {
      parcel.writeInt(0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<DeliveryUserMapResponse> {
    override fun createFromParcel(parcel: Parcel): DeliveryUserMapResponse {
      // The count read here sets both the list capacity and the repeat count. Each element is
      // therefore read with the features CREATOR exactly once per element written by the loop in
      // writeToParcel.
      val features = if (parcel.readInt() != 0) {
        val size = parcel.readInt()
        val list = ArrayList<DeliveryMapFeaturesResponse>(size)
        repeat(size) {
          list.add(DeliveryMapFeaturesResponse.CREATOR.createFromParcel(parcel))
        }
        list
      } else {
        null
      }
      return DeliveryUserMapResponse(
          features,
          if (parcel.readInt() != 0) DeliveryMapResponse.CREATOR.createFromParcel(parcel) else null,
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
          if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
          parcel.readString(),
          if (parcel.readInt() != 0) parcel.readInt() else null,
          if (parcel.readInt() != 0) parcel.readInt() != 0 else null)
    }

    override fun newArray(size: Int): Array<DeliveryUserMapResponse?> {
      return arrayOfNulls(size)
    }
  }
}
