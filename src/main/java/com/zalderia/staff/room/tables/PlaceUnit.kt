/*
 * Room entity for the place_unit table that can also be passed as a Parcelable. It holds a place
 * id and a title, and place_id serves as both the column name and the Gson key.
 */
package com.zalderia.staff.room.tables

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
@Entity(tableName = "place_unit")
data class PlaceUnit(
    @PrimaryKey(autoGenerate = true)
    var internalId: Long? = null,

    @SerializedName("place_id")
    @ColumnInfo(name = "place_id")
    var placeId: Int? = 0,

    @ColumnInfo(name = "title")
    var title: String? = null
) : Parcelable
