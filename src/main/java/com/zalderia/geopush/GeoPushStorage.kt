/*
 * Persists geo push notification state in preferences: whether the dialog was shown, whether geo
 * push is enabled, and a status made of a last-notified time and the places pushed today. Every
 * accessor is `@Synchronized` on the instance, so calls on one object never interleave. The status
 * spans three keys. `setStatus` writes `STATUS_KEY` last, and `getStatus` checks it first, so a
 * status is reported only after `setStatus` has completed once.
 */
package com.zalderia.geopush

import com.zalderia.staff.models.GeoPushNotificationStatus
import com.zalderia.staff.utils.DateUtils as CalendarHelper
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import java.text.ParseException

class GeoPushStorage(
    private val preferences: PreferenceManager) {

    @Synchronized
    fun isDialogWasShown(): Boolean {
        return preferences.getBoolean(DIALOG_SHOWN_KEY, false)
    }

    @Synchronized
    fun isGeoPushEnabled(): Boolean {
        return preferences.getBoolean(GEO_PUSH_ENABLED_KEY, false)
    }

    @Synchronized
    fun getStatus(): GeoPushNotificationStatus? {
        try {
            // Before any `setStatus` call the presence flag is absent, so there is no status yet.
            if (!preferences.contains(STATUS_KEY)) return null
            // The last-notified string is parsed back from the ISO form `setStatus` wrote. A
            // missing place list becomes empty, and null entries are dropped.
            return GeoPushNotificationStatus(
                CalendarHelper.parseISOFormat(preferences.getString2(STATUS_LASTNOTIFIED_KEY, null)),
                (preferences.getIntList(STATUS_PLACED_PUSHED_TODAY_KEY) ?: ArrayList<Int>()).filterNotNull())
        } catch (ex: ParseException) {
            // This should never happen as the status is saved by us.
            throw RuntimeException("WTF?", ex)
        }
    }

    @Synchronized
    fun setStatus(value: GeoPushNotificationStatus) {
        preferences.putString2(STATUS_LASTNOTIFIED_KEY, CalendarHelper.toISOFormat(value.lastNotified))
        preferences.putIntList(STATUS_PLACED_PUSHED_TODAY_KEY, value.placesPushedToday)
        preferences.putBoolean2(STATUS_KEY, true)
    }

    @Synchronized
    fun markDialogShown() {
        preferences.putBoolean2(DIALOG_SHOWN_KEY, true)
    }

    @Synchronized
    fun setGeoPushEnabled(enabled: Boolean) {
        preferences.putBoolean2(GEO_PUSH_ENABLED_KEY, enabled)
    }
    /**
     * Preference key names; changing one orphans values already stored under the old name.
     */
    companion object {
        private const val STATUS_PLACED_PUSHED_TODAY_KEY = "STATUS_PLACED_PUSHED_TODAY_KEY"
        private const val STATUS_LASTNOTIFIED_KEY = "STATUS_LASTNOTIFIED_KEY"
        private const val STATUS_KEY = "STATUS_KEY"
        private const val DIALOG_SHOWN_KEY = "GEO_PUSH_DIALOG_WAS_SHOWN"
        private const val GEO_PUSH_ENABLED_KEY = "GEO_PUSH_ENABLED"

    }

}
