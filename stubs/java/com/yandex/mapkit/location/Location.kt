// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves.
// Location fixes come from Android's own location service (the host's GPS provider) and are handed on.
package com.yandex.mapkit.location

import android.content.Context
import android.os.Looper
import com.yandex.mapkit.geometry.Point

class Location(val position: Point)

interface LocationListener {
    fun onLocationUpdated(location: Location)
    fun onLocationStatusUpdated(locationStatus: LocationStatus)
}

enum class LocationStatus { NOT_AVAILABLE }

enum class FilteringMode { OFF }

class LocationManager internal constructor(context: Context) {
    private val system = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
    private val forwarders = HashMap<LocationListener, android.location.LocationListener>()

    /** Without location permission or a GPS provider, the listener hears NOT_AVAILABLE. */
    fun subscribeForLocationUpdates(
        desiredAccuracy: Double, minTime: Long, minDistance: Double, allowUseInBackground: Boolean,
        filteringMode: FilteringMode, locationListener: LocationListener
    ) {
        unsubscribe(locationListener)
        val forwarder = android.location.LocationListener {
            locationListener.onLocationUpdated(Location(Point(it.latitude, it.longitude)))
        }
        try {
            // Only the GPS provider is asked, and desiredAccuracy, allowUseInBackground and
            // filteringMode are ignored, whereas MapKit takes them into account.
            system.requestLocationUpdates(
                android.location.LocationManager.GPS_PROVIDER, minTime, minDistance.toFloat(), forwarder,
                Looper.getMainLooper()
            )
            forwarders[locationListener] = forwarder
        } catch (e: SecurityException) {
            locationListener.onLocationStatusUpdated(LocationStatus.NOT_AVAILABLE)
        } catch (e: IllegalArgumentException) {
            locationListener.onLocationStatusUpdated(LocationStatus.NOT_AVAILABLE)
        }
    }

    fun unsubscribe(locationListener: LocationListener) {
        forwarders.remove(locationListener)?.let { system.removeUpdates(it) }
    }
}
