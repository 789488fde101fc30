/*
 * Shows places on a Google map as clustered markers, with a bottom sheet for one place's name,
 * address, distance, rating and actions. A Moxy presenter drives it: the restoreCamera view
 * callback gets the map asynchronously, sets up clustering and, once the map has loaded, renders
 * the presenter's places LiveData through showMarker. Tapping a marker fills and expands the
 * sheet, tapping a cluster zooms in, and tapping the map hides the sheet. The location permission
 * flag is read in onCreate and updated only when request code 1001 returns; it decides whether the
 * device location is loaded directly or after a permission request. The MapView's lifecycle is
 * forwarded by hand from the fragment's own callbacks.
 */
package com.zalderia.ui.map

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.PlaceEvent
import com.zalderia.analytics.models.PlaceParams
import com.zalderia.camera.BaseFragment
import com.zalderia.RegistrationStore
import com.zalderia.databinding.FragmentPlacesMapBinding
import com.zalderia.myautoservice.R
import com.zalderia.service.geopush.GeoPushWorker
import com.zalderia.staff.models.UserLocation
import com.zalderia.staff.room.tables.Place
import com.zalderia.ui.main.MainActivity
import com.zalderia.extensions.gone as hide
import com.zalderia.extensions.visible as show
import com.zalderia.extensions.showToast
import com.zalderia.app.checkBackgroundLocationPermission as hasBackgroundLocationPermissionForFragment
import com.zalderia.app.checkLocationAndForegroundServicePermissions as hasLocationAndForegroundServicePermissionsForFragment
import com.zalderia.app.requestBackgroundLocationPermission
import com.zalderia.app.requestLocationAndForegroundServicePermissions
import com.zalderia.app.showBackgroundRestrictionsDialog as showBackgroundRestrictionsDialogForFragment
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class MapFragment : BaseFragment(R.layout.fragment_places_map), MapFragmentView {

    @InjectPresenter
    lateinit var presenter: MapPresenter2

    /**
     * Null until the getMapAsync callback in restoreCamera assigns it; every use below goes
     * through a safe call or a null check.
     */
    private var map: GoogleMap? = null

    /**
     * Created in initMap; showMarker replaces its items on each call.
     */
    private var clusterManager: ClusterManager<PlaceClusterItem>? = null

    /**
     * True when the location and foreground service permissions are held; set in onCreate and in
     * the 1001 result branch, and passed to the presenter whenever the device location is
     * requested.
     */
    private var hasLocationPermission = false

    /**
     * Set in onViewCreated; the map click listener and onMarkerClick both change its state to hide
     * or expand the place sheet.
     */
    private lateinit var bottomDialogBehavior: BottomSheetBehavior<FrameLayout>

    @ProvidePresenter
    fun createPresenter(): MapPresenter2 = MapPresenter2(locationManager)

    /**
     * Binds to the fragment's current view, so it can only be read while that view exists.
     */
    private val binding: FragmentPlacesMapBinding by viewBinding { fragment: Fragment ->
        FragmentPlacesMapBinding.bind(fragment.requireView())
    }

    /**
     * Holds a copy of the last list passed to showMarker.
     */
    private val placesList: MutableList<Place> by kotlin.lazy {
        mutableListOf()
    }

    private val args: MapFragmentArgs by navArgs()

    /**
     * Replaces every cluster item with the given places and re-clusters. If the list has a first
     * place and the map's visible bounds are known, the presenter moves the camera to that place,
     * and the device location is then loaded either right away or through a permission request. An
     * empty list only clears the markers.
     */
    fun showMarker(places: List<Place>) {

        if (placesList.isNotEmpty()) {
            placesList.clear()
        }

        placesList.addAll(places)

        // Clearing first stops markers from an earlier list staying on the map; cluster() is what
        // redraws after the clear and the adds.
        clusterManager?.clearItems()
        places.forEach { place ->
            clusterManager?.addItem(PlaceClusterItem(place))
        }
        clusterManager?.cluster()

        places.firstOrNull()?.let { place ->

            map?.projection?.visibleRegion?.latLngBounds?.let { bounds ->
                presenter.moveCameraToPlace(place, bounds)
                if (hasLocationPermission) {
                    // if we already have permissions - load current location
                    presenter.getDeviceLocation(hasLocationPermission)

                    // Only for a registered phone: the geo push prompt is shown, and its callback
                    // may ask for background location.
                    if (RegistrationStore.hasRegistrationPhone()) {
                        GeoPushWorker.showEnablePrompt(requireContext(), isOverlapAllowed = true) {
                            requestBackgroundLocationPermission()
                        }
                    }
                } else {
                    // if we don't have permissions - request it and then load current location
                    requestLocationAndForegroundServicePermissions(
                        directRequest = presenter.isVibrationEnabled()
                    ) {
                        // Passes true directly; hasLocationPermission itself is only updated in
                        // the 1001 result branch.
                        presenter.getDeviceLocation(true)
                    }
                }
            }
        }
    }

    /**
     * Routes map events through the cluster manager: camera idle re-clusters, and marker clicks
     * reach the cluster and item listeners set below. Both tints use the same color, so clusters
     * and single markers share one color.
     */
    private fun initMap(googleMap: GoogleMap) {
        clusterManager = ClusterManager<PlaceClusterItem>(App.appContext, googleMap)
        googleMap.setOnCameraIdleListener(clusterManager)
        googleMap.setOnMarkerClickListener(clusterManager)
        googleMap.setOnMapClickListener { bottomDialogBehavior.state = STATE_HIDDEN }
        clusterManager?.let { clusterManager ->
            clusterManager.renderer =
                PlaceClusterRenderer(
                    context = App.appContext,
                    map = googleMap,
                    clusterManager = clusterManager,
                    leaderTint = R.color.marker_color,
                    commonTint = R.color.marker_color
                )
            // Groups items that lie within a fixed screen distance of each other at the current
            // zoom.
            clusterManager.algorithm = com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm<PlaceClusterItem>()
            clusterManager
                .setOnClusterClickListener(ClusterManager.OnClusterClickListener<PlaceClusterItem> { onClusterSelected(it) })
            clusterManager.setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<PlaceClusterItem> { onMarkerClick(it) })
        }
    }

    /**
     * Logs the tap, fills the sheet and expands it; returning true marks the click as handled, so
     * the map's default marker behavior does not run.
     */
    private fun onMarkerClick(item: PlaceClusterItem): Boolean {
        App.component?.logPlaceEvent(
            PlaceEvent.CLICK_MARKER_ON_MAP_SCREEN,
            PlaceParams.from(item.place)
        )
        showPlaceInfo(item.place)
        bottomDialogBehavior.state = STATE_EXPANDED
        return true
    }

    /**
     * Zooms 1.5 levels in on the cluster center over 400 ms, e.g. from zoom 10 to 11.5. Without a
     * map it returns false and leaves the click unhandled; a missing position falls back to 0.0.
     */
    private fun onClusterSelected(cluster: Cluster<PlaceClusterItem>): Boolean {
        val googleMap: GoogleMap? = map
        if (googleMap == null) {
            return false
        } else {
            googleMap.animateCamera(
                com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        cluster.position?.latitude ?: 0.0,
                        cluster.position?.longitude ?: 0.0
                    ), googleMap.cameraPosition.zoom + 1.5f
                ), 400, null
            )
            return true
        }
    }

    /**
     * Rebinds every sheet control for this place; the listeners capture it, so each marker tap
     * replaces the previous handlers. A missing id reaches the presenter as 0.
     */
    private fun showPlaceInfo(place: Place) {
        binding.popupMarkerInfo.placeName.text = place.title
        binding.popupMarkerInfo.placeAddress.text = place.addressTextShortWithoutCity
        presenter.getPlaceRules(place.id ?: 0)
        presenter.openPlaceChat(place)

        updateDistance(place)
        updateRating(place)

        // A null phone becomes empty, which hides the call button below.
        val phone: String = place.phone ?: ""

        binding.popupMarkerInfo.apply {
            if (phone.isBlank()) {
                callButton.hide()
            } else {
                callButton.show()
                callButton.setOnClickListener {
                    App.component?.logPlaceEvent(
                        PlaceEvent.CALL_PLACE_ON_MAP_SCREEN,
                        PlaceParams.from(place)
                    )

                    presenter.callPhone(
                        phone = phone
                    )
                }
            }
            // Logs a share event and hands the place to presenter.openBooking.
            placeShareButton.setOnClickListener {
                App.component?.logPlaceEvent(
                    PlaceEvent.SHARE_PLACE_ON_MAP_SCREEN,
                    PlaceParams.from(place)
                )

                presenter.openBooking(place)
            }
            routeButton.setOnClickListener {
                App.component?.logPlaceEvent(
                    PlaceEvent.DIRECTION_PLACE_ON_MAP_SCREEN,
                    PlaceParams.from(place)
                )
                presenter.onPlaceDetailsClick(
                    place = place
                )
            }
            // Opens details through the host activity, which must be a MainActivity for this cast
            // to succeed.
            markerInfo.setOnClickListener {
                App.component?.logPlaceEvent(
                    PlaceEvent.CLICK_PLACE_ON_MAP_SCREEN,
                    PlaceParams.from(place)
                )
                (activity as MainActivity).showPlaceDetail(placeItem = place)
            }
        }
    }

    /**
     * Starts from the metre text and replaces it with a kilometre text above 1000. E.g. 500 stays
     * in metres; 2500 gives 2500 % 1000 = 500, so "%.2f" of 2.5 shows 2.50; 3000 shows 3. Exactly
     * 1000 is not above 1000 and stays in metres.
     */
    private fun updateDistance(place: Place) {
        var distanceText: String = getString(R.string.form_distance, "${place.distance.toInt()}")
        val distance = place.distance
        val placeDistance = binding.popupMarkerInfo.placeDistance

        placeDistance.show()

        when {
            distance > 100000f -> {
                placeDistance.hide()
            }

            distance > 1000f -> {
                // The remainder test uses the truncated value: 1000.5 truncates to 1000, so "%.0f"
                // prints 1. String.format uses the default locale's decimal separator.
                if (place.distance.toInt() % 1000 == 0) {
                    distanceText =
                        getString(R.string.form_distance_km, String.format("%.0f", place.distance / 1000f))
                } else {
                    distanceText =
                        getString(R.string.form_distance_km, String.format("%.2f", place.distance / 1000f))
                }
            }

            // Zero or negative distances are hidden too; the text below is still set on the hidden
            // view.
            distance <= 0f -> {
                placeDistance.hide()
            }
        }

        binding.popupMarkerInfo.placeDistance.text = distanceText
    }

    /**
     * Null or empty rating shows 5; otherwise the string is parsed, e.g. "4.5" shows 4.5.
     */
    private fun updateRating(place: Place) {
        val rating = place.rating
        binding.popupMarkerInfo.placeRating.apply {
            if (rating.isNullOrEmpty()) {
                setRating(5f)
            } else {
                place.rating?.toFloat()?.let { setRating(it) } ?: setRating(0f)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entry from the main screen gets its toolbar set up through MainActivity.
        if (args.isFromMain) {
            setToolbarForFragmentFromMainScreen(activity as MainActivity)
        }
        // Enables the options menu so the home arrow reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
        hasLocationPermission = hasLocationAndForegroundServicePermissionsForFragment()
    }

    /**
     * Home navigates up; any other item goes to super, but true is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) {
            super.onOptionsItemSelected(item)
        } else {
            findNavController().navigateUp()
        }
        return true
    }

    /**
     * Shows the reserve button. A tap logs, stores the current camera target and zoom in the
     * presenter, then navigates to booking with the place id, or 0 when it is null.
     */
    override fun openTelegramChat(place: Place) {
        binding.popupMarkerInfo.reserveButton.show()

        binding.popupMarkerInfo.reserveButton.setOnClickListener {

            App.component?.logPlaceEvent(
                PlaceEvent.CLICK_BOOK_ON_MAP_SCREEN,
                PlaceParams.from(place)
            )

            val currentPosition = map?.cameraPosition?.target

            currentPosition?.let { latLng ->
                presenter.setCameraPosition(
                    CameraUpdateFactory.newLatLngZoom(
                        /* latLng = */ latLng,
                        /* zoom = */ (map?.cameraPosition?.zoom) ?: 12F
                    )
                )
            }

            navigateWithDirection(
                MapFragmentDirections.actionMapToBookingFragment(placeId = place.id ?: 0)
            )
        }
    }

    /**
     * Code 1001 handles the location and foreground service request; code 1002 handles the
     * background location request.
     */
    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            1001 -> {
                // Re-reads the permission state instead of reading grantResults.
                hasLocationPermission = hasLocationAndForegroundServicePermissionsForFragment()
                if (hasLocationPermission) {
                    presenter.loadPlaces()
                    map?.isMyLocationEnabled = true

                    if (RegistrationStore.hasRegistrationPhone()) {
                        // With sound enabled the geo push work is scheduled, otherwise only the
                        // enable prompt is shown; both callbacks may request background location.
                        if (presenter.isSoundEnabled()) {
                            GeoPushWorker.scheduleWork(requireContext(), isOverlapAllowed = true) {
                                requestBackgroundLocationPermission()
                            }
                        } else {
                            GeoPushWorker.showEnablePrompt(
                                requireContext(),
                                isOverlapAllowed = true
                            ) {
                                requestBackgroundLocationPermission()
                            }
                        }
                    }
                }

                // Runs whether or not permission was granted, passing the fresh result.
                presenter.getDeviceLocation(hasLocationPermission)
            }
            1002 -> {
                // The restrictions dialog appears only for a registered phone that now holds
                // background location permission.
                if (RegistrationStore.hasRegistrationPhone() &&
                    hasBackgroundLocationPermissionForFragment()
                ) {
                    showBackgroundRestrictionsDialogForFragment()
                }
            }
        }
    }

    /**
     * The button listener is cleared here and set again in onResume, so taps are handled only
     * while resumed.
     */
    override fun onPause() {
        binding.mapView.onPause()
        binding.myLocationButton.setOnClickListener(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()

        binding.myLocationButton.setOnClickListener {
            presenter.getDeviceLocation(hasLocationPermission)
        }
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    /**
     * Animates over 400 ms to the location, which must not be null. defaultZoom picks zoom 12;
     * otherwise the current zoom is kept, with 12 as fallback.
     */
    override fun showUserLocation(location: UserLocation?, defaultZoom: Boolean) {
        map?.let { googleMap ->
            googleMap.animateCamera(
                com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                    LatLng(location!!.lat, location.lng),
                    if (defaultZoom) {
                        12f
                    } else {
                        map?.cameraPosition?.zoom ?: 12f
                    }
                ), 400, null
            )
        }
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    /**
     * The MapView belongs to the view, so it is destroyed with the view, not in onDestroy.
     */
    override fun onDestroyView() {
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        hideLoadingIndicator()
        super.onDestroy()
    }

    /**
     * The sheet starts hidden before the map is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomDialogBehavior = BottomSheetBehavior.from(binding.popupMarkerInfo.markerFrame)
        bottomDialogBehavior.state = STATE_HIDDEN

        // MapView.onCreate must run before the map is requested; the presenter is asked to restore
        // the camera only after it.
        binding.mapView.onCreate(savedInstanceState)
        presenter.restoreCameraPosition()
    }

    override fun showNoTelegramChat() {
        binding.popupMarkerInfo.reserveButton.hide()
    }

    /**
     * Shows the fixed connection-error text whatever message arrives.
     */
    override fun onResult(msg: String) {
        requireContext().showToast(getString(R.string.error_connection))
    }

    /**
     * Moves instantly; no animation is used.
     */
    override fun animateCamera(cu: CameraUpdate) {
        map?.moveCamera(cu)
    }

    /**
     * Opens a chooser for a plain-text share of the place's title and short address.
     */
    override fun showBookingPlace(place: Place) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT, getString(
                    R.string.message_place_sharing,
                    place.title,
                    place.addressTextShort
                )
            )
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, requireContext().resources.getString(R.string.action_share))
        startActivity(shareIntent)
    }

    override fun showRules(rules: String) {
        binding.popupMarkerInfo.placeRules.text = rules
    }

    override fun showPlaceDetails(place: Place) {
        val gmmIntentUri: Uri =
            Uri.parse("google.navigation:q=${place.lat},${place.lng}") // где lat и lng - это широта и долгота
        val mapIntent: Intent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Limits the navigation intent to the Google Maps app; if it is not installed, a toast is
        // shown instead.
        mapIntent.setPackage("com.google.android.apps.maps")
        if (mapIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(mapIntent)
        } else {
            requireContext().showToast("Google map app isn't available")
        }
    }

    override fun dialPhone(phone: String) {
        // ACTION_DIAL opens the dialer with the number filled in; the user places the call.
        val callIntent: Intent = Intent(Intent.ACTION_DIAL)
        callIntent.setData(Uri.parse("tel:$phone"))
        startActivity(callIntent)
    }

    /**
     * Runs setup once the map is ready. The map's own location button is off because the layout's
     * myLocationButton is used; the blue dot follows the permission flag.
     */
    @SuppressLint("MissingPermission")
    override fun restoreCamera(cameraUpdate: CameraUpdate?) {
        binding.mapView.getMapAsync(
            fun(googleMap: GoogleMap) {
                googleMap.uiSettings.isMyLocationButtonEnabled = false
                googleMap.uiSettings.isMapToolbarEnabled = false
                googleMap.isMyLocationEnabled = hasLocationPermission

                // A KotlinNullPointerException from initMap is caught so the rest of this setup
                // still runs.
                try {
                    initMap(googleMap)
                } catch (e: KotlinNullPointerException) {
                    // ignored
                }

                googleMap.setOnMapLoadedCallback {
                    // With no value yet, an observer renders each later list; with a value
                    // present, only that value is rendered and no observer is registered.
                    if (presenter.placesLiveData.value == null) {
                        presenter.placesLiveData.observe(this, Observer(::showMarker))
                    } else {
                        presenter.placesLiveData.value?.let {
                            showMarker(it)
                        }
                    }
                }

                // Assigned after initMap; a null cameraUpdate leaves the map's initial camera.
                map = googleMap
                if (cameraUpdate != null) {
                    googleMap.moveCamera(cameraUpdate)
                }
            }
        )
    }
}
