/*
 * Room row for a gift card with a generated key; every other column is nullable, id defaulting to
 * null and strings to empty.
 */
package com.zalderia.staff.room.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "gift_card")
data class DatabaseGiftCard(
    @PrimaryKey(autoGenerate = true)
    var internalId: Long? = null,

    var id: Long? = null,
    var phone: String? = "",
    var date: String? = "",
    var imageUrl: String? = "",
    var balance: String? = "",
    var cardNum: String? = ""
)
