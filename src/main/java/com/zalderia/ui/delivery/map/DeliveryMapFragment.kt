/*
 * Shows a map screen where the user picks a delivery point, sees delivery zones drawn as polygons,
 * and searches addresses through MapKit suggest and search sessions. The view model drives it: its
 * zone list draws polygons, and pressing confirm sends the camera centre to requestDeliveryZone. A
 * successful zone reply reverse-geocodes that centre into an address stored through the view
 * model, and the address event opens a bottom-sheet editor. setupMap creates the search and
 * location managers and the location listener, so it must run before subscribeLocationUpdates,
 * which onStart calls after onViewCreated. onStop unsubscribes and stops MapKit and the map view.
 */
package com.zalderia.ui.delivery.map

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.location.Geocoder
import android.location.LocationManager as AndroidLocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.camera.BaseFragment2
import com.zalderia.ui.base.viewmodel.EventObserver
import com.zalderia.databinding.FragmentDeliveryMapBinding
import com.zalderia.databinding.PopupDeliveryAddressBinding
import com.zalderia.dialogs.showBottomSheetWhenReady as showBottomSheetDialog
import com.zalderia.app.checkBackgroundLocationPermission as hasBackgroundLocationPermissionForFragment
import com.zalderia.app.checkLocationPermission as hasLocationPermissionForFragment
import com.zalderia.app.requestBackgroundLocationPermission
import com.zalderia.app.requestLocationAndForegroundServicePermissions
import com.zalderia.app.showDoubleActionDialog
import com.zalderia.app.showDoubleActionDialog as showDoubleActionTextDialogWithDefaults
import com.zalderia.app.showSingleActionDialog as showSingleActionTextDialogWithDefaults
import com.zalderia.extensions.addOnBackPressedCallback as addBackPressedCallback
import com.zalderia.extensions.gone as hide
import com.zalderia.extensions.visible as show
import com.zalderia.staff.domain.delivery.DeliveryAddress
import com.zalderia.RegistrationStore
import com.zalderia.ui.widgets.custom_search_view.mapToSearchItemsFromAddress
import com.zalderia.ui.widgets.custom_search_view.mapToSearchItemsFromSuggest
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.layers.ObjectEvent
import com.yandex.mapkit.location.FilteringMode
import com.yandex.mapkit.location.Location
import com.yandex.mapkit.location.LocationListener
import com.yandex.mapkit.location.LocationStatus
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.RotationType
import com.yandex.mapkit.map.VisibleRegionUtils
import com.yandex.mapkit.search.Response
import com.yandex.mapkit.search.SearchFactory
import com.yandex.mapkit.search.SearchManagerType
import com.yandex.mapkit.search.SearchOptions
import com.yandex.mapkit.search.Session
import com.yandex.mapkit.search.SuggestItem
import com.yandex.mapkit.search.SuggestOptions
import com.yandex.mapkit.search.SuggestSession
import com.yandex.mapkit.search.SuggestType
import com.yandex.mapkit.user_location.UserLocationLayer
import com.yandex.mapkit.user_location.UserLocationObjectListener
import com.yandex.mapkit.user_location.UserLocationView
import com.yandex.runtime.Error
import com.yandex.runtime.image.ImageProvider
import java.io.IOException
import java.util.Locale
import com.zalderia.myautoservice.R

/**
 * Acts as the suggest listener, search listener and user-location object listener, so the MapKit
 * callbacks below are routed back into this fragment.
 */
class DeliveryMapFragment : BaseFragment2(R.layout.fragment_delivery_map),
    SuggestSession.SuggestListener, Session.SearchListener, UserLocationObjectListener {

    private val binding by viewBinding(FragmentDeliveryMapBinding::bind)
    private val navArgs by navArgs<DeliveryMapFragmentArgs>()

    /**
     * The factory receives the address from the navigation arguments, which may be null.
     */
    override val viewModel: DeliveryMapViewModel by viewModels {
        DeliveryAddressViewModelFactory(navArgs.address)
    }

    /**
     * True when the screen was opened with an existing address; navigateBack and address deletion
     * then return with navigateUp instead of going to the delivery main screen.
     */
    private val isAddressRequired by lazy { navArgs.address != null }

    private val mapKit by lazy { MapKitFactory.getInstance() }

    /**
     * Locale.ROOT is passed, so the geocoder's address text does not follow the device language.
     */
    private val geocoder by lazy { Geocoder(requireContext(), Locale.ROOT) }

    private val androidLocationManager by lazy { requireContext().getSystemService(Context.LOCATION_SERVICE) as AndroidLocationManager }

    /**
     * Read once, on first use, from the view model's default point, which may be null.
     */
    private val viewModelPoint by lazy { viewModel.defaultGeoPoint }

    /**
     * Limits suggest requests. When the default point is null, the corners fall back to (-0.01,
     * -0.01) and (0.01, 0.01) around zero. When it is set, both corners use that same point.
     */
    private val searchBoundingBox by lazy {
        BoundingBox(
            Point(
                (viewModelPoint?.latitude ?: -0.01),
                (viewModelPoint?.longitude ?: -0.01)
            ),
            Point(
                (viewModelPoint?.latitude ?: 0.01),
                (viewModelPoint?.longitude ?: 0.01)
            )
        )
    }

    /**
     * Created in setupMap and replaced each time setupMap runs again after a permission grant.
     */
    private var searchManager: com.yandex.mapkit.search.SearchManager? = null
    private var suggestSession: com.yandex.mapkit.search.SuggestSession? = null
    /**
     * Holds the latest search started by itemClicked; results arrive in onSearchResponse or
     * onSearchError.
     */
    private var searchSession: Session? = null

    private var locationManager: com.yandex.mapkit.location.LocationManager? = null
    private var locationListener: LocationListener? = null
    /**
     * Null until the first location fix; the first fix moves the camera, and myLocationButton does
     * nothing while it is null.
     */
    private var userPosition: Point? = null
    private var userLocationLayer: UserLocationLayer? = null

    /**
     * Built once when the fragment is constructed, so it carries the userPosition value held at
     * that moment; suggestions are restricted to geographic objects and may include word
     * completions.
     */
    private val suggestOptions =
        SuggestOptions().setSuggestTypes(SuggestType.GEO.value).setUserPosition(userPosition)
            .setSuggestWords(true)

    override fun setupListeners() {
        // DONT NEED LISTENERS
    }

    override fun setupViews() {
        with(viewModel) {
            deliveryAddresses.observe(viewLifecycleOwner, ::showAddresses)
            getAddressResult().observe(viewLifecycleOwner, EventObserver { showAddressEditorDialog(it) })
            getDetailsRequiredEvent().observe(viewLifecycleOwner, EventObserver { navigateBack() })
            // Each successful emission adds one polygon per zone to the map's objects. Each zone
            // has a single outer ring of lat/lng points and no inner holes.
            getDeliveryZonesLiveData().observe(viewLifecycleOwner) { loadable ->
                updateUi(
                    loadable,
                    loadingAction = { binding.mapLoader.show() },
                    successAction = { deliveryZones ->
                        binding.mapLoader.hide()
                        deliveryZones?.forEach { deliveryZone ->
                            val lotPoints =
                                deliveryZone.coordinates.map { Point(it.lat, it.lng) }
                            val geometry =
                                Polygon(LinearRing(lotPoints), ArrayList())
                            val deliveryZoneShow = binding.deliveryMap.map.mapObjects.addPolygon(
                                geometry
                            )

                            with(deliveryZoneShow) {
                                // Fill and stroke take their alpha from the zone's opacity fields
                                // through parseFeatureColor.
                                fillColor =
                                    parseFeatureColor(
                                        deliveryZone.fillColor,
                                        deliveryZone.fillOpacity
                                    )
                                strokeWidth =
                                    deliveryZone.strokeWidth
                                strokeColor =
                                    parseFeatureColor(
                                        deliveryZone.strokeColor,
                                        deliveryZone.strokeOpacity
                                    )
                            }
                        }
                    },
                    errorAction = { error ->
                        binding.mapLoader.hide()
                        handleCustomException(
                            error,
                            internetAction = {
                                showSingleActionTextDialogWithDefaults(
                                    title = getString(R.string.error_with_loading_map_no_connection)
                                )
                            },
                            apiAction = { _, _ ->
                                showDoubleActionDialog(
                                    titleRes = R.string.error_with_loading_map_server,
                                    positiveTextRes = R.string.action_try_again,
                                    negativeTextRes = R.string.action_close,
                                    positiveAction = { loadDeliveryZones() },
                                    negativeAction = { }
                                )
                            },
                            anyAction = {
                                showDoubleActionDialog(
                                    titleRes = R.string.error_something_went_wrong,
                                    positiveTextRes = R.string.error_try_again_later,
                                    negativeTextRes = R.string.action_close,
                                    positiveAction = { loadDeliveryZones() },
                                    negativeAction = { }
                                )
                            }
                        )
                    }
                )
            }

            // This observer reacts to the reply to confirmPointButton's requestDeliveryZone call.
            // Retries resend the current camera centre as [latitude, longitude] strings.
            zoneLoadable.observe(viewLifecycleOwner, EventObserver { loadable ->
                updateUi(
                    loadable,
                    loadingAction = { binding.mapLoader.show() },
                    successAction = { deliveryZoneProperties ->
                        binding.mapLoader.hide()
                        deliveryZoneProperties?.let {
                            // The centre is read when the reply arrives, not when it was
                            // requested, so moving the map in between saves the address for the
                            // new position.
                            val center = binding.deliveryMap.map.cameraPosition.target
                            // Address saving runs before the zone properties are applied.
                            saveAddressForPoint(center)
                            applyZoneProperties(it)
                        }
                    },
                    errorAction = { error ->
                        binding.mapLoader.hide()
                        handleCustomException(
                            error,
                            internetAction = {
                                showSingleActionTextDialogWithDefaults(
                                    title = getString(R.string.error_point_not_available_no_connection)
                                )
                            },
                            apiAction = { _, _ ->
                                showSingleActionTextDialogWithDefaults(
                                    title = getString(R.string.error_point_not_available_title),
                                    message = getString(R.string.error_point_not_available_message)
                                )
                            },
                            anyAction = {
                                showDoubleActionDialog(
                                    titleRes = R.string.error_something_went_wrong,
                                    positiveTextRes = R.string.error_try_again_later,
                                    negativeTextRes = R.string.action_close,
                                    positiveAction = {
                                        with(binding.deliveryMap.map.cameraPosition.target) {
                                            requestDeliveryZone(
                                                listOf(latitude.toString(), longitude.toString())
                                            )
                                        }
                                    },
                                    negativeAction = { }
                                )
                            }
                        )
                    }
                )
            })

            // Unlike the other observers, this one shows no loader, and only the generic error
            // branch is handled. Its retry still calls requestDeliveryZone with the camera centre.
            rangeLoadable.observe(viewLifecycleOwner, EventObserver { loadable ->
                updateUi(
                    loadable,
                    successAction = { rangeProperties ->
                        rangeProperties?.let {
                            applyRangeProperties(it)
                        }
                    },
                    errorAction = { error ->
                        handleCustomException(
                            error,
                            anyAction = {
                                showDoubleActionDialog(
                                    titleRes = R.string.error_something_went_wrong,
                                    positiveTextRes = R.string.error_try_again_later,
                                    negativeTextRes = R.string.action_close,
                                    positiveAction = {
                                        with(binding.deliveryMap.map.cameraPosition.target) {
                                            requestDeliveryZone(
                                                listOf(latitude.toString(), longitude.toString())
                                            )
                                        }
                                    },
                                    negativeAction = { }
                                )
                            }
                        )
                    }
                )
            })
        }
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Request codes come from the companion object. Any other code is ignored.
        when (requestCode) {
            LOCATION_PERMISSION_CODE -> {
                // After a grant, the managers and listener are rebuilt by setupMap before
                // subscribing, because subscribeLocationUpdates does nothing without a listener.
                if (hasLocationPermissionForFragment()) {
                    setupMap()
                    subscribeLocationUpdates()
                }
            }

            BACKGROUND_LOCATION_PERMISSION_CODE -> {
                if (RegistrationStore.hasRegistrationPhone() && hasBackgroundLocationPermissionForFragment()) {
                    requestBackgroundLocationPermission()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addBackPressedCallback { findNavController().navigateUp() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MapKit must be initialised before setupMap uses it to create the location manager and
        // the user-location layer.
        MapKitFactory.initialize(requireContext())
        if (!hasLocationPermissionForFragment()) {
            // The permission request is passed an empty callback; a grant is handled in
            // onRequestPermissionsResult.
            requestLocationAndForegroundServicePermissions(
                directRequest = false
            ) {}
        }
        // Only the GPS provider is checked. If it is off, a dialog offers to open the system
        // location settings, and cancel does nothing.
        if (!androidLocationManager.isProviderEnabled(AndroidLocationManager.GPS_PROVIDER)) {
           showDoubleActionTextDialogWithDefaults(
                title = getString(R.string.location_disabled),
                message = getString(R.string.message_location_disabled),
                positiveText = getString(R.string.action_to_settings),
                negativeText = getString(R.string.action_cancel),
                positiveAction = { startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) },
                negativeAction = { }
            )
        }
        // Runs even without location permission. In that case enableUserLocationLayer skips the
        // layer, but search, camera and buttons are still set up.
        setupMap()
    }

    override fun onStart() {
        super.onStart()
        with(binding) {
            // Map view and MapKit are started before subscribing. onStop undoes these steps in
            // reverse order.
            deliveryMap.onStart()
            mapKit.onStart()
            subscribeLocationUpdates()
        }
    }

    override fun onStop() {
        // Without this, location updates would keep arriving while the fragment is stopped;
        // onStart subscribes the same listener again.
        locationListener?.let { locationManager?.unsubscribe(it) }
        mapKit.onStop()
        binding.deliveryMap.onStop()
        super.onStop()
    }

    override fun onSearchResponse(response: Response) {
        // The camera moves once for every result that has a point, so when several results come
        // back, the camera ends on the last one.
        response.collection.children.forEach { child ->
            child.obj?.geometry?.getOrNull(0)?.point?.let {
                moveCamera(it, 17f, smooth = true)
            }
        }
    }

    /**
     * Any search failure shows the same not-found dialog, whatever the error.
     */
    override fun onSearchError(error: Error) {
        showSingleActionTextDialogWithDefaults(
            title = getString(R.string.location_is_not_found)
        )
    }

    /**
     * Called when the user-location layer created in enableUserLocationLayer adds its marker. The
     * arrow and the pin use the same drawable, and the accuracy circle takes its fill from a
     * colour resource.
     */
    override fun onObjectAdded(userLocationView: UserLocationView) {
        userLocationView.arrow.setIcon(
            ImageProvider.fromResource(
                requireContext(), R.drawable.ic_user_location
            )
        )

        userLocationView.pin.useCompositeIcon().setIcon(
            "icon",
            ImageProvider.fromResource(
                requireContext(), R.drawable.ic_user_location
            ),
            IconStyle().setAnchor(PointF(0f, 0f))
                .setRotationType(RotationType.ROTATE)
                .setZIndex(0f)
                .setScale(1f)
        )

        userLocationView.accuracyCircle.fillColor =
            ContextCompat.getColor(requireContext(), R.color.location_accuracy_circle)
    }

    override fun onObjectRemoved(view: UserLocationView) = Unit

    override fun onObjectUpdated(view: UserLocationView, event: ObjectEvent) = Unit

    /**
     * Suggest results replace the search view's result list; suggest errors are ignored in
     * onError.
     */
    override fun onResponse(suggestions: MutableList<SuggestItem>) =
        binding.searchView.setSearchResult(
            suggestions.mapToSearchItemsFromSuggest()
        )

    override fun onError(error: Error) = Unit

    /**
     * Saving needs a non-empty address, flat and entrance; floor and comment are optional. Only
     * the entrance and flat fields re-run this check as their text changes.
     */
    private fun updateSaveButtonState(binding: PopupDeliveryAddressBinding) {
        binding.saveAddress.isEnabled = binding.addressText.text.isNotEmpty() &&
                !binding.flatText.text.isNullOrEmpty() &&
                !binding.entranceText.text.isNullOrEmpty()
    }

    private fun clearPopupFocus(binding: PopupDeliveryAddressBinding) {
        with(binding) {
            entranceText.clearFocus()
            flatText.clearFocus()
            floorText.clearFocus()
            commentText.clearFocus()
        }
    }

    // Puts the opacity in front of a "#RRGGBB" color as a two-digit alpha channel
    private fun parseFeatureColor(colorHex: String, opacity: Double): Int {
        // The opacity is cut to whole percent and scaled to 0–255, then written as two hex digits.
        // For example, 0.5 gives 50*255/100 = 127 = "7f", and 1.0 gives "ff".
        val computedOpacity = Integer.toString(((opacity * 100).toInt() * 255) / 100, 16).padStart(2, '0')
        // Drops the first character of colorHex and puts the alpha in front, so "#FF0000" with 0.5
        // becomes "#7fFF0000".
        val computedColor = Color.parseColor("#$computedOpacity${colorHex.substring(1)}")
        return computedColor
    }

    private fun setupMap() {
        // Moves instantly to the default point at zoom 17 if one exists. Otherwise, the first
        // location fix positions the camera.
        viewModel.defaultGeoPoint?.let {
            moveCamera(it, 17f)
        }
        with(binding) {
            SearchFactory.initialize(requireContext())
            searchManager =
                SearchFactory.getInstance().createSearchManager(SearchManagerType.COMBINED)
            suggestSession = searchManager?.createSuggestSession()
            // The manager is stored so that onStart and onStop can subscribe and unsubscribe the
            // listener created below.
            locationManager = mapKit.createLocationManager()

            locationListener = object : LocationListener {
                override fun onLocationUpdated(location: Location) {
                    with(this@DeliveryMapFragment) {
                        // Only the first fix moves the camera. Later fixes just update
                        // userPosition, so the user can pan freely.
                        if (userPosition == null) moveCamera(location.position, 17f)
                        userPosition = location.position
                    }
                }

                override fun onLocationStatusUpdated(locationStatus: LocationStatus) {
                    // Any other status is ignored.
                    if (locationStatus == LocationStatus.NOT_AVAILABLE) {
                        showSingleActionTextDialogWithDefaults(
                            title = getString(R.string.geolocation_is_not_enabled)
                        )
                    }
                }
            }

            enableUserLocationLayer()


            myLocationButton.setOnClickListener {
                with(userPosition) {
                    if (this == null) return@setOnClickListener else moveCamera(this, 17f, smooth = true)
                }
            }

            // The camera centre, not a marker, is the chosen point. It is sent as [latitude,
            // longitude] strings.
            confirmPointButton.setOnClickListener {
                with(deliveryMap.map.cameraPosition.target) {
                    viewModel.requestDeliveryZone(
                        listOf(latitude.toString(), longitude.toString())
                    )
                }
            }

            searchView.setTextChangeListener {
                requestSuggest(it)
            }

            // A picked suggestion starts a full search inside the visible map region.
            searchView.setItemClickListener {
                itemClicked(it)
            }

            searchView.setClearBtnClickListener {
                hideKeyBoard(it)
            }
        }
    }

    private fun enableUserLocationLayer() {
        // Without location permission, no user-location layer is created and onObjectAdded is
        // never called.
        if (hasLocationPermissionForFragment()) {
            with(binding) {
                userLocationLayer =
                    mapKit.createUserLocationLayer(deliveryMap.mapWindow)
                        .apply {
                            isVisible = true
                            isHeadingEnabled = true
                            setObjectListener(this@DeliveryMapFragment)
                        }
            }
        }
    }

    private fun itemClicked(search: String) {
        // The search covers the visible region at the time of the click; this fragment receives
        // the response.
        searchSession = searchManager?.submit(
            search,
            VisibleRegionUtils.toPolygon(binding.deliveryMap.map.visibleRegion),
            SearchOptions(),
            this
        )
    }

    private fun moveCamera(point: Point, zoom: Float, smooth: Boolean = false) {
        // Smooth moves take 1 second; other moves are applied at once with a zero-length linear
        // animation. Tilt and azimuth are reset to 0.
        val animation = if (smooth) {
            Animation(Animation.Type.SMOOTH, 1f)
        } else Animation(Animation.Type.LINEAR, 0f)
        with(binding.deliveryMap) {
            map?.move(
                CameraPosition(point, zoom, 0f, 0f), animation, null
            )
        }
    }

    private fun navigateBack() {
        if (isAddressRequired) {
            findNavController().navigateUp()
        } else {
            navigateToDirection(DeliveryMapFragmentDirections.toDeliveryMain())
        }
    }

    private fun requestSuggest(query: String) {
        // Each text change sends a new suggest query in the bounding box with the shared options;
        // results come back in onResponse.
        suggestSession?.suggest(query, searchBoundingBox, suggestOptions, this)
    }

    // Stores the address found at the point, without the last two parts of the address line
    private fun saveAddressForPoint(point: Point) {
        // Asks for at most one result. An IOException from the geocoder is treated as no address,
        // and nothing is saved.
        val address = try {
            geocoder.getFromLocation(point.latitude, point.longitude, 1)
        } catch (e: IOException) {
            null
        }?.firstOrNull()?.getAddressLine(0)?.split(",")

        // Needs at least two pieces. For example, "Main St 5, Town, 101000" gives the street
        // ["Main St 5"]; with exactly two pieces, the street list is empty.
        address?.takeIf { it.size >= 2 }?.let {
            viewModel.insertAddressFor(
                street = it.subList(0, it.size - 2),
                point = listOf(
                    point.latitude.toString(),
                    point.longitude.toString()
                )
            )
        }
    }

    private fun showAddressEditorDialog(address: DeliveryAddress) {
        // Stays null until showBottomSheetDialog returns, so the click handlers reach the dialog
        // through a safe call.
        var geoObjectBottomSheetDialog: BottomSheetDialog? = null
        val binding = PopupDeliveryAddressBinding.inflate(this.layoutInflater, null, false).apply {
            addressText.text = address.location
            entranceText.setText(address.entrance)
            flatText.setText(address.apartment)
            floorText.setText(address.floor)
            commentText.setText(address.comment)
            // Deleting closes the sheet; when the screen was opened with an address, it also
            // leaves the screen.
            deleteAddress.setOnClickListener {
                viewModel.deleteAddress(address)
                geoObjectBottomSheetDialog?.dismiss()
                if (isAddressRequired) {
                    findNavController().navigateUp()
                }
            }
            entranceText.addTextChangedListener(afterTextChanged = {
                updateSaveButtonState(this)
            })
            flatText.addTextChangedListener(afterTextChanged = {
                updateSaveButtonState(this)
            })
            // City, location and coordinates come from the incoming address; only the editable
            // fields are taken from the form.
            saveAddress.setOnClickListener {
                viewModel.saveAddress(
                    DeliveryAddress(
                        city = address.city,
                        location = address.location,
                        entrance = entranceText.text.toString(),
                        apartment = flatText.text.toString(),
                        floor = floorText.text.toString(),
                        coordinates = address.coordinates,
                        comment = commentText.text.toString()
                    )
                )
                geoObjectBottomSheetDialog?.dismiss()
            }
            // Tapping the background clears focus from every input field except the read-only
            // address.
            contentLayout.setOnClickListener {
                clearPopupFocus(this)
            }
        }
        with(binding) {
            // Focus and the keyboard go to the entrance field only when the address has no
            // entrance yet.
            if(address.entrance.isEmpty()) focusAndShowKeyboard(entranceText)
        }

        geoObjectBottomSheetDialog = showBottomSheetDialog(binding)
    }

    private fun showAddresses(addressList: List<DeliveryAddress>) =
        binding.searchView.setHistory(addressList.mapToSearchItemsFromAddress())

    private fun subscribeLocationUpdates() {
        // Does nothing before setupMap has created the listener. Updates use desired accuracy 0, a
        // 100 ms minimum interval, 0 minimum distance, no background use and no filtering.
        locationListener?.let {
            locationManager?.subscribeForLocationUpdates(
                0.0,
                100,
                0.0,
                false,
                FilteringMode.OFF,
                it
            )
        }
    }

    /**
     * Request codes matched in onRequestPermissionsResult.
     */
    private companion object {
        const val LOCATION_PERMISSION_CODE = 1001
        const val BACKGROUND_LOCATION_PERMISSION_CODE = 1002
    }
}
