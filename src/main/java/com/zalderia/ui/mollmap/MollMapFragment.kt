/*
 * Shows a map of one complex in a WebView loaded from a bundled HTML asset, and a bottom sheet
 * with details of the place picked on it. When the places LiveData delivers a list, loadMap2 loads
 * the page, and MapPageClient calls the page's loadMap with a style that highlights every place
 * that has a map firm id. A tap in the page calls back through FirmSelectionBridge into the view
 * model, whose selected place fills and expands the sheet, and the sheet's own rules request comes
 * back through the rules LiveData. setupListeners must run before the WebView is touched, since it
 * assigns the sheet behavior that the touch listener and selection observer use.
 */
package com.zalderia.ui.mollmap

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.models.PlaceParams
import com.zalderia.camera.BaseFragment2
import com.zalderia.databinding.FragmentMollMapBinding
import com.zalderia.binding.PlaceMarkerInfoBinding
import com.zalderia.myautoservice.R
import com.zalderia.service.geopush.GeoPushWorker
import com.zalderia.staff.room.tables.Place
import com.zalderia.RegistrationStore
import com.zalderia.analytics.PlaceEvent
import com.zalderia.ui.main.MainActivity
import com.zalderia.ui.webview.SslErrorWebViewClient
import com.zalderia.extensions.gone as hide
import com.zalderia.extensions.visible as show
import com.zalderia.extensions.showToast
import com.zalderia.app.checkBackgroundLocationPermission as hasBackgroundLocationPermissionForFragment
import com.zalderia.app.checkLocationAndForegroundServicePermissions as hasLocationAndForegroundServicePermissionsForFragment
import com.zalderia.app.requestBackgroundLocationPermission
import com.zalderia.app.requestLocationAndForegroundServicePermissions
import com.zalderia.app.showBackgroundRestrictionsDialog as showBackgroundRestrictionsDialogForFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MollMapFragment : BaseFragment2(R.layout.fragment_moll_map) {

    /**
     * The view model is scoped to this fragment's own viewModelStore, so it is created per
     * fragment and not shared with the activity.
     */
    private val viewModelDelegate = createViewModelLazy(MollMapViewModel::class, { viewModelStore} )
    override val baseViewModel: MollMapViewModel
        get() = viewModelDelegate.value

    private val binding: FragmentMollMapBinding by viewBinding(FragmentMollMapBinding::bind)
    private val popupMarkerInfo: PlaceMarkerInfoBinding
        get() = binding.mapPopupMarkerInfo

    /**
     * Written in setupListeners and in the permission result, and read only there.
     */
    private var hasLocationPermission = false

    /**
     * Assigned in setupListeners; any earlier use by the touch listener or the selection observer
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomDialogBehavior: BottomSheetBehavior<FrameLayout>

    /**
     * Exposed to page scripts as the object Callback; JavascriptInterface methods run on a WebView
     * background thread, not the main thread.
     */
    private inner class FirmSelectionBridge {
        @JavascriptInterface
        fun onFirmSelected(firmIds: String) {
            Log.d("onFirmSelected", "ids: $firmIds")
            showFirmOnMap(firmIds)

            // The same string that is highlighted on the map is used to find the place, so the
            // sheet and the highlight refer to one firm.
            baseViewModel.selectPlaceByFirmId(firmIds)
        }
    }

    private fun showFirmOnMap(firmId: String) {
        // Posting moves the call onto the UI thread, which loadUrl requires when called from the
        // bridge thread.
        binding.webView.post {
            // A javascript: URL runs the page's showFirm with the id wrapped in single quotes as a
            // string literal.
            binding.webView.loadUrl("javascript:showFirm('$firmId')")
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun setupWebView() = with(binding.webView) {
        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowUniversalAccessFromFileURLs = false
            allowFileAccessFromFileURLs = false
            allowContentAccess = true
            setAppCacheEnabled(true)
            cacheMode = WebSettings.LOAD_DEFAULT

            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
            displayZoomControls = false
            defaultTextEncodingName = "utf-8"

            setSupportZoom(true)
        }

        // Any touch on the map hides the sheet; returning false lets the WebView still handle
        // panning and zooming, and performClick keeps accessibility click handling.
        setOnTouchListener { _, _ ->
            bottomDialogBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            performClick()

            return@setOnTouchListener false
        }

        addJavascriptInterface(FirmSelectionBridge(), "Callback")
    }

    override fun setupViews() {
        val vm = baseViewModel

        // A non-null list loads the map only when the view model has a non-empty firm id, so an
        // empty id leaves the WebView untouched; a null list shows the connection error toast.
        vm.getPlacesLiveData().observe(viewLifecycleOwner, { loadable ->
            updateUi(loadable, successAction = { data ->
                data?.let {
                    val firmId = vm.getFirmId()
                    if (firmId.isNotEmpty()) {
                        loadMap2(firmId, data)
                    }
                } ?: run {
                    showErrorMessage()
                }
            }, errorAction = { error ->
                handleCustomException(error, {
                    showErrorMessage()
                }, { _, message ->
                    showToast(R.string.error_server)
                })
            })
        })

        // Rules arrive here after showPlaceDetails asks for them with getPlaceRules, and a null
        // value leaves the previous text in place.
        vm.getRulesLiveData().observe(viewLifecycleOwner, { loadable ->
            updateUi(loadable, successAction = { rules ->
                rules?.let(::showRulesText)
            }, errorAction = { error ->
                handleCustomException(error, {
                    showToast(R.string.error_connection)
                }, { _, message ->
                    showToast(R.string.error_server)
                })
            })
        })

        vm.getSelectedPlace().observe(viewLifecycleOwner, { place ->
            place?.let {
                showPlaceDetails(it)

                // The sheet expands 500 ms after its content is filled, through a Handler on the
                // current (main) looper.
                Handler().postDelayed({
                    bottomDialogBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }, 500)
            }
        })
    }

    override fun setupListeners() {
        hasLocationPermission = hasLocationAndForegroundServicePermissionsForFragment()

        // The sheet starts hidden and only opens once a place is selected.
        bottomDialogBehavior = BottomSheetBehavior.from(popupMarkerInfo.markerFrame)
        bottomDialogBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        val vm = baseViewModel
        // With permission, location is refreshed and the geo push prompt is offered only to users
        // with a registration phone; without it, permissions are requested and the view model is
        // reset in the callback.
        if (hasLocationPermission) {
            vm.refreshLocation(false)

            if (RegistrationStore.hasRegistrationPhone()) {
                GeoPushWorker.showEnablePrompt(requireContext(), isOverlapAllowed = true) {
                    requestBackgroundLocationPermission()
                }
            }
        } else
            requestLocationAndForegroundServicePermissions(vm.isSettingEnabled()) {
                vm.reset()
            }

        // Called last so that bottomDialogBehavior is already assigned before the touch listener
        // can fire.
        setupWebView()
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Re-checks the location and foreground service permissions instead of reading
            // grantResults.
            1001 -> {
                hasLocationPermission =
                    hasLocationAndForegroundServicePermissionsForFragment()
                if (hasLocationPermission) {
                    val vm = baseViewModel
                    vm.refreshLocation(hasLocationPermission)

                    if (RegistrationStore.hasRegistrationPhone()) {
                        // When the setting is already on, geo push work is scheduled at once;
                        // otherwise the user is first asked to enable it, and both paths may go on
                        // to request background location.
                        if (vm.isSettingOn()) {
                            GeoPushWorker.scheduleWork(requireContext(), true) {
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
            }
            1002 -> {
                // The background restrictions dialog is shown only to registered users who now
                // hold background location permission.
                if (RegistrationStore.hasRegistrationPhone() && hasBackgroundLocationPermissionForFragment())
                    showBackgroundRestrictionsDialogForFragment()
            }
        }
    }

    private fun bindReserveButton(place: Place) {
        popupMarkerInfo.reserveButton.show()
        popupMarkerInfo.reserveButton.setOnClickListener {
            App.component?.logPlaceEvent(
                PlaceEvent.CLICK_BOOK_ON_MOLL_MAP_SCREEN,
                PlaceParams.from(place)
            )

            // A place without an id navigates with 0.
            val dir = MollMapDirections.actionMollMapToBooking(place.id ?: 0)
            navigateToDirection(dir)
        }

    }

    /**
     * Each loadMap2 call builds a new client holding that call's complex id and place list.
     */
    private inner class MapPageClient(
        private val complexId: String,
        private val places: List<Place>
    ) : SslErrorWebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.d("wvclient", "onPageFinished: $url")


            // The color is masked to 24 bits to drop alpha and printed as six hex digits, so
            // 0xFF112233 becomes "0x112233".
            val primaryColor = String.format(
                "0x%06x",
                ContextCompat.getColor(App.initNfc(), R.color.colorPrimary) and 0x00ffffff
            )
            // Builds a JavaScript function expression that returns a style object; each place with
            // a non-empty gisFirmId adds ",'id':{color:...,highlightColor:...}", so places with
            // ids "a" and "" add one entry, keyed 'a'. Each added entry starts with a comma, which
            // joins it to the fixed entries before it.
            val style = "( function() { return {" +
                    "backgroundColor:0xd8ccc3," +
                    "defaultIndoor:{color:0xe6e6e6}," +
                    "defaultOutdoor:{color:0xd8ccc3}," +
                    "0:{color:0xfafafa}," +
                    "110200:{color:0xe6e6e6}" +
                    places.fold("") { s, p ->
                        if (p.gisFirmId.isNotEmpty()) "$s,'${p.gisFirmId}':{color:$primaryColor,highlightColor:$primaryColor}"
                        else s
                    } +
                    "}; } )()"
            // Runs only once the page has finished loading, since loadMap is defined by that page.
            binding.webView.loadUrl("javascript:loadMap('$complexId', $style)")
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.d("wvclient", "onPageStarted: $url")
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            Log.d("wvclient.onLoadResource", "url: $url")
            super.onLoadResource(view, url)
        }

        /**
         * Runs on a background thread for every resource request, so setPlaces is repeated for
         * each request, and the progress bar is hidden on the UI thread.
         */
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            Log.d(
                "wvclient",
                "shouldInterceptRequest: ${request?.url}, headers: ${request?.requestHeaders}"
            )

            baseViewModel.setPlaces(places)
            activity?.runOnUiThread {
                binding.progressMap.hide()
            }

            return super.shouldInterceptRequest(view, request)
        }


    }

    /**
     * Values above 100000 or at most 0 hide the label; above 1000 they are shown in kilometres:
     * 3000.4 has an integer part divisible by 1000 and shows "3", while 1500.7 shows "1.50"; 1000
     * or less uses the whole-number form.
     */
    private fun showDistance(place: Place) {
        var distance = getString(R.string.form_distance, place.distance.toInt().toString())
        // Made visible first because a previous place may have hidden the label.
        popupMarkerInfo.placeDistance.show()

        if (place.distance > 100_000 || place.distance <= 0) {
            popupMarkerInfo.placeDistance.hide()
        } else if (place.distance > 1000) {
            distance = if (place.distance.toInt() % 1000 == 0) {
                val km = String.format("%.0f", place.distance / 1000)
                getString(R.string.form_distance_km, km)
            } else {
                val km = String.format("%.2f", place.distance / 1000)
                getString(R.string.form_distance_km, km)
            }
        }

        popupMarkerInfo.placeDistance.text = distance
    }

    private fun showPlaceDetails(place: Place) {
        popupMarkerInfo.placeName.text = place.title
        popupMarkerInfo.placeAddress.text = place.addressTextShortWithoutCity

        // The rules text arrives later through the rules observer in setupViews.
        baseViewModel.getPlaceRules(place.id ?: 0)
        showDistance(place)
        showRating(place)

        // A null phone is treated like a blank one, which hides the call button.
        val phone = place.phone ?: ""
        if (phone.isBlank()) {
            popupMarkerInfo.callButton.hide()
        } else {
            popupMarkerInfo.callButton.show()
            popupMarkerInfo.callButton.setOnClickListener {
                dialPhoneNumber(phone)
            }
        }
        popupMarkerInfo.placeShareButton.setOnClickListener {
            sharePlace(place)
        }
        popupMarkerInfo.routeButton.setOnClickListener {
            openNavigationApp(place)
        }

        // The cast requires the host activity to be MainActivity.
        popupMarkerInfo.markerInfo.setOnClickListener {
            (activity as MainActivity).showPlaceDetail(place)
        }

        // Booking is offered only to places with a non-blank telegramChatId.
        if (place.telegramChatId.isNullOrBlank())
            popupMarkerInfo.reserveButton.hide()
        else bindReserveButton(place)
    }

    private fun showRating(place: Place) {
        // Reset first so the previous place's rating does not stay; a null rating stays at 0, an
        // empty one shows 5, and other text is parsed with toFloat, which throws on non-numeric
        // input.
        popupMarkerInfo.placeRating.rating = 0f
        place.rating?.let {
            popupMarkerInfo.placeRating.rating = if (it.isEmpty()) 5.0f else it.toFloat()
        }
    }

    private fun loadMap2(complexId: String, places: List<Place>) = with(binding) {
        webView.loadUrl("file:///android_asset/2gis/complex_map.html")

        webView.webViewClient = MapPageClient(complexId, places)
        // The progress bar stays until MapPageClient sees the page's first resource request.
        progressMap.show()
    }

    private fun showErrorMessage() {
        showToast(R.string.error_connection)
    }

    private fun sharePlace(place: Place) {
        // Shares a plain-text message built from the place title and short address through the
        // system chooser.
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"

        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(
                R.string.message_place_sharing,
                place.title,
                place.addressTextShort
            )
        )
        startActivity(
            Intent.createChooser(
                sharingIntent,
                requireContext().resources.getString(R.string.action_share)
            )
        )
    }

    private fun showRulesText(rules: String) {
        popupMarkerInfo.placeRules.text = rules
    }

    private fun openNavigationApp(place: Place) {
        // The navigation URI takes latitude and longitude, and the intent is limited to the Google
        // Maps package.
        val gmmIntentUri = Uri.parse("google.navigation:q=${place.lat},${place.lng}")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")

        // Если Google Maps не установлен, показываем сообщение
        if (mapIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(mapIntent)
        } else requireContext().showToast("Google map app isn't available")
    }

    private fun dialPhoneNumber(phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        with(Intent(Intent.ACTION_DIAL)) {
            data = Uri.parse("tel:$phoneNumber")
            startActivity(this)
        }
    }
}
