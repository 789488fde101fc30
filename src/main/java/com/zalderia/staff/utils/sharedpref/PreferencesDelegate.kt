/*
 * Maps a Kotlin property onto one preference key through PreferenceManager's typed accessors.
 * Reads choose the getter from the runtime type of the default value, writes choose the setter
 * from the runtime type of the assigned value, and any other type throws
 * NotFoundRealizationException.
 */
package com.zalderia.staff.utils.sharedpref

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Класс-делегат для [PreferenceManager]
 *
 * [preferences] менеджер настроек [PreferenceManager]
 * [name]        имя поля для хранения в настройках
 * [defaultValue] значение по умолчанию
 */
class PreferencesDelegate<TValue : Any?> constructor(
        private val preferences: PreferenceManager,
        private val name: String,
        private val defaultValue: TValue
) : ReadWriteProperty<Any?, TValue> {

    class NotFoundRealizationException(value: Any?) : Exception("not found realization for $value")

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): TValue {
        /**
         * A null default matches no branch and throws, so a nullable TValue needs a non-null
         * default.
         */
        val result: Any? = when (defaultValue) {
            is Boolean -> preferences.getBoolean(name, defaultValue)
            is Int -> preferences.getInt(name, defaultValue)
            is Double -> preferences.getDouble(name, defaultValue)
            is Long -> preferences.getLong(name, defaultValue)
            is String -> preferences.getString2(name, defaultValue)
            else -> throw NotFoundRealizationException(defaultValue)
        }
        @Suppress("UNCHECKED_CAST")
        return result as TValue
    }

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: TValue) {
        // Doubles go through putDouble as raw long bits, matching getDouble; assigning null
        // throws, since null matches no branch.
        return when (value) {
            is Boolean -> preferences.putBoolean2(name, value)
            is Int -> preferences.putInt2(name, value)
            is Double -> preferences.putDouble(name, value)
            is Long -> preferences.putLong2(name, value)
            is String -> preferences.putString2(name, value)
            else -> throw NotFoundRealizationException(value)
        }
    }
}
