/*
 * Keeps the geo-push work in step with the device's location settings. Each provider change
 * re-checks that location is on and that the permissions hold, then schedules or cancels the work.
 */
package com.zalderia.service.geopush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.zalderia.app.checkLocationAndForegroundServicePermissions

/**
 * Registered by MainActivity for PROVIDERS_CHANGED_ACTION: geo-push work is scheduled while a
 * location provider is on and the permissions are granted, and cancelled when location goes off.
 */
class LocationProviderChangedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != LocationManager.PROVIDERS_CHANGED_ACTION) return
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // If either check fails, the work is cancelled, so revoking a permission while location
        // stays on also stops it at the next provider change.
        if (LocationManagerCompat.isLocationEnabled(manager) && context.checkLocationAndForegroundServicePermissions()) {
            GeoPushWorker.scheduleWork(context, false)
        } else {
            GeoPushWorker.cancelWork()
        }
    }
}
