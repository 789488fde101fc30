/*
 * Holds the mall map state as LiveData: the places, one place's rules text and the selected place.
 * refreshLocation chooses a user location and then loads places through the locator on the IO
 * dispatcher. That location is either fresh from the locator, the last known one from the fused
 * client, or none. Place loads and rules loads each start only when no earlier job of the same
 * kind is still running. setPlaces fills a cache that selectPlaceByFirmId searches.
 */
package com.zalderia.ui.mollmap

import android.content.Context
import android.location.LocationManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.App
import com.zalderia.app.RemoteConfig
import com.zalderia.app.checkLocationPermission as hasLocationPermission
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.UserLocation
import com.zalderia.staff.room.tables.Place
import com.zalderia.usecases.geopush.GeoPushUc
import com.zalderia.places.location.PlaceLocator
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject

class MollMapViewModel : BaseViewModel() {

    private val placeRepository: PlaceLocator by inject()

    private val settingsRepository: GeoPushUc by inject()

    private val selectedPlaceLiveData: MutableLiveData<Place?> = MutableLiveData()
    private val placesLiveData: MutableLiveData<Loadable<List<Place>?>> = MutableLiveData()
    private val rulesLiveData: MutableLiveData<Loadable<String>> = MutableLiveData()

    private var cachedPlaces: List<Place>? = null
    private var placesJob: Job? = null
    private var rulesJob: Job? = null

    fun isSettingOn(): Boolean = settingsRepository.isGeoPushEnabled()

    fun isSettingEnabled(): Boolean = settingsRepository.isPushSilent()

    fun getFirmId(): String = RemoteConfig.complexId

    private fun getPlaces(userLocation: UserLocation?, reload: Boolean) {
        // A new load starts only when isJobDone reports the previous one finished. Otherwise this
        // request, with its location and reload flag, is dropped rather than queued.
        if (placesJob.isJobDone()) {
            placesJob = launchLoadableJob(
                Dispatchers.IO,
                placesLiveData
            ) {
                placeRepository.loadPlaces(
                    location = userLocation,
                    refresh = reload
                )
            }
        }
    }

    fun getPlaceRules(placeId: Int) {
        if (rulesJob.isJobDone()) {
            rulesJob =
                launchLoadableJob(Dispatchers.IO, rulesLiveData) {
                    val place = placeRepository.getPlaceUnits(placeId)
                    // Joins rule titles into one text, adding ". " after each one unless it is the
                    // last rule or already ends in '.' or '!'. For example, "No smoking" and
                    // "Park" give "No smoking. Park". A null or empty list gives an empty string.
                    // The check against last() is by equality, so an earlier rule equal to the
                    // last one also gets no separator.
                    buildString {
                        place?.let {
                            if (it.isNotEmpty()) {
                                for (rule in it) {
                                    if (rule == it.last() ||
                                        (rule.title?.lastOrNull() == '.' || rule.title?.lastOrNull() == '!')
                                    ) {
                                        append(rule.title)
                                    } else {
                                        append(rule.title + ". ")
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }

    fun getRulesLiveData(): LiveData<Loadable<String>> = rulesLiveData

    fun getPlacesLiveData(): LiveData<Loadable<List<Place>?>> = placesLiveData

    fun getSelectedPlace(): LiveData<Place?> = selectedPlaceLiveData

    fun setPlaces(places: List<Place>) {
        // A list shorter than the cache is ignored, so the cached size never shrinks. For example,
        // with 10 places cached, a list of 8 is dropped while a list of 10 or more replaces the
        // cache. With nothing cached, any list is taken.
        if (places.size < (cachedPlaces?.size ?: 0)) {
            return
        }
        cachedPlaces = places
    }

    fun reset() {
        settingsRepository.clearNotifications()
    }

    fun refreshLocation(restartRefresh: Boolean) {
        val locationManager =
            App.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        val userLocation = placeRepository.requestLocation(locationManager = locationManager)
        if (userLocation != null) {
            // The fresh location is saved and used only while the network provider is on;
            // otherwise updates stop and places load without a location.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                placeRepository.saveLocation(userLocation)
                getPlaces(userLocation, restartRefresh)
            } else {
                placeRepository.stopLocationUpdates()
                getPlaces(
                    userLocation = null,
                    reload = restartRefresh
                )
            }
        } else if (App.context.hasLocationPermission()) {
            // With no fresh location but permission granted, the fused client's last known
            // location is used. A failed task or null result loads places with no location.
            LocationServices.getFusedLocationProviderClient(App.context).lastLocation
                .addOnCompleteListener {
                    (if (it.isSuccessful) it.result else null)
                        ?.let { location ->
                            UserLocation(
                                lat = location.latitude,
                                lng = location.longitude
                            )
                        }
                        .let { lastLocation: UserLocation? ->
                            getPlaces(
                                userLocation = lastLocation,
                                reload = restartRefresh
                            )
                        }
                }
        } else {
            // Without a location or permission, places still load, just with no location.
            getPlaces(
                userLocation = null,
                reload = restartRefresh
            )
        }
    }

    fun selectPlaceByFirmId(firmId: String) {
        // If several cached places share the firm id, the last one wins. No match, or an empty
        // cache, sets null.
        selectedPlaceLiveData.value = cachedPlaces?.findLast {
            it.gisFirmId == firmId
        }
    }
}
