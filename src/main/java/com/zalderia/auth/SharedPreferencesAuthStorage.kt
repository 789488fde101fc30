/*
 * Backs the credential contract with SharedPreferences, reading each value fresh on every access
 * and defaulting a missing key to an empty string.
 */
package com.zalderia.auth

import android.content.SharedPreferences

internal class SharedPreferencesAuthStorage(
    private val preferences: SharedPreferences
): AuthStorage {
    override val userName: String
        get() = preferences.getString("registrationPhone", "") as String
    /**
     * Whitespace-only values count as absent.
     */
    override val hasCredentials: Boolean
        get() = userName.isNotBlank() && password.isNotBlank()

    override val password: String
        get() = preferences.getString("registrationPassword", "") as String
}
