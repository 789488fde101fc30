/*
 * Loads places near the user, groups them by category and hands the view one list per category,
 * plus keyword-filtered lists on request. refreshPlaces resets the category map and works out a
 * location: first from PlaceLocator, then from the fused provider's last location if permission is
 * granted, else none. It then calls getPlaces, which fetches on the IO dispatcher and switches to
 * the main thread for view calls. getFilteredPlaces reads the map and categoryNames built by that
 * load, so it needs one to have finished. updatePlaces runs a sync on its own job.
 */
package com.zalderia.ui.addresses

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.location.Location
import com.zalderia.App
import com.zalderia.app.RemoteConfig
import com.zalderia.app.checkLocationPermission as hasLocationPermission
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.UserLocation
import com.zalderia.staff.room.tables.Place
import com.zalderia.staff.utils.sharedpref.PreferenceLiveData
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.zalderia.ui.base.presenter.BasePresenter
import com.zalderia.usecases.geopush.GeoPushUc
import com.zalderia.places.location.PlaceLocator
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

/**
 * Each job field keeps one load, filter or sync at a time; a new job is launched only when
 * the previous one is no longer active.
 */
class AddressesPresenter :
    BasePresenter<AddressesParentView>() {
    private val placesRepo: PlaceLocator by inject()
    private val connectionHelper: GeoPushUc by inject()
    private val sharedPrefs: PreferenceManager by inject()
    /**
     * Assigned only in refreshPlaces; reading it earlier throws
     * UninitializedPropertyAccessException, so refreshPlaces must run before any load or filter.
     */
    private lateinit var mapCategoriesPlaces: MutableMap<String, MutableList<Place>>

    /**
     * Position 0 always holds the "all" label, and the order here sets the indices used by
     * showPlacesInCategory and getFilteredPlaces.
     */
    private val categoryNames by lazy { mutableListOf<String>() }

    private var placesJob: Job? = null
    private var filterJob: Job? = null
    private var updateJob: Job? = null

    /**
     * An empty result is shown as a server error, and the categories stay as they were.
     */
    private fun getPlaces(location: UserLocation?, forceUpdate: Boolean) {
        if (placesJob?.isActive != true) {
            placesJob = launchLoadingErrorJob(view, Dispatchers.IO) {
                val hasDelivery = RemoteConfig.hasModule("delivery")

                val places: List<Place> =
                    placesRepo.getPlaces(location, forceUpdate, getPlacesErrorHandler, hasDelivery)

                if (places.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        view.onResult(App.context.getString(R.string.error_server))
                    }
                } else {
                    groupPlacesByCategory(places)
                    withContext(Dispatchers.Main) {
                        view.showCategories(categoryNames)
                        for (i in categoryNames.indices) {
                            // Index 0 gets the unsplit fetched list rather than a map entry.
                            if (i == 0) {// showAllPlaces
                                view.showPlacesInCategory(places, categoryNames[i], i)
                            } else {
                                view.showPlacesInCategory(
                                    mapCategoriesPlaces[categoryNames[i]]!!.toList(),
                                    categoryNames[i],
                                    i
                                )
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Builds the label list in first-seen order. `category` remembers the last label, so a run of
     * places with the same label skips the map lookup. Example: labels A, A, B, A give [All, A,
     * B], with A holding three places and B one. A null label passes the blank check and is filed
     * under "".
     */
    private fun groupPlacesByCategory(list: List<Place>) {

        var category = ""
        val allCategoriesName = App.context.getString(R.string.all)
        val holder = mutableListOf<String>()
        holder.add(0, allCategoriesName)
        mapCategoriesPlaces[allCategoriesName] = list.toMutableList()

        for (place in list) {
            if (place.categoryName != "") {
                if (category == place.categoryName) {
                    mapCategoriesPlaces[category]!!.add(place)
                } else {
                    category = place.categoryName ?: ""
                    if (mapCategoriesPlaces[category] != null) {
                        mapCategoriesPlaces[category]!!.add(place)
                    } else {
                        mapCategoriesPlaces[category] = mutableListOf(place)
                        holder.add(category)
                    }
                }
            }
        }

        // categoryNames is rebuilt only after grouping finishes, so it always matches the map
        // entries just written.
        if (categoryNames.isNotEmpty()) {
            categoryNames.clear()
        }

        categoryNames.addAll(holder)
    }

    /**
     * Passed to placesRepo.getPlaces. A lost network goes to the presenter's
     * networkUnavailableError, and any other failure shows the server error on the main thread.
     */
    private val getPlacesErrorHandler = object : RequestErrorHandler {
        override suspend fun networkUnavailableError() {
            this@AddressesPresenter.networkUnavailableError()
        }

        override suspend fun requestFailedError() {
            withContext(Dispatchers.Main) {
                view.onResult(App.context.getString(R.string.error_server))
            }
        }
    }

    /**
     * `index` must be a valid position in categoryNames. Matching is a case-insensitive substring
     * test on title or short address, and both must be non-null. Example: key "Main" keeps a place
     * titled "main street garage". An empty key returns the whole category.
     */
    fun getFilteredPlaces(key: String, index: Int) {
        if (filterJob?.isActive != true) {
            filterJob = launchLoadingErrorJob {
                val list = mapCategoriesPlaces[categoryNames[index]]
                if (list != null) {
                    if (key.isNotEmpty()) {
                        val keyWord = key.lowercase()
                        val result = mutableListOf<Place>()
                        for (place in list) {
                            if (place.title!!.lowercase().contains(keyWord)
                                || place.addressTextShort!!.lowercase().contains(keyWord)
                            ) {
                                result.add(place)
                            }
                        }
                        view.showFilteredPlaces(key, result)
                    } else {
                        view.showFilteredPlaces(key, list)
                    }
                }
            }
        }
    }

    fun hasPermission() = connectionHelper.isGeoPushEnabled()

    /**
     * Holds -1 until a value is stored under "lastTimePlacesUpdated".
     */
    val lastTimeUpdated = PreferenceLiveData(sharedPrefs, "lastTimePlacesUpdated", -1L)

    /**
     * lastLocation is read only after hasLocationPermission succeeds.
     */
    @SuppressLint("MissingPermission")
    fun refreshPlaces(forceUpdate: Boolean) {

        val locationManager: LocationManager =
            App.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // While a load is running the map is kept, because the new getPlaces call will not launch
        // and the running job still writes into this map.
        if (placesJob?.isActive != true) mapCategoriesPlaces = mutableMapOf()

        val location = placesRepo.requestLocation(locationManager = locationManager)
        if (location != null) {

            // The variable name says GPS, but the value comes from NETWORK_PROVIDER. If that
            // provider is off, the location is dropped and locator updates are stopped.
            val gps_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            if (gps_enabled) {
                placesRepo.saveLocation(location)
                getPlaces(location, forceUpdate)

            } else {
                placesRepo.stopLocationUpdates()
                getPlaces(null, forceUpdate)
            }

        } else {
            if (App.context.hasLocationPermission()) {
                val client = LocationServices.getFusedLocationProviderClient(App.context)
                // The listener runs later, once the task completes. A failed task or a null
                // location means places load without a location.
                client.lastLocation.addOnCompleteListener { task ->
                    val location: Location? = if (task.isSuccessful) task.result else null
                    if (location != null) {
                        getPlaces(UserLocation(location.latitude, location.longitude), forceUpdate)
                    } else {
                        getPlaces(null, forceUpdate)
                    }
                }
            } else {
                getPlaces(null, forceUpdate)
            }

        }
    }

    fun isGpsEnabled() = connectionHelper.isPushSilent()

    fun requestPermission() {
        connectionHelper.clearNotifications()
    }

    /**
     * Launched on its own job, so it can overlap a places load. It leaves updating the view to
     * later refreshes.
     */
    fun updatePlaces() {
        if (updateJob?.isActive != true) {
            updateJob = launchLoadingErrorJob(view, Dispatchers.IO) {
                placesRepo.syncPlaces()
            }
        }
    }

}
