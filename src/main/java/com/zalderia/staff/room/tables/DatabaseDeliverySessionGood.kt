/*
 * Persists how many units of a good a delivery session holds, and the good itself is not stored in
 * this row.
 */
package com.zalderia.staff.room.tables

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.android.parcel.Parcelize

import com.zalderia.staff.domain.delivery.DeliveryGood
import com.zalderia.staff.domain.delivery.DeliverySessionGood

@Entity(tableName = "delivery_sessions_goods")
@Parcelize
data class DatabaseDeliverySessionGood(
    @PrimaryKey(autoGenerate = true)
    var internalId: Long? = null,
    var amount: Int = 0
) : Parcelable {
    // Keyed by the id of the referenced good
    constructor(domainModel: DeliverySessionGood) : this(
        domainModel.good?.id,
        domainModel.amount
    )

    /**
     * The caller must supply the good whose id matches internalId; when the source good was null,
     * the key stays null and Room generates one.
     */
    fun mapToDomain(good: DeliveryGood): DeliverySessionGood {
        return DeliverySessionGood(amount, good)
    }
}
