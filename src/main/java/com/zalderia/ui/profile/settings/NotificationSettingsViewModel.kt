/*
 * Exposes push and geo notification settings to the settings screen through two use cases that
 * Koin injects lazily on first access. Each method forwards to a single property or call with no
 * extra logic, so each read returns whatever the use case currently holds.
 */
package com.zalderia.ui.profile.settings

import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.usecases.geopush.GeoPushUc
import com.zalderia.usecases.userpush.UserPushUc
import org.koin.core.component.inject

class NotificationSettingsViewModel : BaseViewModel() {
    private val pushSettings by inject<UserPushUc>()
    private val geoSettings by inject<GeoPushUc>()

    fun setGeoPending(isPending: Boolean) {
        geoSettings.setSoundEnabled(isPending)
    }

    fun isGeoSetAsked() = geoSettings.isNotificationSent

    fun setGeoEnabled(enabled: Boolean) {
        geoSettings.isPushEnabled = enabled
    }

    fun clearGeoRequest() {
        geoSettings.clearNotifications()
    }

    fun setPushEnabled(isChecked: Boolean) {
        pushSettings.isPushEnabled = isChecked
    }

    fun isGeoEnabled(): Boolean = geoSettings.isPushAllowed

    fun isGeoPromptShown(): Boolean = geoSettings.isPushSilent

    fun isPushEnabled(): Boolean {
        return pushSettings.isPushEnabled
    }
}
