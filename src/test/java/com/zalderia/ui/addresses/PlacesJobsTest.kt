package com.zalderia.ui.addresses

import android.Manifest
import android.app.NotificationManager
import android.content.DialogInterface
import android.location.Location
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import backend.BackendServer
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.zalderia.myautoservice.R
import com.zalderia.service.geopush.GeoPushWorker
import com.zalderia.staff.models.GeoPushNotificationStatus
import com.zalderia.staff.room.tables.Place
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.zalderia.testing.AppTestSupport
import com.zalderia.testing.ShadowMapView
import com.zalderia.ui.addresses.list.CategoriesPagerAdapter
import com.zalderia.ui.main.MainActivity
import com.zalderia.ui.map.MapFragment
import com.zalderia.ui.widgets.PlaceDialogFragment
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Places list, map, mall map, booking and geo push (J37–J41), from the program's start. */
class PlacesJobsTest : AppTestSupport() {

    /**
     * The restaurant's title is the key for its list row, its map marker and the opened sheet;
     * each test that uses it expects the seed to hold exactly this title.
     */
    private val neva = "Ресторан «Нева»"

    /**
     * The fragment inside the nav host: the host's child manager's primary navigation fragment, or
     * null while the nav host is not yet attached.
     */
    private fun MainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.primaryNavigationFragment

    /** A fresh install loads the places once the user answers the location prompt the list shows. */
    private fun openPlaces(main: MainActivity) {
        main.clickTab(R.id.places)
        // getLatestDialog is the most recent dialog of the process, so any AlertDialog ends the
        // wait; the prompt is expected to be the latest one once the tab opens.
        val prompt = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    }

    /**
     * Index 0 is the "Все" page and 3 the "Рестораны" page, by the tab order j37 asserts. The wait
     * ends only when the pager has cached that page's fragment, its view is built and its adapter
     * holds at least one item; an empty page runs into the 10 s timeout.
     */
    private fun placesPage(main: MainActivity, index: Int = 0): RecyclerView = waitFor {
        val pager = main.findViewById<ViewPager>(R.id.addressesViewPager)
        (pager?.adapter as? CategoriesPagerAdapter)?.getCachedFragment(index)?.view
            ?.findViewById<RecyclerView>(R.id.addresses_recycler_view)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
    }

    /**
     * Only children laid out now are searched, so a row scrolled out of view is never found; the
     * wait repeats until one row's name text equals title exactly.
     */
    private fun RecyclerView.row(title: String) = waitFor {
        (0 until childCount).map { getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.addressesPlaceName).text.toString() == title }
    }

    private fun openMenuItem(main: MainActivity, title: String) {
        main.clickTab(R.id.navigation_menu_all)
        // The menu must be a MenuBuilder because performItemAction, which runs the item as a tap
        // does, exists only there.
        val menu = waitFor { main.findViewById<NavigationView>(R.id.menu_navigation_view)?.menu as? MenuBuilder }
        // first throws at once when no item has this title, so a wrong title fails the test
        // without waiting.
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title.toString() == title }
        menu.performItemAction(item, 0)
    }

    /**
     * Reaches the booking form through the book button on the restaurant's row of page 3, then
     * waits for the booking destination; the same MainActivity is returned.
     */
    private fun openNevaBooking(): MainActivity {
        val main = launchAfterFirstStart()
        openPlaces(main)
        placesPage(main, 3).row(neva).findViewById<android.view.View>(R.id.address_item_button_book_table).performClick()
        waitFor { main.currentDestination() == R.id.bookingFragment }
        return main
    }

    private fun fillBooking(main: MainActivity, date: String) {
        // A non-empty address field is taken as the sign that the form has been filled for the
        // place before any field is written.
        waitFor { main.findViewById<TextView>(R.id.booking_text_address)?.text?.takeIf { it.isNotEmpty() } }
        main.findViewById<TextView>(R.id.booking_edit_text_first_name).text = "Анна"
        main.findViewById<TextView>(R.id.booking_edit_text_phone_number).text = "9210001122"
        main.findViewById<TextView>(R.id.booking_edit_text_date).text = date
        main.findViewById<TextView>(R.id.booking_edit_text_time).text = "12:00"
        // Idling runs work posted by the text changes before the book button is clicked.
        idle()
        main.findViewById<android.view.View>(R.id.booking_button_book_table).performClick()
    }

    /**
     * The date offset days from now, in dd.MM.yyyy; Calendar.add rolls over month and year, so
     * day(1) on 31.12 gives 01.01 of the next year.
     */
    private fun day(offset: Int) = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) }.time)

    /** What the fused location client hands the geo-push worker: a position of the device. */
    private fun handInLocation(lat: Double, lng: Double) {
        val executor = Executors.newSingleThreadExecutor()
        // A worker built by hand: random id, empty input, no tags, run attempt 1, one
        // single-thread executor serving as both background and task executor, and progress and
        // foreground updaters whose futures are never completed.
        val worker = GeoPushWorker(app, WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(),
            1, executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() }))
        val here = Location("fused").apply { latitude = lat; longitude = lng }
        // The method is a suspend function, so on the JVM it takes a trailing Continuation, which
        // getDeclaredMethod must list.
        val handIn = GeoPushWorker::class.java.getDeclaredMethod("showGeoPushNotificationIfCan", Location::class.java,
            kotlin.coroutines.Continuation::class.java).apply { isAccessible = true }
        // The reflected call receives runBlocking's continuation. If it returns without
        // suspending, that value is the result. If it returns COROUTINE_SUSPENDED, runBlocking
        // blocks the test thread until the method resumes the continuation.
        runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { handIn.invoke(worker, here, it) } }
    }

    @Test
    fun j37_placesListShowsCategoriesSearchesRefreshesAndOpensAPlace() {
        val main = launchAfterFirstStart()
        openPlaces(main)
        val all = placesPage(main)
        val tabs = main.findViewById<TabLayout>(R.id.addressesTabLayout)
        assertEquals(listOf("Все", "Авто", "Кафе", "Рестораны"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Three places in all and one restaurant; submitting the query "нева" must then narrow the
        // "Все" page to that one row.
        assertEquals(3, all.adapter!!.itemCount)
        assertEquals(1, placesPage(main, 3).adapter!!.itemCount)

        (shadowOf(main).optionsMenu.findItem(R.id.addressesSearchView).actionView as SearchView).setQuery("нева", true)
        waitFor { all.adapter!!.itemCount == 1 }

        // Requests are counted before onRefresh, so the wait below is met only by a new load and
        // not by the ones made when the list opened.
        val loads = serverCalls().count { it.contains("rest/addresses") }
        (main.screen() as AddressesParentFragment).onRefresh()
        waitFor { serverCalls().count { it.contains("rest/addresses") } > loads }

        placesPage(main, 3).row(neva).performClick()
        // A tap on a row is shown to open the place by the PlaceDialogFragment that appears under
        // the FullScreenDialog tag.
        waitFor { main.supportFragmentManager.findFragmentByTag("FullScreenDialog") as? PlaceDialogFragment }
    }

    @Test
    fun placesSearchedBeforeTheDeviceTurnsShowAgain() {
        var main = launchAfterFirstStart()
        openPlaces(main)
        placesPage(main)
        (shadowOf(main).optionsMenu.findItem(R.id.addressesSearchView).actionView as SearchView).setQuery("нева", true)
        waitFor { placesPage(main).adapter!!.itemCount == 1 }
        // The new list replays the search before its pages exist; the rest of its state is replayed
        // too (BaseFragment only logs a failed replay), and the pages then fill.
        main = turnDevice()
        // A failed replay is only logged and not thrown, so an empty MOXY_ERROR tag is the check
        // that the search replayed.
        assertTrue(ShadowLog.getLogsForTag("MOXY_ERROR").isEmpty())
        placesPage(main)
    }

    @Test
    fun j38_mapShowsThePlacesAndAMarkerOpensItsSheet() {
        val main = launchAfterFirstStart()
        openMenuItem(main, "Карта")
        val fragment = waitFor { main.screen() as? MapFragment }
        // Shadow.extract gives the ShadowMapView bound to the real MapView; its map supplies the
        // markers and the tap used below.
        val map = Shadow.extract<ShadowMapView>(fragment.requireView().findViewById<MapView>(R.id.map_view)).map
        // The presenter's live data must hold exactly three places, as many as the "Все" page
        // lists.
        val places = waitFor { fragment.presenter.placesLiveData.value?.takeIf { it.size == 3 } }
        // Once the map has loaded, one marker per place, at its coordinates.
        val markers = waitFor { map.markers.filter { it.visible }.takeIf { it.size == places.size } }
        // Positions are compared as sets, so marker order does not matter.
        assertEquals(places.map { LatLng(it.lat, it.lng) }.toSet(), markers.map { it.position }.toSet())
        // The user taps the place's marker.
        val place = places.first { it.title == neva }
        // tap returns true when the marker's click is handled; the sheet then shows the
        // restaurant's name.
        assertTrue(map.tap(markers.first { it.position == LatLng(place.lat, place.lng) }))
        assertEquals(neva, main.findViewById<TextView>(R.id.place_name).text.toString())
        main.findViewById<android.view.View>(R.id.reserve_button).performClick()
        waitFor { main.currentDestination() == R.id.bookingFragment }
    }

    @Test
    fun j39_mallMapPageShowsThePlacesWithAFirmId() {
        val main = launchAfterFirstStart()
        // Location was granted earlier: the page loads the places at once.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.FOREGROUND_SERVICE)
        openMenuItem(main, "Схема центра")
        waitFor { main.currentDestination() == R.id.mollMapFragment }
        val web = main.findViewById<WebView>(R.id.web_view)
        // Other clients the WebView may have are skipped by class name until the map page's own
        // client is set.
        val client = waitFor { shadowOf(web).webViewClient?.takeIf { it.javaClass.simpleName == "MapPageClient" } }
        // The file page that holds the app's bridge reads no other files or origins.
        assertFalse(web.settings.allowFileAccessFromFileURLs || web.settings.allowUniversalAccessFromFileURLs)
        // The WebView host reports the page loaded and its first request.
        val page = "file:///android_asset/2gis/complex_map.html"
        // Both WebView callbacks are called by hand; the request object answers as a plain
        // main-frame GET of the page itself, with no redirect, gesture or headers.
        client.onPageFinished(web, page)
        client.shouldInterceptRequest(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(page)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        val script = shadowOf(web).lastLoadedUrl
        // The script is also the assertion message, so a failure prints the loaded URL; it must
        // start the loadMap call and hold a colour entry for each of the three firm ids ending
        // 101, 102 and 103.
        assertTrue(script, script.startsWith("javascript:loadMap('70000001000000001'"))
        listOf("101", "102", "103").forEach { assertTrue(script.contains("'70000001000000$it':{color:")) }

        // The bridge is the object registered under the name "Callback"; onFirmSelected is called
        // by reflection as the page would, with the last of the three firm ids, which must open
        // the restaurant's sheet.
        val bridge = shadowOf(web).getJavascriptInterface("Callback")
        bridge.javaClass.getDeclaredMethod("onFirmSelected", String::class.java).apply { isAccessible = true }
            .invoke(bridge, "70000001000000103")
        waitFor { main.findViewById<TextView>(R.id.place_name).text.toString() == neva }
    }

    @Test
    fun j40_bookingATableSendsTheReservationAndShowsSuccess() {
        val main = openNevaBooking()
        // A second guest, with the picker's + beside the count.
        waitFor { main.findViewById<android.view.View>(R.id.plus_minus_number_picker_button_plus)?.takeIf { it.isShown && it.width > 0 } }
            .performClick()
        // One tap on + must leave the count at 2.
        assertEquals("2", main.findViewById<TextView>(R.id.plus_minus_number_picker_text_value).text.toString())
        fillBooking(main, day(1))
        waitFor { main.currentDestination() == R.id.bookingSuccessFragment }
        // single fails both on no reservation POST and on more than one, so the booking is sent
        // exactly once; the body's data.persons must carry the count of 2.
        val reservation = BackendServer.requests().single { it.method == "POST" && it.host == "admin.example" }
        assertTrue(reservation.path, reservation.path.contains("reservation"))
        assertEquals(2, JSONObject(reservation.body).getJSONObject("data").getInt("persons"))
    }

    @Test
    fun bookingPickersCloseWhenTheDeviceTurns() {
        var main = openNevaBooking()
        // single throws if the nav host holds more than one fragment; the pickers are the child
        // fragments of the booking screen.
        fun pickers() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.single().childFragmentManager.fragments
        for (field in listOf(R.id.booking_edit_text_date, R.id.booking_edit_text_time)) {
            // Each pass, the time field's included, waits on the date field as the sign that the
            // booking form, recreated in the pass before, has been filled again.
            waitFor { main.findViewById<TextView>(R.id.booking_edit_text_date)?.text?.takeIf { it.isNotEmpty() } }
            main.findViewById<android.view.View>(field).tap()
            waitFor { pickers().isNotEmpty() }
            // The restored picker has lost its caller's callback and closes; the form stays.
            main = turnDevice()
            // Both must hold together: the recreated activity is still on the booking form and no
            // picker is left.
            waitFor { main.currentDestination() == R.id.bookingFragment && pickers().isEmpty() }
        }
    }

    @Test
    fun placesRefreshByPullAfterComingBackFromBooking() {
        val main = openNevaBooking()
        main.onBackPressedDispatcher.onBackPressed()
        val refresh = waitFor { main.findViewById<SwipeRefreshLayout>(R.id.addressesRefresh)?.takeIf { it.isShown } }
        val loads = serverCalls().count { it.contains("rest/addresses") }
        // pull calls the refresh listener directly, the same call a finished drag down makes.
        refresh.pull()
        waitFor { serverCalls().count { it.contains("rest/addresses") } > loads }
    }

    @Test
    fun bookingRefusesAPastDate() {
        val main = openNevaBooking()
        // Yesterday's date; after idling, the form must still be shown and no POST may have
        // reached admin.example.
        fillBooking(main, day(-1))
        idle()
        assertEquals(R.id.bookingFragment, main.currentDestination())
        assertTrue(serverCalls().none { it.startsWith("POST admin.example") })
    }

    @Test
    fun j41_geoPushNotifiesNearAPlaceAndItsTapOpensThePlace() {
        launchAfterFirstStart()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Place extras ride on the notification only without a mall (complexId).
        val prefs = get<PreferenceManager>()
        // The stored config is parsed, loses params.complexId and is written back; JSONObject
        // throws if no config is stored, which fails the test.
        val config = JSONObject(prefs.getString2("serverConfig", null)).apply { getJSONObject("params").remove("complexId") }
        prefs.putString2("serverConfig", config.toString())
        prefs.invalidateServerConfig()

        GeoPushWorker.preferences.pushEnabled = true
        GeoPushWorker.scheduleWork(app, false)
        // get blocks on the work-info future; the wait ends once the unique work name has at least
        // one entry.
        waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("GEO_PUSH_WORK_NAME").get().isNotEmpty() }

        // The device reports a position at the restaurant.
        handInLocation(59.9380, 30.3350)

        // singleOrNull keeps the wait going while there are none or several notifications. The
        // saved intent of the one notification is started as MainActivity, and its place argument
        // must be the restaurant.
        val notification = waitFor { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.singleOrNull() }
        val tap = shadowOf(notification.contentIntent).savedIntent
        val main = startMain(tap)
        val dialog = waitFor { main.supportFragmentManager.findFragmentByTag("FullScreenDialog") as? PlaceDialogFragment }
        assertEquals(neva, dialog.requireArguments().getParcelable<Place>("places_tag")!!.title)
    }

    @Test
    fun geoPushKeepsSilentWithinTheSilentTimeoutOfTheLastNotification() {
        launchAfterFirstStart()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Notified ten minutes ago about no place; the config's silent timeout is 60 minutes, its daily maximum 3.
        val tenMinutesAgo = Calendar.getInstance().apply { add(Calendar.MINUTE, -10) }
        // Ten minutes since the last notification is inside the 60-minute silent timeout, so the
        // same position as j41 must post nothing.
        GeoPushWorker.preferences.notificationStatus = GeoPushNotificationStatus(tenMinutesAgo, listOf())
        handInLocation(59.9380, 30.3350)
        idle()
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }
}
