/*
 * Describes one map feature as Gson parses it from JSON: its type, geometry, titles, z-order,
 * fill, stroke, balloon coordinates and zone properties. Every field is nullable, so a missing key
 * stays null. The Parcel constructor and writeToParcel are a pair that must visit the fields in
 * the same order. Each nullable nested object or number is written as an int presence flag
 * followed by its content, while the string list relies on the Parcel list methods to encode null.
 * Adding or reordering a field means changing both sides together.
 */
package com.zalderia.staff.api.responses.delivery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliveryMapFeaturesResponse(
    @SerializedName("type")
    val type: String?,
    @SerializedName("geometry")
    val geometry: DeliveryMapGeometryResponse?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("isTextInTitle")
    val isTextInTitle: Boolean?,
    @SerializedName("zIndex")
    val zIndex: Int?,
    @SerializedName("fill")
    val fill: DeliveryFillResponse?,
    @SerializedName("stroke")
    val stroke: DeliveryStrokeResponse?,
    @SerializedName("balloonCoordinates")
    val balloonCoordinates: List<String?>?,
    @SerializedName("properties")
    val properties: DeliveryZonePropertiesResponse?
) : Parcelable {
    /**
     * Each readInt flag here consumes exactly the flag written for the matching field, and reading
     * any field out of turn shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) {
            DeliveryMapGeometryResponse.createFromParcel(parcel)
        } else {
            null
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            parcel.readInt() != 0
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            DeliveryFillResponse.createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            DeliveryStrokeResponse.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) {
            DeliveryZonePropertiesResponse.CREATOR.createFromParcel(parcel)
        } else {
            null
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        if (geometry != null) {
            parcel.writeInt(1)
            // Nested objects write their own fields inline in this same parcel, and their CREATOR
            // reads them back from the same point during construction.
            geometry.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeString(subtitle)
        if (isTextInTitle != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isTextInTitle) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (zIndex != null) {
            parcel.writeInt(1)
            parcel.writeInt(zIndex)
        } else {
            parcel.writeInt(0)
        }
        if (fill != null) {
            parcel.writeInt(1)
            fill.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (stroke != null) {
            parcel.writeInt(1)
            stroke.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeStringList(balloonCoordinates)
        if (properties != null) {
            parcel.writeInt(1)
            properties.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryMapFeaturesResponse> {
        override fun createFromParcel(parcel: Parcel): DeliveryMapFeaturesResponse {
            return DeliveryMapFeaturesResponse(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryMapFeaturesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
