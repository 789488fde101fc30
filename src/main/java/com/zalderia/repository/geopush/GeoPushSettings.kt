/*
 * Declares read and write access to geo-push settings: dialog-shown flags, the enabled flag,
 * status, user-facing title and text, timeout and daily limit, and a push code.
 */
package com.zalderia.repository.geopush

import com.zalderia.staff.models.GeoPushNotificationStatus

interface GeoPushSettings {
    fun isGeoPushDialogShown(): Boolean
    /**
     * Nullable, so callers must handle a missing status before comparing it.
     */
    fun getGeoPushStatus(): GeoPushNotificationStatus?
    fun markGeoPushDialogShown()
    fun getGeoPushTitle(): String
    /**
     * The returned text depends on the authorization flag, so callers must pass the current user
     * state.
     */
    fun getGeoPushText(isUserAuthorized: Boolean): String
    fun setGeoPushEnabled(enabled: Boolean)
    fun setUserWentToAppSettings(value: Boolean)
    fun setGeoPushStatus(value: GeoPushNotificationStatus)
    fun isLocationDialogShown(): Boolean
    fun isGeoPushEnabled(): Boolean
    fun getGeoPushSilentTimeout(): Int
    fun isUserWentToAppSettings(): Boolean
    fun getGeoPushMaxPerDay(): Int
    fun getPushCode(): String
    fun markLocationDialogShown()

    /**
     * Returned as a String, unlike the Int timeout and daily limit, so callers needing a number
     * must convert it.
     */
    fun getGeoPushLocationUpdateInterval(): String
}
