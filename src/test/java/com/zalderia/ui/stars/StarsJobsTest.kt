/*
 * Runs the stars journeys on a phone-sized screen: browsing the showcase, buying a good, listing
 * bought goods, and earning stars from a receipt QR. signedIn gives a main screen with a new card.
 * openGood, buyOpenGood and openScanner then take the user to a good or the scanner, and every
 * step waits for its destination or view through at, tap and list. Some tests buy through StarsUc
 * first, so the screens open on a state the server already has. Checks read the showcase adapter's
 * current list, the latest shown AlertDialog, and the recorded server calls.
 */
package com.zalderia.ui.stars

import android.Manifest
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.clonesmodels.ShowcaseGoodsModel
import com.zalderia.testing.AppTestSupport
import com.zalderia.ui.main.MainActivity
import com.zalderia.usecases.stars.StarsUc
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Stars (J21–J24): showcase, good and purchase, my goods, stars from a receipt QR. */
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so the showcase grid has room for its goods
class StarsJobsTest : AppTestSupport() {

    /**
     * The text of a receipt QR. The duplicate test scans the same text twice.
     */
    private val receipt = "t=20240101T1200&s=1250.00&fn=9287440300090728&i=12345&fp=1234567890&n=1"

    /**
     * Clicks only once the view exists and is shown, then idles so the click's work runs.
     */
    private fun MainActivity.tap(id: Int) {
        waitFor { findViewById<View>(id)?.takeIf { it.isShown } }.performClick()
        idle()
    }

    private fun MainActivity.at(destination: Int) = waitFor { currentDestination() == destination }

    /**
     * Waits for a non-empty list. With `size` given, it also waits for exactly that count, so a
     * list still filling is not read early.
     */
    private fun MainActivity.list(id: Int, size: Int? = null): RecyclerView = waitFor {
        findViewById<RecyclerView>(id)?.takeIf { it.adapter!!.itemCount > 0 && (size == null || it.adapter!!.itemCount == size) }
    }

    /**
     * A view holder exists only for a laid-out row, so the list is scrolled to the position first.
     * waitFor retries while it is still null.
     */
    private fun RecyclerView.item(position: Int): View {
        scrollToPosition(position)
        return waitFor { findViewHolderForAdapterPosition(position) }.itemView
    }

    private fun RecyclerView.tapItem(position: Int) = item(position).performClick()

    /**
     * The showcase adapter is a ListAdapter, so its currentList is the list as displayed after
     * sorting and filtering.
     */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.goods() = (adapter as androidx.recyclerview.widget.ListAdapter<ShowcaseGoodsModel.GoodItem, *>).currentList

    /**
     * Only a shown AlertDialog counts, so one that was dismissed is not returned.
     */
    private fun dialog(): AlertDialog = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }

    /**
     * Hidden views are included, with each TextView's text on its own line.
     */
    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString() + "\n"
        is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }

    private fun AlertDialog.text() = texts(window!!.decorView)

    /** A signed-in user's main screen: the first start, a new card (50 stars), then the app again. */
    private fun signedIn(): MainActivity {
        // The first start runs before sign-in, and the app is launched again afterwards, so the
        // main screen reads the new card.
        launchAfterFirstStart()
        runBlocking { signInWithNewCard(PHONE) }
        return launch()
    }

    /** Opens the showcase from the main screen's stars widget and taps the good with this id. */
    private fun MainActivity.openGood(id: Long, fromMain: Boolean = true) {
        // Pass `fromMain` false when the showcase is already open, for example after going back
        // from a good.
        if (fromMain) tap(R.id.stars_card_action_catalog)
        at(R.id.starsShowcaseFragment)
        val goods = list(R.id.stars_showcase_goods)
        // Finds the good's row by id. If the id is missing, indexOfFirst gives -1 and no holder
        // ever appears.
        goods.tapItem(goods.goods().indexOfFirst { it.id == id })
        at(R.id.starsGoodFragment)
        // The buy button is enabled once the good has loaded.
        waitFor { findViewById<View>(R.id.stars_good_buy_button).isEnabled }
    }

    private fun MainActivity.buyOpenGood(): AlertDialog {
        tap(R.id.stars_good_buy_button)
        // Confirms the purchase. The dialog returned afterwards is the answer that replaces the
        // confirmation.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        return dialog()
    }

    private fun MainActivity.openScanner() {
        // On a device the user grants the camera, and ML Kit's init provider runs at the app's start.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        MlKitContext.initializeIfNeeded(app)
        tap(R.id.stars_card_scanner_button)
        at(R.id.starsScannerFragment)
    }

    @Test
    fun j21_showcaseListsSortsAndFiltersTheGoods() {
        val main = launchAfterFirstStart()
        main.tap(R.id.stars_card_widget_main) // the stars card opens on a tap
        main.tap(R.id.stars_card_banner_action_catalog)
        main.at(R.id.starsShowcaseFragment)
        // The unfiltered showcase shows five goods.
        val goods = main.list(R.id.stars_showcase_goods, 5)
        // The first request asks for the first page of 16, sorted by currency in descending order.
        waitFor { serverCalls().contains("POST www.google.com /cards?sort=currency%2CDESC&size=16&page=0") }

        main.findViewById<AutoCompleteTextView>(R.id.stars_showcase_filter_sort).setText(main.getString(R.string.sort_ascending_prices), false)
        // Choosing ascending prices reorders the five goods.
        waitFor { goods.goods().map { it.price } == listOf(20, 30, 80, 150, 300) }
        main.findViewById<AutoCompleteTextView>(R.id.stars_showcase_filter_currency).setText(main.getString(R.string.for_the_stars), false)
        // The stars-only filter keeps four of the five and drops the one priced 300.
        waitFor { goods.goods().map { it.price } == listOf(20, 30, 80, 150) }
        // The last showcase call (other calls of the app may come after it) is the sorted one.
        waitFor { serverCalls().last { it.startsWith("POST www.google.com /cards?") }.startsWith("POST www.google.com /cards?sort=nominal%2CASC") }

        // Setting the search text is enough to filter the list by name.
        main.findViewById<TextView>(R.id.stars_showcase_toolbar_search).text = "Кофе"
        waitFor { goods.goods().map { it.name } == listOf("Кофе в подарок") }
    }

    @Test
    fun j22_aGoodBoughtForStarsShowsItsCode() {
        val main = signedIn()
        // Good 101 is the coffee one, bought with stars.
        main.openGood(101)
        assertEquals("Кофе в подарок", main.findViewById<TextView>(R.id.stars_good_name).text.toString())
        main.tap(R.id.stars_good_buy_button)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        main.at(R.id.starsSuccessfulBuyFragment)
        val code = main.findViewById<TextView>(R.id.stars_good_card_code).text.toString()
        // The code is made of one or more upper-case letters and digits.
        assertTrue(code, code.matches(Regex("[0-9A-Z]+")))
        assertTrue(serverCalls().containsAll(listOf("GET www.google.com /cards/one/101", "POST www.google.com /payment")))
    }

    @Test
    fun j23_myGoodsListTheBoughtGoodAndOpenItsCode() {
        val main = signedIn()
        // The purchase goes straight through the use case, so My goods has one good to show.
        val bought = runBlocking { get<StarsUc>().run { buyStarGood(getStarGood(101)) } }
        main.tap(R.id.stars_card_action_goods)
        main.at(R.id.starsMyGoodsFragment)
        main.list(R.id.stars_my_goods_list, 1).tapItem(0)
        main.at(R.id.starsGetGoodFragment)
        assertEquals(bought.activationCode, main.findViewById<TextView>(R.id.stars_good_card_code).text.toString())
        // The bought goods are searched by the signed-in phone and sorted by bill date, newest
        // first.
        assertTrue(serverCalls().contains("POST www.google.com /sold/search/$PHONE?sort=bill_date%2CDESC&size=16&page=0"))
    }

    @Test
    fun j24_aReceiptQrEarnsStars() {
        val main = signedIn()
        // The user scans once the screen shows the loaded card's stars (a later reload waits for that load).
        waitFor { main.findViewById<TextView>(R.id.stars_count_number)?.text == "50" }
        main.openScanner()
        main.scan(receipt)
        val earned = dialog()
        // The receipt earns 12 stars.
        assertTrue(earned.text(), earned.text().contains("Вам начислено 12 звезды"))
        assertTrue(serverCalls().contains("POST mas.srv.example /mobile-mas/rest/star/earn"))
        // The neutral button closes the dialog and returns to the main screen.
        earned.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        main.at(R.id.main)
        // The count rises from 50 to 62, that is 50 plus the 12 earned.
        waitFor { main.findViewById<TextView>(R.id.stars_count_number).text == "62" }
    }

    @Test
    fun soldOutGoodsAndTooFewStarsShowTheirMessages() {
        val main = signedIn()
        main.openGood(105)
        // Good 105 is sold out, so buying it answers with that error.
        main.buyOpenGood().run {
            assertTrue(text().contains(main.getString(R.string.error_certificate_is_sold)))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Going back returns to the showcase, so the next good opens with fromMain false.
        main.onBackPressedDispatcher.onBackPressed()
        main.openGood(102, fromMain = false)
        assertTrue(main.buyOpenGood().text().contains(main.getString(R.string.error_not_enough_stars)))
        // With too few stars the user stays on the good's screen.
        assertEquals(R.id.starsGoodFragment, main.currentDestination())
    }

    @Test
    fun aGoodBoughtWithinItsIntervalIsShownDisabledAndLeadsToMyGoods() {
        val main = signedIn()
        // Buying before the showcase opens puts good 101 within its interval.
        runBlocking { get<StarsUc>().run { buyStarGood(getStarGood(101)) } }
        main.tap(R.id.stars_card_action_catalog)
        val goods = main.list(R.id.stars_showcase_goods)
        // My goods opens for the loaded card's phone: the user waits until the screen has loaded.
        waitFor { !main.findViewById<View>(R.id.stars_showcase_loader).isShown }
        val coffee = goods.goods().indexOfFirst { it.id == 101L }
        assertTrue(goods.goods()[coffee].isLimitExceeded)
        // The good's disabled overlay takes the tap. Confirming the dialog that appears leads to
        // My goods.
        goods.item(coffee).findViewById<View>(R.id.showcase_good_disabled).performClick()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        main.at(R.id.starsMyGoodsFragment)
        main.list(R.id.stars_my_goods_list, 1)
    }

    @Test
    fun aScanThatIsNoReceiptSendsNothingAndAReceiptCountsOnce() {
        val main = signedIn()
        main.openScanner()
        // Text that is not a receipt is refused with no earn request sent.
        main.scan("https://example.com/not-a-receipt")
        assertTrue(dialog().text().contains(main.getString(R.string.message_stars_scanner_not_receipt)))
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        main.scan(receipt)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The second scan of the same receipt is sent too, and the server answers that it is a
        // duplicate.
        main.scan(receipt)
        waitFor { dialog().text().contains(main.getString(R.string.error_303_cheque_duplicate)) }
        // Exactly two earn requests: the refused scan sent none, and the receipt was sent on both
        // scans.
        assertEquals(2, serverCalls().count { it.endsWith("rest/star/earn") })
    }

    companion object {
        /**
         * The phone that signedIn uses, and the one the bought-goods search is for.
         */
        const val PHONE = "9110000001"
    }
}
