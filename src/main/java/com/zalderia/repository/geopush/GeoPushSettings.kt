package com.zalderia.repository.geopush

import com.zalderia.staff.models.GeoPushNotificationStatus

/**
 * No member suspends, so implementations answer from local state or block the caller.
 */
interface GeoPushSettings {
    fun isGeoPushEnabled(): Boolean
    fun getGeoPushStatus(): GeoPushNotificationStatus?
    fun clearState()
    fun getLastLocation(): String
    fun getLabel(someFlag: Boolean): String
    fun setShowDialog(show: Boolean)
    fun setPromptShown(shown: Boolean)
    fun setGeoPushStatus(value: GeoPushNotificationStatus)
    fun isRegistered(): Boolean
    fun isLocationAllowed(): Boolean
    fun getRetryCount(): Int
    fun isOptedOut(): Boolean
    fun getVersion(): Int
    fun getDeviceToken(): String
    fun resetSettings()

    fun getPushInterval(): String
}
