/*
 * Drives the map screen. At construction it loads places into placesLiveData. On request it
 * resolves the user's position, frames the camera around a place, joins a place's rule titles into
 * one string and forwards taps to the view. The three Job fields each guard one kind of background
 * work, so a call that arrives while its job is still active is dropped rather than queued.
 * cameraPosition is state shared by setCameraPosition, moveCameraToPlace and
 * restoreCameraPosition. Results from background work reach the view through
 * withContext(Dispatchers.Main), postValue or a Play services task listener.
 */
package com.zalderia.ui.map

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.MutableLiveData
import com.zalderia.App
import com.zalderia.ui.base.presenter.BasePresenter
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.UserLocation
import com.zalderia.staff.room.tables.Place
import com.zalderia.usecases.geopush.GeoPushUc
import com.zalderia.places.location.PlaceLocator
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

/**
 * Location lookups try the repository first, then the fused provider's last fix, then the saved
 * location.
 */
class MapPresenter2(private val locationManager: LocationManager) :
    BasePresenter<MapView2>() {

    /**
     * Koin resolves this lazily, on first use rather than at construction.
     */
    private val placesRepository: PlaceLocator by inject()

    /**
     * The only source for the sound and vibration flags and for clearing notifications.
     */
    private val settingsRepository: GeoPushUc by inject()

    /**
     * The last places load; loadPlaces starts a new one only when this is null or no longer
     * active.
     */
    private var placesJob: Job? = null

    /**
     * The same guard for getDeviceLocation. Only the first of overlapping calls runs, so its
     * checkNetworkLocation value is the one used.
     */
    private var locationJob: Job? = null

    /**
     * The same guard for getPlaceRules. A call for another placeId while this job is active is
     * dropped.
     */
    private var rulesJob: Job? = null

    /**
     * Assigned only in getDeviceLocation's fused branch, just before it is read. Reading it
     * anywhere before that assignment would throw UninitializedPropertyAccessException.
     */
    private lateinit var mFusedLocationClient: FusedLocationProviderClient

    /**
     * Null until setCameraPosition is called. restoreCameraPosition passes it to the view even
     * while it is null.
     */
    private var cameraPosition: CameraUpdate? = null

    /**
     * Failure text reaches the view only after switching to Dispatchers.Main, since getPlaces calls this
     * handler from inside the loading job.
     */
    private val loadPlacesErrorHandler = object : RequestErrorHandler {

        override suspend fun networkUnavailableError() {
            // The labelled this sends the call to the presenter's own networkUnavailableError;
            // without the label, this object would call itself endlessly.
            this@MapPresenter2.networkUnavailableError()
        }

        override suspend fun requestFailedError() {
            withContext(Dispatchers.Main) {
                val errorMessage = App.context.getString(R.string.error_connection)
                view.onResult(errorMessage)
            }
        }
    }

    /**
     * Written only through postValue, which may be called off the main thread; observers receive
     * the list on the main thread.
     */
    val placesLiveData = MutableLiveData<List<Place>>()

    /**
     * Places start loading at construction, so placesLiveData is filled without an explicit
     * request.
     */
    init {
        // Must stay below placesLiveData and loadPlacesErrorHandler. Kotlin runs property
        // initializers and init blocks in textual order, and loadPlaces refers to both, so they
        // must already be set when the load starts.
        loadPlaces()
    }

    /**
     * The camera always moves to the saved location.
     */
    private fun fallbackToStoredLocation() {
        val requestedLocation = placesRepository.loadSavedLocation()
        view.showUserLocation(
            UserLocation(requestedLocation.lat, requestedLocation.lng),
            true
        )
    }

    /**
     * Falls back to the saved location when location is null, network checking was not requested,
     * or the network provider is off. In that case moveCamera is ignored.
     */
    private fun dispatchLocation(
        location: UserLocation?,
        checkNetworkLocation: Boolean,
        moveCamera: Boolean
    ) {
        // Example: getDeviceLocation(false) always arrives here with checkNetworkLocation false,
        // so even a real fix is replaced by the saved location. A fix is shown only when it is
        // non-null, checking was requested, and the network provider is on at this moment.
        if (location == null
            || !checkNetworkLocation
            || !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        ) {
            fallbackToStoredLocation()
        } else {
            view.showUserLocation(location, moveCamera)
        }
    }

    /**
     * Zooms out so that both the place and the user's mirrored position are in view, which keeps
     * the user at the centre, then animates the camera there.
     */
    fun moveCameraToPlace(
        place: Place,
        latLngBounds: LatLngBounds
    ) {
        // Once a camera position has been set, the map is never re-framed around a place.
        if (cameraPosition != null) return
        // Nothing to do when the place is already inside the visible bounds.
        if (latLngBounds.contains(
                LatLng(
                    place.lat,
                    place.lng
                )
            )
        ) {
            return
        }

        // Uses the saved location when no current fix is available.
        val userLocation = placesRepository.requestLocation(
            locationManager = locationManager
        ) ?: placesRepository.loadSavedLocation()

        // Mirror the place around the user so the user stays in the middle of the bounds
        val userReflection = LatLng(
            2 * userLocation.lat - place.lat,
            2 * userLocation.lng - place.lng
        )

        // Example: user (10, 20) and place (11, 22) give a reflection of (9, 18). The bounds span
        // 9..11 and 18..22, centred on the user.
        val boundsBuilder = LatLngBounds.Builder()
        boundsBuilder.include(LatLng(place.lat, place.lng))
        boundsBuilder.include(userReflection)

        // The screen size comes from the application context's display metrics, not from the map
        // view's own size.
        val widthPixels = App.context.resources.displayMetrics.widthPixels
        val heightPixels = App.context.resources.displayMetrics.heightPixels
        val bounds = boundsBuilder.build()

        // Padding is a fifth of the screen width on each side, e.g. 216 px on a 1080 px wide
        // screen.
        val margin = (widthPixels * 0.2).toInt()

        // This overload frames the bounds in a box of the given width and height instead of the
        // map view's measured size.
        val newCamera = CameraUpdateFactory.newLatLngBounds(
            bounds,
            widthPixels,
            heightPixels,
            margin
        )

        view.animateCamera(newCamera)
    }

    fun openPlaceChat(place: Place) {
        val telegramChatId = place.telegramChatId
        // Null, empty and whitespace-only IDs all count as having no chat.
        if (telegramChatId.isNullOrBlank()) {
            view.showNoTelegramChat()
        } else {
            view.openTelegramChat(place)
        }
    }

    /**
     * The caller must already hold location permission, because the fused client's lastLocation is
     * read here.
     */
    @SuppressLint("MissingPermission")
    fun getDeviceLocation(checkNetworkLocation: Boolean) {
        if (locationJob?.isActive != true) {
            locationJob = launchLoadingErrorJob {
                // Called whatever checkNetworkLocation is; a non-null result skips the fused
                // provider entirely.
                val requestedLocation = placesRepository.requestLocation(
                    locationManager = locationManager
                )

                // A null location from the fused provider falls back to the saved location.
                if (requestedLocation == null && checkNetworkLocation) {
                    // A fresh client is fetched on each fused lookup and kept in the lateinit
                    // field.
                    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(App.context)
                    // Play services runs a listener added without an executor on the main thread,
                    // which is why dispatchLocation is called below without switching context.
                    mFusedLocationClient.lastLocation.addOnCompleteListener(object : OnCompleteListener<Location> {
                        override fun onComplete(task: Task<Location>) {
                            // task.result is read only for a successful task, since reading it on
                            // a failed one throws; a failure is treated like having no fix.
                            val taskLocation = if (task.isSuccessful) task.result else null
                            if (taskLocation != null) {
                                dispatchLocation(
                                    UserLocation(
                                        taskLocation.latitude,
                                        taskLocation.longitude
                                    ), checkNetworkLocation, true
                                )
                            } else {
                                // checkNetworkLocation is true on this path, and both branches of
                                // dispatchLocation then show the saved location with the camera
                                // moving.
                                val storedLocation = placesRepository.loadSavedLocation()
                                dispatchLocation(storedLocation, checkNetworkLocation, true)
                            }
                        }
                    })
                    // The job ends here, and the location is delivered later by the listener.
                    return@launchLoadingErrorJob
                }

                // requestedLocation may be null here, in which case dispatchLocation shows the
                // saved location.
                withContext(Dispatchers.Main) {
                    dispatchLocation(requestedLocation, checkNetworkLocation, true)
                }
            }
        }
    }

    /**
     * Both flags are read from GeoPushUc on every call; nothing is cached in the presenter.
     */
    fun isSoundEnabled(): Boolean {
        return settingsRepository.isGeoPushEnabled()
    }

    fun isVibrationEnabled(): Boolean {
        return settingsRepository.isPushSilent()
    }

    fun clearNotifications() {
        settingsRepository.clearNotifications()
    }

    /**
     * A null or empty unit list shows an empty rules string.
     */
    fun getPlaceRules(placeId: Int) {
        if (rulesJob?.isActive != true) {
            rulesJob = launchLoadingErrorJob(
                errorContext = Dispatchers.IO
            ) {
                val placeUnits = placesRepository.getPlaceUnits(placeId)
                val rules = StringBuilder()
                if (!placeUnits.isNullOrEmpty()) {
                    // Join unit titles into sentences, adding ". " unless a title already ends one
                    for (unit in placeUnits) {
                        // The last title gets no trailing separator. For example, "No smoking" and
                        // "Pay at desk" become "No smoking. Pay at desk".
                        if (unit != placeUnits.last()) {
                            if (unit.title?.last() == '.' || unit.title?.last() == '!') {
                                rules.append(unit.title)
                            } else {
                                rules.append("${unit.title}. ")
                            }
                        } else {
                            rules.append(unit.title)
                        }
                    }
                }
                // The view is touched only on the main thread, whatever dispatcher the job body
                // ran on.
                withContext(Dispatchers.Main) {
                    view.showRules(rules.toString())
                }
            }
        }
    }

    fun loadPlaces() {
        if (placesJob?.isActive != true) {
            placesJob = launchLoadingErrorJob(
                counter = view,
                errorContext = Dispatchers.IO
            ) {
                // The network provider state is read once per load and passed on to getPlaces.
                val locationEnabled =
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

                // Failures are reported through loadPlacesErrorHandler, whose message path
                // switches to the main thread itself.
                val places = placesRepository.getPlaces(
                    location = if (locationEnabled) null else placesRepository.loadSavedLocation(),
                    refresh = false,
                    handler = loadPlacesErrorHandler
                )

                // postValue works from any thread. If several lists are posted before the main
                // thread runs, observers see only the last one.
                placesLiveData.postValue(places)
            }
        }
    }

    /**
     * These three methods only forward to the view; the presenter neither checks nor stores
     * anything.
     */
    fun callPhone(phone: String) {
        view.dialPhone(phone)
    }

    fun onPlaceDetailsClick(place: Place) {
        view.showPlaceDetails(place)
    }

    fun openBooking(place: Place) {
        view.showBookingPlace(place)
    }

    /**
     * After this call, moveCameraToPlace does nothing, and restoreCameraPosition reapplies this
     * position.
     */
    fun setCameraPosition(cameraPosition: CameraUpdate) {
        this.cameraPosition = cameraPosition
    }

    /**
     * If setCameraPosition was never called, the view receives null.
     */
    fun restoreCameraPosition() {
        view.restoreCamera(cameraPosition)
    }
}
