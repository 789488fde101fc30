/*
 * Declares access to places and the user's location: a place list with a forceRefresh flag, lookup
 * by id, units per place, invalidating and clearing cached places, and the selected place name and
 * network id.
 */
package com.zalderia.repositories.place

import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.UserLocation
import com.zalderia.staff.room.tables.Place

interface PlaceRepository {

    /**
     * forceRefresh defaults to false, but requestErrorHandler has no default, so callers must pass
     * one, possibly null.
     */
    suspend fun getPlaces(forceRefresh: Boolean = false, requestErrorHandler: RequestErrorHandler?):  List<Place>

    suspend fun getPlaceById(placeId: Int): Place?

    fun saveUserLocation(userLocation: UserLocation)

    fun getUserLocation(): UserLocation?

    fun getPlaceCount(): Int?

    fun invalidatePlaces()

    suspend fun clearCachedPlaces()

    fun getSelectedPlaceName(): String

    fun getSelectedNetworkId(): Int?
    suspend fun getPlaceUnits(placeId: Int): List<Place.PlaceUnit>

    /**
     * Unlike getPlaces, forceRefresh must be given here and no error handler is taken.
     */
    suspend fun fetchPlaces(forceRefresh: Boolean): List<Place>
}
