/*
 * Checks the loyalty-code screen and the menu screens that follow it: the bonus barcode and its
 * timer, NFC card emulation, card info, both operation histories, and bank cards. openMenuItem
 * opens a screen from the side menu, openBarcode then waits for the pager's bitmap and the timer
 * text, and waitFor polls every step until the UI catches up. The NFC tests give Robolectric an
 * NFC feature, manager and adapter before the app's NFC setup runs, then drive
 * HostCardEmulatorService with command APDUs made by hex. NfcStatusManager keeps its state for the
 * whole process, so the @After method sets it back. Server-side effects are checked through
 * serverCalls and the bodies kept by BackendServer.
 */
package com.zalderia.ui.qrcode

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.nfc.NfcAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import com.zalderia.ui.historyoperationnew.items.HistoryType
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.zalderia.App
import com.zalderia.myautoservice.R
import com.zalderia.testing.AppTestSupport
import com.zalderia.ui.main.MainActivity
import com.zalderia.ui.payment.PaymentWebViewActivity
import com.zalderia.ui.qrcode.nfc.HostCardEmulatorService
import com.zalderia.usecases.payment.PaymentUseCase
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import backend.BackendServer
import org.junit.After
import com.zalderia.ui.nfc.util.NfcStatusManager
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import android.content.Context
import android.nfc.NfcManager
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J29–J33: the loyalty code and NFC, card info, both operation histories, bank cards. */
class BarcodeJobsTest : AppTestSupport() {

    /** The NFC state lives in a process-wide object: the next test starts on a device without NFC again. */
    @After
    fun forgetNfc() = NfcStatusManager.set(NfcStatusManager.SupportState.NOT_SUPPORT)

    /**
     * Opens the "all" tab, waits for the navigation view's menu to exist, and fires the first item
     * whose title matches exactly. If no title matches, `first` throws.
     */
    private fun MainActivity.openMenuItem(title: String) {
        clickTab(R.id.navigation_menu_all)
        val menu = waitFor { findViewById<NavigationView>(R.id.menu_navigation_view)?.menu }
        (menu as MenuBuilder).performItemAction((0 until menu.size()).map(menu::getItem).first { it.title == title }, 0)
        idle()
    }

    /**
     * Gives back the timer text once it is not empty. By then the first page of the pager holds a
     * bitmap drawable, so the code has been drawn.
     */
    private fun MainActivity.openBarcode(): String {
        openMenuItem("Бонусная карта")
        waitFor { currentDestination() == R.id.my_card }
        val pager = findViewById<ViewPager>(R.id.barcode_view_pager)
        waitFor { (pager.getChildAt(0) as? ImageView)?.drawable is BitmapDrawable }
        return waitFor { findViewById<TextView>(R.id.timer).text.toString().takeIf { it.isNotEmpty() } }
    }

    /** The code the screen handed the card emulation service last. */
    private fun startedEmulator(): Intent? = generateSequence { shadowOf(app).nextStartedService }
        .lastOrNull { it.component?.className == HostCardEmulatorService::class.java.name }

    /**
     * Turns pairs of hex digits into bytes. "C0" is 192, which toByte wraps to -64, the same bit
     * pattern. An odd-length string leaves its last digit as a byte of its own.
     */
    private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    /** J29: the menu's bonus card shows the code made from the card (barcode prefix + number), and its timer. */
    @Test
    fun j29_barcodeShowsTheCardCodeAndItsTimer() {
        val main = launchAfterFirstStart()
        val card = runBlocking { signInWithNewCard("+79110002901") }
        val timer = main.openBarcode()
        val bitmap = waitFor { ((main.findViewById<ViewPager>(R.id.barcode_view_pager).getChildAt(0) as? ImageView)?.drawable as? BitmapDrawable)?.bitmap }
        // The pixels are copied row by row with stride equal to the width. Fully transparent
        // pixels (alpha 0) become -1, opaque white, so the background reads as light and not as
        // black.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
            .map { if (it ushr 24 == 0) -1 else it }.toIntArray()
        // PURE_BARCODE tells ZXing that the image holds only an upright code, with no search for
        // its position needed. decode throws if no code is found.
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
        assertEquals("99" + card.cardNum, code)
        // The timer counts down from at most 1:59, so the minutes are 0 or 1 and the seconds run
        // from 00 to 59.
        assertTrue(timer, timer.matches(Regex("Код обновится через [0-1]:[0-5][0-9]")))
    }

    /** J30: on a device with NFC, switched off by the adapter's broadcast, the screen says so; a reader's APDUs get the code. */
    @Test
    fun j30_nfcReaderGetsTheCodeAndTheAdapterStateReachesTheScreen() {
        // Both features are needed: the app checks for NFC and for host card emulation before it
        // uses the emulator.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true)
        (Shadow.extract(app.baseContext) as ShadowContextImpl).setSystemService(Context.NFC_SERVICE, NfcManager(app))
        // The adapter starts enabled, so the broadcast below is what switches it off.
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        // initNfc is private, so it is called through reflection. This happens only after the
        // system service is set, so the app's setup sees the adapter.
        App::class.java.getDeclaredMethod("initNfc").apply { isAccessible = true }.invoke(app)
        val main = launchAfterFirstStart()
        val card = runBlocking { signInWithNewCard("+79110003001") }
        // The adapter's state-change broadcast with STATE_OFF, as a device sends it when NFC is
        // switched off.
        app.sendBroadcast(Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED).putExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF))
        // The broadcast has reached the app's receiver and the server config has switched NFC on.
        waitFor { NfcStatusManager.get() == NfcStatusManager.SupportState.DISABLE }
        main.openBarcode()
        // Each shown dialog is flattened to its texts, and one of them must be exactly "NFC
        // выключен".
        waitFor { ShadowDialog.getShownDialogs().flatMap { texts(it.window!!.decorView) }.contains("NFC выключен") }
        // The service is built with the intent the screen started it with, so its code is the
        // card's code.
        val emulator = Robolectric.buildService(HostCardEmulatorService::class.java, waitFor { startedEmulator() }).create().startCommand(0, 1).get()
        // Sends one command as bytes and gives back the reply as upper-case hex, so replies
        // compare as strings.
        val answer = { apdu: String -> emulator.processCommandApdu(hex(apdu), null).joinToString("") { "%02X".format(it) } }
        assertTrue(answer("00A404000E325041592E5359532E444446303100").endsWith("4F06F0424D5349449000"))
        // A bare "9000" is the success word with no data.
        assertEquals("9000", answer("00A4040006F0424D534944"))
        val code = "99" + card.cardNum
        // The expected reply is C0, the code's length as two hex digits, the code's bytes in hex,
        // then 9000. For a code "991234" that would be C006393931323334 followed by 9000.
        assertEquals("C0" + "%02X".format(code.length) + code.toByteArray().joinToString("") { "%02X".format(it) } + "9000", answer("80CB0000035C01C000"))
    }

    /** The card emulation's error words: a command it doesn't know, no code yet; a code with the stop marker ends the service. */
    @Test
    fun hceAnswersErrorsAndStopsOnTheMarker() {
        // "qr_code_tag" is the extra the service reads its code from.
        val intent = { code: String -> Intent(app, HostCardEmulatorService::class.java).putExtra("qr_code_tag", code) }
        // startCommand takes flags and a start id. Each later call passes a new id, as repeated
        // starts of one service do.
        val controller = Robolectric.buildService(HostCardEmulatorService::class.java, intent("")).create().startCommand(0, 1)
        // With an empty code, the service answers the command that the NFC test answers with
        // "9000" with an error word instead.
        assertEquals("6F22", controller.get().processCommandApdu(hex("00A4040006F0424D534944"), null).joinToString("") { "%02X".format(it) })
        controller.withIntent(intent("991")).startCommand(0, 2)
        // The service has a code here, so this error word answers a command it does not handle.
        assertEquals("6F11", controller.get().processCommandApdu(hex("00B2010C00"), null).joinToString("") { "%02X".format(it) })
        // A code carrying the stop marker makes the service stop itself, which the next line
        // checks.
        controller.withIntent(intent("99\uE00A")).startCommand(0, 3)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    /**
     * Unlike the other files' helpers, this one also takes hidden TextViews, and it gives each
     * text as a separate list item for exact matches.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** J31: the card screen's info item opens card info: the card, its balances and the bound bank card. */
    @Test
    fun j31_cardInfoShowsTheCardBalancesAndBoundBankCard() {
        val main = launchAfterFirstStart()
        // The bank card is bound in the same coroutine right after sign-in, so card info has a
        // bound card to show.
        val card = runBlocking { signInWithNewCard("+79110003101").also { get<PaymentUseCase>().requestBankCardBinding("gpay-token") } }
        main.openMenuItem("Бонусная карта")
        waitFor { main.currentDestination() == R.id.my_card }
        // The info icon is a toolbar menu item, so it is clicked through the activity's menu.
        shadowOf(main).clickMenuItem(R.id.barCodeInfoIcon)
        waitFor { main.findViewById<View>(R.id.card_info_form)?.isShown }
        val text = { id: Int -> main.findViewById<TextView>(id).text.toString() }
        waitFor { text(R.id.card_info_card_number).isNotEmpty() }
        assertEquals(card.cardMask, text(R.id.card_info_card_number))
        // Formatting with the default locale matches the screen's own formatting of the new card's
        // 500 bonuses, including the decimal separator.
        assertEquals("%.2f".format(500.0), text(R.id.card_info_available_balance))
        // Only the last four digits of the bound card are shown. The other three groups are
        // asterisks.
        assertTrue(text(R.id.card_info_bank_card).matches(Regex("\\*{4} \\*{4} \\*{4} \\d{4}")))
        // The hint belongs to the TextInputLayout, two levels above the field. Material places its
        // EditText inside an inner frame.
        assertEquals("Доступный баланс", (main.findViewById<View>(R.id.card_info_available_balance).parent.parent as TextInputLayout).hint.toString())
        assertEquals("История операций", text(R.id.history_operation))
    }

    /** J32: card info's history row lists the operations and opens one (old history); the menu's history lists and filters them (new). */
    @Test
    fun j32_bothHistoriesListTheOperationsAndOpenDetails() {
        val main = launchAfterFirstStart()
        runBlocking { signInWithNewCard("+79110003201") }
        main.openMenuItem("Бонусная карта")
        waitFor { main.currentDestination() == R.id.my_card }
        shadowOf(main).clickMenuItem(R.id.barCodeInfoIcon)
        // `waitFor` ends once the row is shown, and `let` then clicks it. The row is looked up
        // again because waitFor's result here is only a Boolean.
        waitFor { main.findViewById<View>(R.id.history_operation)?.isShown }.let { main.findViewById<View>(R.id.history_operation).performClick() }
        // The old history's list is the one with at least one row.
        val old = waitFor { main.findViewById<RecyclerView>(R.id.recycler)?.takeIf { it.adapter!!.itemCount > 0 } }
        waitFor { main.findViewById<TextView>(R.id.accrued_amount).text.toString() == "+500" }
        // The first row is the deposit, and tapping it opens its details.
        old.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { main.currentDestination() == R.id.operationDetailsFragment }
        assertEquals("500", main.findViewById<TextView>(R.id.operation_sum).text.toString())
        assertEquals("Сумма покупки", main.findViewById<TextView>(R.id.textView6).text.toString())
        assertEquals("0", main.findViewById<TextView>(R.id.operation_bank_cart_payment).text.toString()) // no bank-card part
        main.openMenuItem("История")
        waitFor { main.currentDestination() == R.id.historyOperationNewFragment }
        // The new history loads on the network callback, as on a device.
        networkAvailable()
        val list = waitFor { main.findViewById<RecyclerView>(R.id.recycler)?.takeIf { it.isShown && it.adapter!!.itemCount > 0 } }
        assertTrue(serverCalls().contains("GET mas.srv.example /mobile-mas/rest/cards/mycard/operations"))
        assertEquals(2, list.adapter!!.itemCount) // the day's header and the new card's deposit
        // The filter sheet: cancelled operations only, saved: the deposit is not one, the list gives way to the empty text.
        main.findViewById<View>(R.id.ic_filters).performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        // The spinner's positions follow the order of HistoryType, so CANCEL's ordinal selects it.
        sheet.findViewById<Spinner>(R.id.spinner).setSelection(HistoryType.CANCEL.ordinal)
        idle()
        sheet.findViewById<View>(R.id.save).performClick()
        waitFor { main.findViewById<View>(R.id.text_empty_recycler).isShown }
    }

    /** J33: the menu's bank cards: bind through the payment page, change a card's limit, delete one. */
    @Test
    fun j33_bankCardsBindChangeLimitAndDelete() {
        val main = launchAfterFirstStart()
        runBlocking { signInWithNewCard("+79110003301") }
        main.openMenuItem("Банковские карты")
        waitFor { main.currentDestination() == R.id.bankCards }
        val recycler = main.findViewById<RecyclerView>(R.id.recycler)
        // The card is bound twice. After each pass the list must hold that many rows (1, then 2).
        repeat(2) {
            main.findViewById<View>(R.id.bank_cards_bind_button).performClick()
            idle()
            // Chooses binding through the payment page in the bind dialog.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.bind_with_web_view_button).performClick()
            // The intent for the payment page, taken off the queue of activities started for a
            // result.
            val forResult = shadowOf(main).nextStartedActivityForResult
            val page = startActivity(PaymentWebViewActivity::class.java, forResult.intent)
            val webView = page.findViewById<WebView>(R.id.webView)
            // The bank's page: loading it binds the card, and it sends the browser to the app's link.
            val redirect = (URL(waitFor { shadowOf(webView).lastLoadedUrl }).openConnection() as HttpURLConnection)
                .apply { instanceFollowRedirects = false }.getHeaderField("Location")
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
            // The page must report success before its result is passed on.
            assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
            // Delivers the result to the main activity with no data, so the screen relies on the
            // code alone.
            shadowOf(main).receiveResult(forResult.intent, Activity.RESULT_OK, null)
            val bound = it + 1
            // The list must grow to `bound` rows, 1 and then 2, so the second bind is checked
            // separately and not just the final total.
            waitFor<Boolean> { recycler.adapter!!.itemCount == bound }
        }
        // Each row: the payment system with the mask's last digits, and that system's icon.
        listOf("Visa" to R.drawable.ic_visa, "Mastercard" to R.drawable.ic_master_card).forEachIndexed { i, (system, icon) ->
            val row = waitFor { recycler.findViewHolderForAdapterPosition(i) }.itemView
            // Two spaces come between the system's name and the mask.
            assertTrue(row.findViewById<TextView>(R.id.bank_card_title).text.matches(Regex("$system  \\*{4}\\d{4}")))
            // The icon is compared by the resource it was created from.
            assertEquals(icon, shadowOf(row.findViewById<ImageView>(R.id.bank_card_icon).drawable).createdFromResId)
        }
        // The second row, the Mastercard one, opens its edit screen.
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.bank_card_clickable_overlay).performClick()
        waitFor { main.currentDestination() == R.id.changeBankCardFragment }
        main.findViewById<EditText>(R.id.bank_card_limit).setText("3000")
        main.findViewById<View>(R.id.change_bank_card_button_save).performClick()
        waitFor { main.currentDestination() == R.id.bankCards }
        // The new limit goes out as a PUT for that card.
        assertTrue(serverCalls().contains("PUT mas.srv.example /mobile-mas/rest/extraPayment/card/1003"))
        // The last PUT's body holds the limit as a number.
        assertTrue(BackendServer.requests().last { it.method == "PUT" }.body.contains("\"limitPay\":3000"))
        // The list shows the server's states once its GET after the PUT is back: row 0 is no longer the active card.
        waitFor { main.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(0)?.itemView?.takeIf { !it.findViewById<android.widget.RadioButton>(R.id.bank_card_radio).isChecked } }
            .findViewById<View>(R.id.bank_card_clickable_overlay).performClick()
        // Row 0, once no longer the active card, opens the same edit screen for deletion.
        waitFor { main.currentDestination() == R.id.changeBankCardFragment }
        main.findViewById<View>(R.id.change_bank_card_button_delete).performClick()
        waitFor { main.currentDestination() == R.id.bankCards }
        // Deleting sends a DELETE for that card and returns to the list.
        assertTrue(serverCalls().contains("DELETE mas.srv.example /mobile-mas/rest/extraPayment/card/1002"))
    }
}
