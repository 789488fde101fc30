/*
 * Wraps the app's private SharedPreferences, named after the package, with typed getters and
 * setters whose writes go through edit().apply(). Doubles are kept as raw long bits, integer lists
 * as dash-joined text and Parcelables as Gson JSON. The JSON stored under "serverConfig" is cached
 * in memory and walked by slash-separated paths; invalidateServerConfig must be called after that
 * key changes, or reads keep the old text.
 */
package com.zalderia.staff.utils.sharedpref

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import android.text.TextUtils

import com.zalderia.staff.api.tools.UsernamePasswordCredentials
import com.google.gson.Gson

import org.json.JSONException
import org.json.JSONObject

/**
 * Утилитарный класс для хранения всех полей на клиенте в shared preferences
 *
 * [context]          контекст для [android.content.SharedPreferences]
 */
class PreferenceManager(context: Context) {

    private val preferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    val packageName = context.packageName

    // Serverconfig
    private var serverConfigStale = true
    private var cachedServerConfig: String? = null

    fun setSelectedGiftCard(index: Long) {
        putLong2("selected_gift_card", index)
    }

    var selectedGiftCard: Long
        @JvmName("selectedGiftCardValue") get() = getSelectedGiftCard()
        @JvmName("selectedGiftCardValue") set(value) = setSelectedGiftCard(value)

    fun saveTemporaryCredentials(credentials: UsernamePasswordCredentials) {
        preferences.edit().putString("temporaryLogin", credentials.userName).apply()
        preferences.edit().putString("temporaryPassword", credentials.password).apply()
    }

    fun invalidateServerConfig() {
        serverConfigStale = true
    }

    fun setPushSwitch(enabled: Boolean) = putBoolean2("pushSwitchFlag", enabled)
    fun unregisterListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) = preferences.unregisterOnSharedPreferenceChangeListener(listener)
    fun isBankCardBound(): Boolean = getBoolean("bank_card_is_bound", false)
    @get:JvmName("bankCardBound") val isBankCardBound: Boolean get() = isBankCardBound()

    fun clearTemporaryCredentials() {
        // Writes empty strings instead of removing the keys;
        // CredentialsProvider.getTemporaryCredentials returns null when either string is empty.
        saveTemporaryCredentials(UsernamePasswordCredentials("", ""))
    }

    fun contains(key: String) = preferences.contains(key)

    fun getBoolean(key: String, defValue: Boolean) = preferences.getBoolean(key, defValue)

    /**
     * The default is turned into bits first, so a missing key gives back defValue unchanged, e.g.
     * 1.5 round-trips through 0x3FF8000000000000.
     */
    fun getDouble(key: String, defValue: Double): Double = java.lang.Double.longBitsToDouble(getLong(key, java.lang.Double.doubleToRawLongBits(defValue)))

    fun getInt(key: String, defValue: Int) = preferences.getInt(key, defValue)

    fun getLong(key: String, defValue: Long) = preferences.getLong(key, defValue)

    /**
     * A missing key hands null to Gson, which returns null, so def is returned.
     */
    fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>, def: T) =
            Gson().fromJson(preferences.getString(key, null), tClass) ?: def

    fun isPushSwitchOn() = getBoolean("pushSwitchFlag", true)
    @get:JvmName("pushSwitchOn") val isPushSwitchOn: Boolean get() = isPushSwitchOn()
    fun getSelectedGiftCard() = getLong("selected_gift_card", -1L)

    fun getServerConfigValue(title: String, def: String): String {
        // The text is re-read when nothing is cached, when the cache is empty (getString2 turns a
        // missing key into "") or when invalidateServerConfig marked it stale.
        if (cachedServerConfig == null || cachedServerConfig!!.isEmpty() || serverConfigStale) {
            cachedServerConfig = getString2("serverConfig", null)
            serverConfigStale = false
        }
        return cachedServerConfig?.let {
            try {
                var currentConfig = JSONObject(it)
                // Trailing empty segments are dropped, so "params/serviceLogin/" equals
                // "params/serviceLogin"; each earlier segment is entered as a nested object and
                // the last is read as a string, here config["params"]["serviceLogin"].
                val subKeys = title.split("/".toRegex()).dropLastWhile { key -> key.isEmpty() }.toTypedArray()
                if (subKeys.size == 1) return currentConfig.getString(subKeys[0])
                var i = 1
                currentConfig = currentConfig.getJSONObject(subKeys[0])
                while (i < subKeys.size) {
                    if (i == subKeys.size - 1) return currentConfig.getString(subKeys[i])
                    currentConfig = currentConfig.getJSONObject(subKeys[i])
                    i++
                }
            } catch (ignore: JSONException) {
            }
            // A missing key, a segment that is not an object or unparsable text ends here through
            // JSONException and yields def; a null cache yields def through the elvis.
            return@let def
        } ?: def
    }

    /**
     * A missing key gives null and an empty string an empty list; items are split on a dash that
     * follows a digit or the final "l" of "null", so "3--4-null" gives [3, -4, null].
     */
    fun getIntList(key: String): List<Int?>? {
        val str = preferences.getString(key, null) ?: return null
        if (str.isEmpty()) {
            return ArrayList()
        }
        return str.split("(?<=[0-9l])-".toRegex()).dropLastWhile { it.isEmpty() }.map {
            if (it == "null") {
                null
            } else {
                it.toInt()
            }
        }
    }

    /**
     * Never null: a missing key with a null default comes back as "".
     */
    fun getString2(key: String, defValue: String?): String = preferences.getString(key, defValue) ?: ""
    fun getString(key: String, defValue: String?): String = getString2(key, defValue)

    /**
     * The field counts as present only when the lookup differs from the sentinel default, so a
     * field whose value is that exact text reads as absent.
     */
    fun hasServerConfigField(title: String): Boolean = getServerConfigValue(title, DEFAULT_VALUE_FOR_HAS_SERVER_CONFIG_FIELD) != DEFAULT_VALUE_FOR_HAS_SERVER_CONFIG_FIELD

    fun putBoolean2(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
    fun putBoolean(key: String, value: Boolean) = putBoolean2(key, value)

    fun putDouble(key: String, value: Double) {
        putLong2(key, java.lang.Double.doubleToRawLongBits(value))
    }

    fun putInt2(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun putLong2(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    fun <T : Parcelable> putParcelable(key: String, value: T) {
        preferences.edit().putString(key, Gson().toJson(value)).apply()
    }

    fun putIntList(key: String, value: List<Int?>) {
        // Nulls become the text "null" before joining with "-", the format getIntList parses back.
        putString2(key, TextUtils.join("-", value.map { it?.toString() ?: "null" }))
    }

    fun putString2(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) = preferences.registerOnSharedPreferenceChangeListener(listener)
    fun remove2(key: String) = preferences.edit().remove(key).apply()
    fun setBankCardBound() = putBoolean2("bank_card_is_bound", true)
    fun clearBankCardBound() = putBoolean2("bank_card_is_bound", false)

    companion object {
        const val DEFAULT_VALUE_FOR_HAS_SERVER_CONFIG_FIELD = "DEFAULT_VALUE_FOR_HAS_SERVER_CONFIG_FIELD"
    }
}
