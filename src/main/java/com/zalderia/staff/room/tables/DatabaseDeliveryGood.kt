/*
 * Stores a delivery good as a parcelable Room row and converts it to and from the domain and
 * network models. Both secondary constructors leave internalId null so Room generates the row key
 * on insert, while id keeps the good's own identifier. The network path replaces each null with a
 * default and computes discountPercent instead of reading it, and mapToDomain drops internalId.
 */
package com.zalderia.staff.room.tables

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.android.parcel.Parcelize

import com.zalderia.staff.domain.delivery.DeliveryGood
import com.zalderia.staff.network.NetworkDeliveryGood

@Entity(tableName = "delivery_goods")
@Parcelize
data class DatabaseDeliveryGood(
        @PrimaryKey(autoGenerate = true)
        var internalId: Long? = null,

        var id: Long = 0L,
        var name: String = "",
        var weight: String = "",
        var imageUrl: String = "",
        var description: String = "",
        var categories: String = "",
        var categoriesId: String = "",
        var price:Int = 0,
        var discount: Int = 0,
        var discountPercent: Int = 0
) : Parcelable {
    constructor(domainModel: DeliveryGood) : this(
        null,
        domainModel.id,
        domainModel.name,
        domainModel.weight,
        domainModel.imageUrl,
        domainModel.description,
        domainModel.categories,
        domainModel.categoriesId,
        domainModel.price,
        domainModel.discount,
        domainModel.discountPercent
    ) {

    }
    /**
     * discountPercent is the discount's share of the pre-discount price, price plus discount:
     * price 80 and discount 20 give 2000.0 / 100 = 20. toInt truncates fractions, and a zero
     * divisor gives NaN, which toInt turns into 0.
     */
    constructor(networkModel: NetworkDeliveryGood): this(
            null,
            networkModel.id?:0L,
            networkModel.name?: "",
            networkModel.weight?: "",
            networkModel.imageUrl?: "",
            networkModel.description?:"",
            networkModel.categories?:"",
            networkModel.categoriesId?:"",
            networkModel.price?:0,
            networkModel.discount?:0,
            ((((networkModel.discount?:0)*100.0) / ((networkModel.price?:1) + (networkModel.discount?:0)))).toInt()
    )

    fun mapToDomain() : DeliveryGood {
        return DeliveryGood(
                id,
                name,
                weight,
                imageUrl,
                description,
                categories,
                categoriesId,
                price,
                discount,
                discountPercent
        )
    }
}
