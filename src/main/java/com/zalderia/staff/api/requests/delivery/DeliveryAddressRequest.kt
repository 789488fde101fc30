/*
 * Holds a delivery address as a Gson request body, where each SerializedName key sets the JSON
 * field name, and lets it pass between Android components as a Parcelable. A parcel stores values
 * without names, so writeToParcel and createFromParcel must keep the same field order.
 */
package com.zalderia.staff.api.requests.delivery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryAddressRequest(
    @SerializedName("city") val city: String,
    @SerializedName("location") val location: String,
    @SerializedName("entrance") val entrance: String,
    @SerializedName("floor") val floor: String,
    @SerializedName("apartment") val apartment: String,
    @SerializedName("code") val code: String,
    @SerializedName("comment") val comment: String,
    @SerializedName("coordinates") val coordinates: List<String>
) : Parcelable {

    /**
     * Writes the seven strings and then the coordinate list. createFromParcel reads them back in
     * exactly this order, so any field added or moved here must be added or moved there as well.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(location)
        parcel.writeString(entrance)
        parcel.writeString(floor)
        parcel.writeString(apartment)
        parcel.writeString(code)
        parcel.writeString(comment)
        parcel.writeStringList(coordinates)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryAddressRequest> {
        override fun createFromParcel(parcel: Parcel): DeliveryAddressRequest {
            // Each !! turns a null read into a NullPointerException. Kotlin evaluates these
            // arguments left to right, so they follow the write order from city through comment,
            // then coordinates.
            return DeliveryAddressRequest(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<DeliveryAddressRequest?> {
            return arrayOfNulls(size)
        }
    }
}
