/*
 * Round-trips List<String> through Gson JSON text for Room; the two nullable helpers pass null
 * straight through and otherwise delegate to the non-null converters.
 */
package com.zalderia.staff.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * TypeConverters to store List<String> in the Room database as a JSON string.
 */
class StringListConverter {

    private class StringListTypeToken : TypeToken<List<String>>()

    @TypeConverter
    fun toStringList(jsonString: String): List<String> {
        /**
         * Malformed JSON throws inside Gson, so the stack trace is printed and an empty list is
         * returned, which makes a bad row read as an empty list.
         */
        return try {
            Gson().fromJson(jsonString, StringListTypeToken().type)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    @TypeConverter
    fun fromStringList(list: List<String>): String {
        return Gson().toJson(list)
    }

    fun listToString(list: List<String>?): String? = list?.let { fromStringList(it) }

    fun stringToList(jsonString: String?): List<String>? = jsonString?.let { toStringList(it) }
}
