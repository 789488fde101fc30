/*
 * Keeps the device location up to date and sorts the repository's places around it.
 * requestLocation stores a callback and LocationManager, subscribes this listener to GPS and
 * network updates and at once reports the stored location. Each fix from onLocationChanged reaches
 * the callback and is saved in the repository, so later lookups fall back to it. getPlaces and
 * loadPlaces fetch places and order them in place: the selected network's places come first, then
 * the rest, by distance when a location is known and by title otherwise.
 */
package com.zalderia.usecases.places

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.zalderia.repositories.place.PlaceRepository
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.UserLocation
import com.zalderia.staff.room.tables.Place
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import java.util.Locale

class PlacesUc(private val placeRepository: PlaceRepository) : LocationListener {
    private var locationManager: LocationManager? = null
    private var callback: LocationCallback? = null


    /**
     * The callback must be stored before startLocationUpdates and the lastKnownLocation read,
     * because that getter notifies it straight away.
     */
    fun requestLocation(callback: LocationCallback? = null, locationManager: LocationManager):UserLocation? {
        this.callback = callback
        this.locationManager = locationManager
        startLocationUpdates()
        return lastKnownLocation
    }

    /**
     * Parses the selected place string as "lat,lng", so "55.1,37.2" gives UserLocation(55.1,
     * 37.2); a parse failure or fewer than two parts falls back to fixed coordinates.
     */
    fun loadSavedLocation ():UserLocation {
        return try {
            val point = placeRepository.getSelectedPlaceName().split(",")
            // dropLastWhile strips trailing empty pieces, so "55.1,37.2," still yields two values.
            val latlng = point.dropLastWhile { it.isEmpty() }                    //TODO проверить координаты на валидность (не более 180)
            UserLocation(latlng[0].toDouble(), latlng[1].toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
            UserLocation(59.939007, 30.315492)
        }
    }

    private fun startLocationUpdates() {
        try {
            // Zero minimum time and distance request every fix the provider produces.
            locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M.toFloat(), this)
            locationManager?.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M.toFloat(), this)
        } catch (e: SecurityException) {
            // without permission fall back to the stored location
            lastKnownLocation
        }
    }

    suspend fun getPlace(id: Int):Place {
        // Throws a NullPointerException when the repository has no place with this id.
        return placeRepository.getPlaceById(id)!!
    }

    suspend fun getPlaceUnits(id: Int):List<Place.PlaceUnit> {
        return placeRepository.getPlaceUnits(id)
    }

    /**
     * Without an explicit location the saved user location is used, and byTitle is only honoured
     * on that path.
     */
    suspend fun getPlaces(location: UserLocation? = null, refresh: Boolean, handler: RequestErrorHandler?, byTitle: Boolean = false) = placeRepository
            .getPlaces(refresh, handler)
            .let { sortPlacesByDistance(it, location ?: placeRepository.getUserLocation(), byTitle) }

    suspend fun loadPlaces(location: UserLocation?, refresh: Boolean) = placeRepository
            .fetchPlaces(refresh)
            .let { sortPlacesByDistance(it, location ?: placeRepository.getUserLocation(), false) }

    fun stopLocationUpdates() {
        // Unsubscribing here lets this listener stop receiving fixes before the cached place list
        // is invalidated.
        locationManager?.removeUpdates(this)
        placeRepository.invalidatePlaces()
    }

    private val lastKnownLocation: UserLocation
        get() {
            // Reading this property is not side-effect free: it also pushes the resolved location
            // to the callback.
            val loc = placeRepository.getUserLocation() ?: loadSavedLocation()
            callback?.onLocation(loc)
            return loc
        }

    private fun sortPlacesByDistance(
        list: List<Place>,
        location: UserLocation?,
        byTitle: Boolean
    ): MutableList<Place> {
        if (location != null) {
            val latLng = LatLng(location.lat, location.lng)
            for (place in list) {
                // A latitude or longitude of exactly 0.0 gives Double.MAX_VALUE, which places the
                // entry last in its group.
                if (place.getLat() == 0.0 || place.getLng() == 0.0) {
                    place.distance = Double.MAX_VALUE
                } else {
                    place.distance = SphericalUtil.computeDistanceBetween(LatLng(place.getLat(), place.getLng()), latLng)
                }
            }
            val networkId = placeRepository.getSelectedNetworkId()
            // The list passed in is mutated and returned, so the caller sees the repository's list
            // reordered.
            return sortPlacesByNetwork(networkId, list as MutableList<Place>, byTitle)
        }
        val id = placeRepository.getSelectedNetworkId()
        return sortPlacesByNetworkOrTitle(id, list as MutableList<Place>)
    }

    private fun sortPlacesByNetwork(networkId: Int?, list: MutableList<Place>, byTitle: Boolean): MutableList<Place> {
        if (list.isEmpty()) return list
        if (byTitle) {
            list.sortWith(TitleComparator)
        } else {
            // The selected network's places are sorted by distance, removed from the list and
            // reinserted at index 0; with networkId null, places whose networkId is null are the
            // ones grouped.
            val placeList = list.filter { place -> place.networkId == networkId }.sortedWith(DistanceOrderComparator())
            list.removeAll(placeList)
            if (list.size > 1) list.sortWith(DistanceComparator())
            list.addAll(0, placeList)
        }
        return list
    }

    private fun sortPlacesByNetworkOrTitle(networkId: Int?, list: MutableList<Place>): MutableList<Place> {
        if (list.isEmpty()) return list
        // With no selected network the result is a new sorted list, not the list passed in.
        if (networkId == null) return list.sortedWith(TitleComparator) as MutableList<Place>
        val placeList = list.filter { place -> place.networkId == networkId }.sortedWith(TitleComparator)
        list.removeAll(placeList)
        list.sortWith(TitleComparator)
        list.addAll(0, placeList)
        return list
    }


    override fun onLocationChanged(location: Location) {
        val loc = UserLocation(location.latitude, location.longitude)
        callback?.onLocation(loc)
        // Saving the fix makes it the one that lastKnownLocation and location-less sorts use
        // later.
        placeRepository.saveUserLocation(loc)
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    interface LocationCallback {
        fun onLocation(location: UserLocation)
    }

    fun saveLocation(loc: UserLocation) {
        placeRepository.saveUserLocation(loc)
    }

    internal class DistanceComparator : Comparator<Place> {
        override fun compare(o1: Place, o2: Place): Int {
            return compareValues(o1.distance, o2.distance)
        }
    }

    internal class DistanceOrderComparator : Comparator<Place> {
        override fun compare(o1: Place, o2: Place): Int {
            return compareValues(o1.distance, o2.distance)
        }
    }

    companion object {
        private const val MIN_TIME_MS: Long = 0
        private const val MIN_DISTANCE_M = 0
        private val TitleComparator = object : Comparator<Place> {
            override fun compare(place1: Place, place2: Place): Int {
                // A null title is compared as an empty string, and case is ignored.
                val line1: String = (place1.title?: "").lowercase(Locale.ROOT)
                val line2: String = (place2.title?: "").lowercase(Locale.ROOT)
                // An empty title sorts before any non-empty one, and two empty titles compare
                // equal.
                if (line1.isEmpty()) {
                    return line1.length - line2.length
                }
                if (line2.isEmpty()) {
                    return line1.length - line2.length
                }
                // titles starting in different alphabets are ordered in reverse
                if (('A' <= line1[0] && line1[0] <= '\u040f' && line2[0] >= '\u0410')
                    || (line1[0] >= '\u0410' && 'A' <= line2[0] && line2[0] <= '\u040f')) {
                    return line2.compareTo(line1)
                }
                return line1.compareTo(line2)
            }
        }
    }

    suspend fun syncPlaces() {
        // Only clears the repository's cache; the next getPlaces or loadPlaces call decides
        // whether data is fetched again.
        placeRepository.clearCachedPlaces()
    }
}
