/*
 * Keeps a local cache of places in step with the remote source. Remote place lists and place
 * points are fetched, and each place gets the network id and firm id of the point with the same
 * id. The merged list is then saved locally. getPlaces and fetchPlaces serve the local copy unless
 * needToUpdatePlaces reports a forced refresh, an empty cache, a negative timestamp or one outside
 * the last 24 hours. The remaining members pass straight through to the local source.
 */
package com.zalderia.repositories.place

import android.content.Context
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import com.zalderia.repositories.BaseRepository
import com.zalderia.staff.models.PlacePoint
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.UserLocation
import com.zalderia.staff.room.tables.Place

class PlaceRepositoryImpl (

    context: Context,
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource

) : BaseRepository(context, localDataSource, remoteDataSource), PlaceRepository {

    protected fun getLocalDataSource() = localDataSource
    protected fun getRemoteDataSource() = remoteDataSource
    override suspend fun clearCachedPlaces() {

        // Any exception from either remote call becomes an empty list, so a failed places fetch
        // skips the save and leaves the stored places untouched.
        val places: List<Place> = try {
            safeApiCall { getRemoteDataSource().getPlaces().await() }

        }
        catch (e: Exception) {
            emptyList()
        }

        val points: List<PlacePoint> = try {
            safeApiCall { getRemoteDataSource().getPlacePoints().await() }
        }
        catch (e: Exception) {
            emptyList()
        }

        if (!places.isNullOrEmpty()){

            places?.forEach {
                // Points are matched by id and the first match wins. A place with no matching
                // point gets a null networkId and an empty gisFirmId.
                it.networkId = points?.firstOrNull { point -> point.id == it.id }?.networkId
                it.gisFirmId = points?.firstOrNull { point -> point.id == it.id }?.firmId ?: ""
            }

            getLocalDataSource().savePlaces(places)
        }

    }

    /**
     * Returns whatever the local source reports as the geo push maximum per day.
     */
    override fun getPlaceCount(): Int? = getLocalDataSource().getGeoPushMaxPerDay()

    override suspend fun getPlaces(forceUpdate: Boolean, errorHandler: RequestErrorHandler?) : List<Place> =
        if (!needToUpdatePlaces(forceUpdate)) getLocalDataSource().getPlaces()
        else {

            // errorHandler is passed to safeApiCall here. Exceptions are not caught in this
            // method, unlike in clearCachedPlaces.
            val places = safeApiCall({ getRemoteDataSource().getPlaces().await() }, handler = errorHandler)

            // A null points result becomes an empty list, so places are still saved, with null
            // network ids.
            val points = safeApiCall({ getRemoteDataSource().getPlacePoints().await() }, handler = errorHandler) ?: emptyList()


            // A null or empty remote result falls back to the cached list instead of overwriting
            // it.
            if (!places.isNullOrEmpty()) {
                places.forEach {
                    it.networkId = points.firstOrNull { point -> point.id == it.id }?.networkId
                    it.gisFirmId = points.firstOrNull { point -> point.id == it.id }?.firmId ?: ""
                }

                getLocalDataSource().savePlaces(places)

                places
            }

            else

                getLocalDataSource().getPlaces()

        }


    internal suspend fun needToUpdatePlaces(forceUpdate: Boolean): Boolean {

        if (forceUpdate) return true

        if (getLocalDataSource().hasNoPlaces()) return true

        val lastUpdate = getLocalDataSource().lastTimePlacesUpdated

        //if not found.
        if (lastUpdate < 0) return true

        // For example, a save two hours ago gives diff 7,200,000, which is within 86,400,000 ms,
        // so no update is needed. A negative diff, from a timestamp in the future, forces an
        // update.
        val diff = System.currentTimeMillis() - lastUpdate

        //places saved within the last 24 hours need no update
        return !(diff >= 0 && diff <= 1000 * 3600 * 24)
    }

    override suspend fun getPlaceById(id: Int) : Place = getLocalDataSource().getPlace(id)

    /**
     * Same flow as getPlaces but without an error handler. Here a null points result is handled by
     * the safe calls, not by a default list.
     */
    override suspend fun fetchPlaces(forceUpdate: Boolean): List<Place> = if (!needToUpdatePlaces(forceUpdate)) getLocalDataSource().getPlaces() else {
        val places = safeApiCall { getRemoteDataSource().getPlaces().await() }

        val points = safeApiCall { getRemoteDataSource().getPlacePoints().await() }



        if (!places.isNullOrEmpty()) {

            places.forEach {
                it.networkId = points?.firstOrNull { point -> point.id == it.id }?.networkId
                it.gisFirmId = points?.firstOrNull { point -> point.id == it.id }?.firmId ?: ""
            }

            getLocalDataSource().savePlaces(places)

            places
        } else {

            getLocalDataSource().getPlaces()
        }

    }

    override fun getSelectedPlaceName(): String = getLocalDataSource().getDefaultGeoCoordinates()

    override fun getSelectedNetworkId(): Int? = getLocalDataSource().getNetworkId()


    override fun saveUserLocation(location: UserLocation) = getLocalDataSource().saveUserLocation(location)



    /**
     * Clears only the stored user location; the saved place list is left in place.
     */
    override fun invalidatePlaces() = getLocalDataSource().clearUserLocation()

    override suspend fun getPlaceUnits(id: Int): List<Place.PlaceUnit> = getLocalDataSource().getPlaceUnits(id)

    override fun getUserLocation(): UserLocation? = getLocalDataSource().getUserLocation()

}
