/*
 * Room entity for the profile_extra_fields_data table that can be passed as a Parcelable. It holds
 * one key and value pair, and Gson and Room use the same key and value names.
 */
package com.zalderia.staff.room.tables

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
@Entity(tableName = "profile_extra_fields_data")
data class ProfileExtraFieldData(
    @PrimaryKey(autoGenerate = true)
    var internalId: Long? = null,

    @SerializedName("key")
    @ColumnInfo(name = "key")
    val key: String = "",

    @SerializedName("value")
    @ColumnInfo(name = "value")
    val value: String = ""
) : Parcelable {
    companion object {
        /**
         * Rebuilds an instance from a parcel through the kotlinx.parcelize creator for this class,
         * so callers do not need the generated CREATOR.
         */
        fun createFromParcel(parcel: android.os.Parcel) = kotlinx.parcelize.parcelableCreator<ProfileExtraFieldData>().createFromParcel(parcel)
    }
}
