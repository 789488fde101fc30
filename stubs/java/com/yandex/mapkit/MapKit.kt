// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves.
// Map rendering is the host's: the map keeps its camera and objects as data. Device location comes
// from Android's own LocationManager; search and suggest work from the typed text (see search).
package com.yandex.mapkit

import android.content.Context
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.location.LocationManager
import com.yandex.mapkit.map.MapWindow
import com.yandex.mapkit.user_location.UserLocationLayer

object MapKitFactory {
    private var mapKit: MapKit? = null

    /** The key would sign tile and search requests; nothing here calls a server. */
    fun setApiKey(apiKey: String) = Unit

    fun initialize(context: Context) {
        // A new application (as each test under Robolectric has) gets a MapKit of its own.
        if (mapKit?.context !== context.applicationContext) mapKit = MapKit(context.applicationContext)
    }

    fun getInstance(): MapKit = checkNotNull(mapKit) { "MapKitFactory.initialize was not called" }
}

class MapKit internal constructor(internal val context: Context) {
    fun onStart() = Unit
    fun onStop() = Unit
    fun createLocationManager() = LocationManager(context)
    fun createUserLocationLayer(mapWindow: MapWindow) = UserLocationLayer()
}

class Animation(val type: Type, val duration: Float) {
    enum class Type { SMOOTH, LINEAR }
}

class GeoObject(val name: String, val geometry: List<Geometry>)

class GeoObjectCollection(val children: List<Item>) {
    class Item(val obj: GeoObject?)
}
