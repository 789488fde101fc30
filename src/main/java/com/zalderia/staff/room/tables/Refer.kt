/*
 * Room entity for the refer table that holds a level and a list of ReferInfo. Room stores that
 * list as one JSON text column through the nested Gson converter.
 */
package com.zalderia.staff.room.tables

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.zalderia.staff.models.ReferInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Entity(tableName = "refer")
data class Refer(
    @PrimaryKey(autoGenerate = true)
    var internalId: Long? = null,

    var level: Int? = 0,

    @TypeConverters(Companion.ReferalInfoConverter::class)
    var referalInfoPerTimes: List<ReferInfo>? = emptyList()
) {
    companion object {
        class ReferalInfoConverter {
            @TypeConverter
            fun fromJsonString(jsonString: String): List<ReferInfo> {
                return try {
                    // An anonymous TypeToken keeps the element type, so Gson builds ReferInfo
                    // objects. Malformed JSON is logged and gives an empty list instead of failing
                    // the read.
                    Gson().fromJson(jsonString, object : TypeToken<List<ReferInfo>>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyList()
                }
            }

            @TypeConverter
            fun toJsonString(refInf: List<ReferInfo>): String {
                // This is the inverse of fromJsonString, and each write serialises the whole list
                // again.
                return Gson().toJson(refInf)
            }
        }
    }
}
