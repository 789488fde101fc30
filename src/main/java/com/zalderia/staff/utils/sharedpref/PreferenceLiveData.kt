/*
 * Exposes one preference key as LiveData: the value is read at construction and again on each
 * activation, and while observers are active a change listener re-reads it whenever that same key
 * changes. The runtime type of the default picks the typed getter in readValue.
 */
package com.zalderia.staff.utils.sharedpref

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

class PreferenceLiveData<T : Any>(
        private val preferences: PreferenceManager,
        val key: String,
        private val defaultValue: T) : LiveData<T>() {

    init {
        value = readValue(key, defaultValue)
    }

    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == this.key) {
            value = readValue(key, defaultValue)
        }
    }

    override fun onActive() {
        super.onActive()
        value = readValue(key, defaultValue)
        preferences.registerListener(listener)
    }

    /**
     * Unregistering while inactive stops the preferences from calling back into a LiveData nobody
     * observes.
     */
    override fun onInactive() {
        preferences.unregisterListener(listener)
        super.onInactive()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> readValue(key: String, defValue: T): T = when (defValue) {
        is Boolean -> preferences.getBoolean(key, defValue)
        is String -> preferences.getString2(key, defValue)
        is Int -> preferences.getInt(key, defValue)
        is Long -> preferences.getLong(key, defValue)
        is Double -> preferences.getDouble(key, defValue)
        else -> null
    } as T
}
