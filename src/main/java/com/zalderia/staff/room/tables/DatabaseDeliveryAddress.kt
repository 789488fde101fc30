/*
 * Holds a delivery address that can be put in a Parcel, and converts it field by field to and from
 * the domain DeliveryAddress.
 */
package com.zalderia.staff.room.tables

import android.os.Parcelable
import com.zalderia.staff.domain.delivery.DeliveryAddress
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DatabaseDeliveryAddress(
    var city: String = "",
    var location: String = "",
    var entrance: String = "",
    var floor: String = "",
    var apartment: String = "",
    var code: String = "",
    var comment: String = "",
    var coordinates: List<String> = emptyList()
) : Parcelable {
    /**
     * Arguments are passed by position, and seven of them are Strings, so reordering
     * DeliveryAddress's parameters would silently swap values here.
     */
    constructor(domainModel: DeliveryAddress) : this(
        domainModel.city,
        domainModel.location,
        domainModel.entrance,
        domainModel.floor,
        domainModel.apartment,
        domainModel.code,
        domainModel.comment,
        domainModel.coordinates
    )

    /**
     * Uses the same positional order as the secondary constructor, so a round trip keeps each
     * field in its place.
     */
    fun mapToDomain(): DeliveryAddress = DeliveryAddress(
        this.city,
        this.location,
        this.entrance,
        this.floor,
        this.apartment,
        this.code,
        this.comment,
        this.coordinates
    )
}
