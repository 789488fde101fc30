/*
 * Drives the delivery flows from the main menu: picking an address on the MapKit map with
 * Robolectric's geocoder shadow answering, filling the cart, checkout with cash or with a card
 * paid on a web page, and the out-of-zone and minimum-sum messages. The screen property resolves
 * the fragment of the current destination, so view() looks ids up in the visible screen only. The
 * helpers chain: openDelivery, chooseAddress, addGood, then checkout, which also picks a delivery
 * slot through pickTomorrow. Waits key on the destination, on shown texts and on recorded server
 * calls, and order() reads the last order body the backend received.
 */
package com.zalderia.ui.delivery

import android.app.Dialog
import android.location.Address
import android.location.Geocoder
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.android.material.navigation.NavigationView
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import com.zalderia.myautoservice.R
import com.zalderia.testing.AppTestSupport
import com.zalderia.ui.delivery.map.DeliveryMapViewModel
import com.zalderia.ui.main.MainActivity
import com.zalderia.ui.webview.WebViewNoCustomTab
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class DeliveryJobsTest : AppTestSupport() {
    /**
     * The nav host's child FragmentManager names the current destination's fragment as its primary
     * one; the !! throws if there is none yet, so callers use it after the destination is reached.
     */
    private val MainActivity.screen: Fragment
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * T is unchecked here; a wrong type fails where the result is used.
     */
    private fun <T : View> MainActivity.view(id: Int): T = screen.requireView().findViewById(id)

    /**
     * Null for anything that is not a TextView, null included, so callers compare with == instead
     * of failing.
     */
    private fun text(view: View?) = (view as? TextView)?.text?.toString()

    /** The dialog on top that holds the view with this id (a bottom sheet or an alert). */
    private fun dialogWith(id: Int): Dialog =
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null } }

    /**
     * Depth first over the view tree, keeping only TextView texts.
     */
    private fun View.texts(): List<String> =
        if (this is ViewGroup) children.flatMap { it.texts() }.toList() else listOfNotNull(text(this))

    /** The dialog on top that shows this text. */
    private fun dialogSaying(message: String): Dialog =
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && message in it.window!!.decorView.texts() } }

    /** The row of a list whose text view `id` shows `label`, scrolled to as a user does. */
    private fun RecyclerView.row(id: Int, label: String): View? = (0 until adapter!!.itemCount).firstNotNullOfOrNull { position ->
        scrollToPosition(position)
        // After scrolling, idle() lets the list bind the rows at that position; only attached
        // children are searched.
        idle()
        // contains, so a label matches part of a row's text; the result is null when no position
        // shows it, and waitFor tries again.
        children.firstOrNull { text(it.findViewById(id))?.contains(label) == true }
    }

    /** "Ещё" → "Доставка", as a user taps them. */
    private fun MainActivity.openDelivery() {
        clickTab(R.id.navigation_menu_all)
        // The drawer's menu is there only once the "all" tab's screen is built.
        val menu = waitFor { findViewById<NavigationView>(R.id.menu_navigation_view)?.menu }
        (0 until menu.size()).map { menu.getItem(it) as MenuItemImpl }.first { it.title == "Доставка" }.invoke()
        // Waits for the delivery destination, which opens on the map.
        waitFor { currentDestination() == R.id.delivery }
    }

    /**
     * The user moves the map to the point and confirms it; the device's geocoder answers with the
     * address line of that point (the map and the geocoder are the host's).
     */
    private fun MainActivity.pickPoint(lat: Double, lng: Double) {
        // The screen creates its geocoder lazily; the Lazy behind it is read by reflection so the
        // shadow can be given an answer.
        val geocoder = screen.javaClass.getDeclaredField("geocoder\$delegate").apply { isAccessible = true }
            .get(screen) as Lazy<*>
        // value creates the geocoder if needed; setFromLocation fixes the address list it returns.
        shadowOf(geocoder.value as Geocoder).setFromLocation(listOf(Address(Locale.ROOT).apply {
            latitude = lat; longitude = lng
            setAddressLine(0, "Невский проспект, 20, Санкт-Петербург, Россия, 191186")
        }))
        // The camera moves at zoom 17 with a zero-length animation; the confirm tap then takes
        // this position.
        view<MapView>(R.id.delivery_map).map.move(CameraPosition(Point(lat, lng), 17f, 0f, 0f), Animation(Animation.Type.LINEAR, 0f), null)
        view<View>(R.id.choose_address).performClick()
    }

    /** J34's path: a point in the centre zone, the flat filled in the address sheet, confirmed again. */
    private fun MainActivity.chooseAddress() {
        // A point inside the centre zone, unlike the one in the last test.
        pickPoint(59.93, 30.33)
        // The address sheet is the dialog holding the entrance field; waiting for it also waits
        // for the geocoder's answer.
        val sheet = dialogWith(R.id.entrance_text)
        assertTrue(text(sheet.findViewById(R.id.address_text))!!.startsWith("Невский проспект"))
        sheet.findViewById<EditText>(R.id.entrance_text).setText("2")
        sheet.findViewById<EditText>(R.id.flat_text).setText("15")
        // Saving the sheet keeps the address, but the screen stays on the map.
        sheet.findViewById<View>(R.id.save_address).performClick()
        // ViewModelProvider on the fragment gives back the instance already in its store.
        val map = ViewModelProvider(screen)[DeliveryMapViewModel::class.java]
        // The point's delivery hours (POST delivery/range) have come back, as they have long before a user's tap.
        waitFor { map.deliveryAddresses.value?.isNotEmpty() == true && map.deliveryStartTime.isNotEmpty() }
        // The second tap on the confirm button moves on to the catalogue.
        view<View>(R.id.choose_address).performClick()
        waitFor { currentDestination() == R.id.deliveryMain }
    }

    /** Taps a good's price (the list's add), then its plus, waiting after each tap for the cart bar's sum. */
    private fun MainActivity.addGood(name: String, vararg sums: Int) {
        val goods = view<RecyclerView>(R.id.delivery_goods_recycler)
        // One sum per tap: for ("…", 550, 1100) the price tap makes 550 and the plus makes 1100.
        sums.forEachIndexed { i, sum ->
            val row = waitFor { goods.row(R.id.good_name, name) }
            row.findViewById<View>(if (i == 0) R.id.prices_card else R.id.good_plus_button).tap()
            // Waiting for each sum keeps the next tap from racing the previous update.
            waitFor<Boolean> { text(view(R.id.delivery_price)) == "$sum ₽" }
        }
    }

    /** Opens the time sheet with `opener` and picks the first slot of tomorrow. */
    private fun pickTomorrow(opener: View): String {
        opener.tap()
        val sheet = dialogWith(R.id.time_recycler)
        // Tapping the time field inside the sheet opens its slot list.
        sheet.findViewById<View>(R.id.delivery_time).tap()
        val slots = sheet.findViewById<RecyclerView>(R.id.time_recycler)
        waitFor { slots.childCount > 0 }
        // Tomorrow's date, read before the slot is tapped, formatted below to match the order
        // body.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // The first row saying "Завтра" is tomorrow's first slot.
        waitFor { slots.row(R.id.delivery_time_item, "Завтра") }.tap()
        // The slot shows as its time and day (its date is read first).
        assertTrue(Regex("\\d\\d:\\d\\d Завтра").matches(text(sheet.findViewById(R.id.delivery_time))!!))
        sheet.findViewById<View>(R.id.ready).tap()
        // Locale.ROOT keeps the digits and format fixed whatever the device locale.
        return SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(tomorrow.time)
    }

    /** Signed in, address chosen, two pizzas in the cart, at checkout with tomorrow's first slot. */
    private fun checkout(): Pair<MainActivity, String> {
        val main = launchAfterFirstStart()
        // Signed in first, so checkout has a card and a name.
        runBlocking { signInWithNewCard("9110001122") }
        main.openDelivery()
        main.chooseAddress()
        // Two pizzas at 550 make the cart sum 1100.
        main.addGood("Пицца «Маргарита»", 550, 1100)
        main.view<View>(R.id.arrange_container).tap()
        waitFor { main.currentDestination() == R.id.deliveryShopCart }
        main.view<View>(R.id.continue_button).tap()
        waitFor { main.currentDestination() == R.id.deliveryCheckout }
        // The name field is filled from the signed-in card.
        waitFor { text(main.view(R.id.name_text)) == "Анна" }
        return main to pickTomorrow(main.view(R.id.time_text))
    }

    /**
     * The last request to /orders; last throws if no order was sent.
     */
    private fun order() = BackendServer.requests().last { it.path == "/orders" }.body

    @Test
    fun j34_addressPickedOnTheMapIsSavedAndLeadsToTheCatalogue() {
        val main = launchAfterFirstStart()
        main.openDelivery()
        // The map opens at the config's default point.
        assertEquals(59.9343, main.view<MapView>(R.id.delivery_map).map.cameraPosition.target.latitude, 1e-9)
        main.chooseAddress()
        // The range and the catalogue are asked for in the background.
        waitFor { serverCalls().containsAll(listOf(
            "GET delivery-wg.example /delivery/zones", "POST delivery-wg.example /delivery/zones",
            "POST delivery-wg.example /delivery/range", "GET delivery-wg.example /catalog")) }
        // The zone's minimum sum came from the stand-in with the confirmed point.
        waitFor { text(main.view(R.id.order_sum)) == "Заказ от 700 ₽" }
    }

    @Test
    fun j35_goodsGoToTheCartWithAmountsAndCutlery() {
        val main = launchAfterFirstStart()
        main.openDelivery()
        main.chooseAddress()
        // Two pizzas: 550, then 1100.
        main.addGood("Пицца «Маргарита»", 550, 1100)
        // The time sheet is also reached from the card on the main list.
        pickTomorrow(main.view<View>(R.id.main_recycler_view).findViewById(R.id.bonuses_info_root_card))
        // The good's own page: one more portion of borscht (2 × 320).
        val goods = main.view<RecyclerView>(R.id.delivery_goods_recycler)
        waitFor { goods.row(R.id.good_name, "Борщ") }.tap()
        waitFor { main.currentDestination() == R.id.deliveryGood }
        // On the good's own page, plus makes two portions and add puts both in the cart.
        main.view<View>(R.id.plus).tap()
        main.view<View>(R.id.add).tap()
        // 1100 for the pizzas plus 2 × 320 for the borscht gives 1740.
        waitFor { main.currentDestination() == R.id.deliveryMain && text(main.view(R.id.delivery_price)) == "1740 ₽" }
        main.view<View>(R.id.arrange_container).tap()
        waitFor { main.currentDestination() == R.id.deliveryShopCart }
        val cart = main.view<RecyclerView>(R.id.shop_cart_recycler)
        // Two rows: the pizzas and the borscht.
        waitFor { text(main.view(R.id.order_price)) == "1740 ₽" && cart.childCount == 2 }
        // One portion less: 1740 − 320 = 1420.
        cart.row(R.id.good_name, "Борщ")!!.findViewById<View>(R.id.minus).tap()
        waitFor { text(main.view(R.id.order_price)) == "1420 ₽" }
        val cutlery = main.view<ViewGroup>(R.id.cutlery_counter)
        cutlery.findViewById<View>(R.id.plus).tap()
        // One tap of plus makes the cutlery counter read 2.
        assertEquals("2", text(cutlery.findViewById(R.id.amount_text)))
        // 1420 is enough for the button to be enabled, unlike the 150 in the last test.
        assertTrue(main.view<View>(R.id.continue_button).isEnabled)
    }

    @Test
    fun j36_cashOrderGetsItsNumber() {
        val (main, tomorrow) = checkout()
        val types = main.view<RecyclerView>(R.id.payment_types_recycler)
        // Cash is chosen explicitly; the card test below leaves the payment type as it is.
        types.row(R.id.payment_type_text, "Наличными")!!.tap()
        main.view<View>(R.id.checkout).tap()
        waitFor { main.currentDestination() == R.id.deliverySuccess }
        val body = order()
        // The date is matched without its closing quote, so whatever follows the date in the value
        // is allowed; the body is the failure message.
        assertTrue(body, body.contains("\"payment_type\":\"cash\"") && body.contains("\"delivery_date\":\"$tomorrow"))
        // The total is the two pizzas, 2 × 550.
        assertTrue(body, body.contains("\"total_sum\":1100"))
        assertTrue(Regex("Заказ № \\d+ оформлен").matches(text(main.view(R.id.success_title))!!))
    }

    @Test
    fun j36_cardOrderIsConfirmedAfterThePaymentPage() {
        val (main, _) = checkout()
        main.view<View>(R.id.checkout).tap()
        val payment = waitFor {
            // Started activities are taken off the queue until the payment web view's one; any
            // others before it are skipped.
            generateSequence { shadowOf(main).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == WebViewNoCustomTab::class.java.name }
        }
        // The form's address rides in the intent under this extra.
        val formUrl = payment.intent.getStringExtra("com.zalderia.ui.activities.URL")!!
        // The bank's page: loading it pays the order and redirects to the success URL.
        val page = URL(formUrl).openConnection() as HttpsURLConnection
        // Without following redirects, the success address stays readable in the Location header.
        page.instanceFollowRedirects = false
        val successUrl = page.getHeaderField("Location")
        val web = startActivity(WebViewNoCustomTab::class.java, payment.intent)
        val webView = web.findViewById<WebView>(R.id.webView)
        // Reporting the success address as visited is what makes the web view's client finish the
        // activity.
        shadowOf(webView).webViewClient.doUpdateVisitedHistory(webView, successUrl, false)
        assertTrue(web.isFinishing)
        // The web activity's result goes back to MainActivity by hand, as in a real return.
        shadowOf(main).receiveResult(payment.intent, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        waitFor { main.currentDestination() == R.id.deliverySuccess }
        // Card orders are confirmed by a separate call after payment.
        assertTrue(serverCalls().contains("POST delivery-wg.example /payment/confirm/card"))
        assertTrue(order(), order().contains("\"payment_type\":\"card\""))
        assertTrue(Regex("Заказ № \\d+ оформлен").matches(text(main.view(R.id.success_title))!!))
    }

    @Test
    fun addressOutsideTheZonesAndASumBelowTheMinimumShowTheirMessages() {
        val main = launchAfterFirstStart()
        main.openDelivery()
        // A point outside every zone gives the "not available" dialog and no address sheet.
        main.pickPoint(55.75, 37.61)
        dialogSaying(main.getString(R.string.error_point_not_available_message)).dismiss()
        // The user stays on the map to pick again.
        assertEquals(R.id.delivery, main.currentDestination())
        main.chooseAddress()
        // One drink at 150, below the 700 minimum shown in the first test.
        main.addGood("Морс", 150)
        main.view<View>(R.id.arrange_container).tap()
        waitFor { main.currentDestination() == R.id.deliveryShopCart && text(main.view(R.id.order_price)) == "150 ₽" }
        // Below the minimum, continuing is disabled and the description of the minimum is shown.
        assertFalse(main.view<View>(R.id.continue_button).isEnabled)
        assertTrue(main.view<View>(R.id.order_description).isShown)
    }
}
