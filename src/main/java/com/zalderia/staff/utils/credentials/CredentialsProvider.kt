package com.zalderia.staff.utils.credentials

import com.zalderia.staff.api.tools.UsernamePasswordCredentials
import com.zalderia.staff.utils.sharedpref.PreferenceManager

object CredentialsProvider {

    /**
     * Получение учетных данных для подключения к серверу:
     * если сохранен телефон регистрации - учетные данные из регистрации,
     * иначе - временные учетные данные
     */
    fun getActiveCredentials(preferenceManager: PreferenceManager): UsernamePasswordCredentials? {
        // Only the phone decides the branch. A stored phone with an empty password returns null
        // here and does not fall back to temporary credentials.
        return if (preferenceManager.getString2("registrationPhone", "") != "") {
            // с регистрации
            getRegistrationCredentials(preferenceManager)
        } else {
            getTemporaryCredentials(preferenceManager)
        }
    }

    /**
     * Получение служебных учетных данных из конфигурации сервера
     */
    fun getDefaultCredentials(preferenceManager: PreferenceManager): UsernamePasswordCredentials {
        // Login and password each fall back to "admin" on their own, when the server config or
        // that field is missing.
        val login = preferenceManager.getServerConfigValue("params/serviceLogin", "admin")
        val password = preferenceManager.getServerConfigValue("params/servicePassword", "admin")
        return UsernamePasswordCredentials(login, password)
    }

    /**
     * Получение учетных данных для подключения к серверу из SharedPreferences
     */
    fun getTemporaryCredentials(preferenceManager: PreferenceManager): UsernamePasswordCredentials? {
        val login = preferenceManager.getString2("temporaryLogin", "")
        val password = preferenceManager.getString2("temporaryPassword", "")
        // Both parts must be non-empty. Cleared credentials are stored as empty strings, so they
        // count as absent.
        return if (login.isNotEmpty() && password.isNotEmpty()) {
            UsernamePasswordCredentials(login, password)
        } else {
            null
        }
    }

    /**
     * Временные учетные данные, если они сохранены, иначе служебные
     */
    fun getSessionCredentials(preferenceManager: PreferenceManager): UsernamePasswordCredentials? {
        // Checks the login only. A stored login with an empty password returns null rather than
        // the service credentials.
        return if (preferenceManager.getString2("temporaryLogin", "") != "") {
            getTemporaryCredentials(preferenceManager)
        } else {
            getDefaultCredentials(preferenceManager)
        }
    }

    /**
     * Получение учетных данных из регистрации
     */
    fun getRegistrationCredentials(preferenceManager: PreferenceManager): UsernamePasswordCredentials? {
        val login = preferenceManager.getString2("registrationPhone", "")
        val password = preferenceManager.getString2("registrationPassword", "")
        return if (login.isNotEmpty() && password.isNotEmpty()) {
            UsernamePasswordCredentials(login, password)
        } else null
    }

    /**
     * Сохранение временных учетных данных
     */
    fun saveTemporaryCredentials(preferenceManager: PreferenceManager, credentials: UsernamePasswordCredentials) {
        // Uses the same keys as PreferenceManager.saveTemporaryCredentials, so values from either
        // writer are read by getTemporaryCredentials.
        preferenceManager.putString2("temporaryLogin", credentials.userName)
        preferenceManager.putString2("temporaryPassword", credentials.password)
    }
}
