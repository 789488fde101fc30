/*
 * Bundles a whole delivery order as a Gson request body that can also be parceled: the user,
 * address, goods, totals, date, speed and payment choice. The nested user, address and goods
 * requests are written inline by their own writeToParcel. createFromParcel rebuilds them in the
 * same order through each type's creator. Each nullable part has an int flag in front, so the
 * reader knows whether a body follows.
 */
package com.zalderia.staff.api.requests.delivery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryOrderRequest(
    @SerializedName("user") val user: DeliveryUserRequest?,
    @SerializedName("address") val address: DeliveryAddressRequest?,
    @SerializedName("goods") val goods: List<DeliveryShortenedGoodRequest>?,
    @SerializedName("total_sum") val sum: Int,
    @SerializedName("cutlery_count") val cutleryCount: Int,
    @SerializedName("delivery_date") val date: String,
    @SerializedName("delivery_fast") val isFast: Boolean,
    @SerializedName("payment_type") val paymentType: String,
    @SerializedName("success_url") val successUrl: String
) : Parcelable {

    /**
     * Layout: user flag and body, address flag and body, goods flag with size and items, then sum,
     * cutleryCount, date, isFast as 0 or 1, paymentType and successUrl. With two goods the goods
     * part is 1, 2, then two id and count pairs. With null goods it is just 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (user != null) {
            parcel.writeInt(1)
            user.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (address != null) {
            parcel.writeInt(1)
            address.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (goods != null) {
            parcel.writeInt(1)
            parcel.writeInt(goods.size)
            goods.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(sum)
        parcel.writeInt(cutleryCount)
        parcel.writeString(date)
        parcel.writeInt(if (isFast) 1 else 0)
        parcel.writeString(paymentType)
        parcel.writeString(successUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeliveryOrderRequest> {
        override fun createFromParcel(parcel: Parcel): DeliveryOrderRequest {
            // A zero flag means no body follows for this field, so the next int read is the next
            // field's flag.
            val user = if (parcel.readInt() != 0) {
                DeliveryUserRequest.createFromParcel(parcel)
            } else {
                null
            }

            val address = if (parcel.readInt() != 0) {
                DeliveryAddressRequest.createFromParcel(parcel)
            } else {
                null
            }

            val goods = if (parcel.readInt() != 0) {
                val goodsSize = parcel.readInt()
                // goodsSize is read first because the items follow it directly, and the list is
                // created with that capacity.
                ArrayList<DeliveryShortenedGoodRequest>(goodsSize).apply {
                    for (i in 0 until goodsSize) {
                        add(DeliveryShortenedGoodRequest.createFromParcel(parcel))
                    }
                }
            } else {
                null
            }

            // The remaining values are read as arguments, evaluated left to right, so sum comes
            // before cutleryCount. Any nonzero int decodes as true for isFast.
            return DeliveryOrderRequest(
                user,
                address,
                goods,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DeliveryOrderRequest>(size)
    }
}
