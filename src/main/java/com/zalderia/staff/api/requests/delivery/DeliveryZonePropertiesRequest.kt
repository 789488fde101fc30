/*
 * Carries a delivery zone's nullable list of coordinate strings as Gson JSON and as a Parcelable.
 */
package com.zalderia.staff.api.requests.delivery

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DeliveryZonePropertiesRequest(
    @SerializedName("coordinates")
    val coordinates: List<String>?
) : Parcelable
