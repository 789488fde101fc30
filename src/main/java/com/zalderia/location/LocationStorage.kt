/*
 * Caches the user's last location in preferences with a save timestamp and returns it only while
 * it is fresh. `saveLocation` writes latitude, longitude and then the current time.
 * `getLastKnownLocation` treats the timestamp key as the marker that a location exists.
 * `clearLocation` removes all three keys.
 */
package com.zalderia.location

import com.zalderia.staff.models.UserLocation
import com.zalderia.staff.utils.sharedpref.PreferenceManager

class LocationStorage(
    private val preferences: PreferenceManager
) {

    companion object {
        private const val LAT_KEY = "LAT_KEY"
        private const val LNG_KEY = "LNG_KEY"
        private const val LAST_UPDATED_KEY = "LAST_UPDATED_KEY"

        // Time in millis, where the last know location cache is considered stale.
        private const val MAX_LAST_KNOWN_LOCATION_TTL = 10 * 60 * 1000L
    }

    fun getLastKnownLocation(): UserLocation? {
        if (!preferences.contains(LAST_UPDATED_KEY)) {
            return null
        } else {
            val lastUpdated = preferences.getLong(LAST_UPDATED_KEY, -1)
            val timeSinceLastUpdate = System.currentTimeMillis() - lastUpdated
            // The age must lie between 0 and 600000 ms (10 minutes). A location saved 9 minutes
            // ago is returned, one saved 11 minutes ago is not, and a timestamp in the future
            // gives a negative age and is also rejected.
            if (timeSinceLastUpdate < 0 || timeSinceLastUpdate > MAX_LAST_KNOWN_LOCATION_TTL) {
                return null
            }
        }
        // If a coordinate key is absent while the timestamp exists, that coordinate falls back to
        // -1.0.
        return UserLocation(
            lat = preferences.getDouble(LAT_KEY, -1.0),
            lng = preferences.getDouble(LNG_KEY, -1.0)
        )
    }

    fun clearLocation() {
        preferences.remove2(LAST_UPDATED_KEY)
        preferences.remove2(LAT_KEY)
        preferences.remove2(LNG_KEY)
    }

    fun saveLocation(location: UserLocation) {
        preferences.putDouble(LAT_KEY, location.lat)
        preferences.putDouble(LNG_KEY, location.lng)
        preferences.putLong2(LAST_UPDATED_KEY, System.currentTimeMillis())
    }
}
