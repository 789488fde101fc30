/*
 * Stores a List<Long> in one Room column as JSON text and reads it back, turning unparsable text
 * into an empty list.
 */
package com.zalderia.staff.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LongListConverter {

    /**
     * Subclassing captures the full List<Long> type, so Gson knows the element type at runtime.
     */
    private class LongListTypeToken : TypeToken<List<Long>>()

    @TypeConverter
    fun toLongList(jsonString: String): List<Long> {
        return try {
            Gson().fromJson(jsonString, LongListTypeToken().type)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    @TypeConverter
    fun fromLongList(list: List<Long>): String {
        return Gson().toJson(list)
    }
}
