/*
 * Holds the order_id that Gson reads from a delivery order response; @Parcelize lets it travel in
 * Android bundles.
 */
package com.zalderia.staff.api.responses.delivery

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NetworkDeliveryOrderResponse(
    @SerializedName("order_id")
    val orderId: String?
) : Parcelable
