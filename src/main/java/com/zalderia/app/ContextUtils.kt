/*
 * Builds intents for system settings screens. getAppSettingsIntent targets the app's own details
 * page through a "package:" URI built from the context's package name. autoStartIntent returns an
 * explicit component intent when DeviceInfo reports a Xiaomi device, and otherwise returns that
 * same details-page intent.
 */
package com.zalderia.app

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Intents to the system screens the permission and geo-push dialogs send the user to. */
object ContextUtils {

    /** The app's own page in the system settings. */
    fun getAppSettingsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

    /** Xiaomi's autostart list, where background work is allowed; elsewhere the app's settings page. */
    fun autoStartIntent(context: Context): Intent =
        if (DeviceInfo.isManufacturer(DeviceInfo.Manufacturer.XIAOMI)) {
            // Names one activity by package and class, so the intent resolves only where that
            // exact component exists.
            Intent().setComponent(
                ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
            )
        } else {
            // Every other manufacturer gets the app details page.
            getAppSettingsIntent(context)
        }
}
