/*
 * Robolectric tests for paying by QR code at a retail point. Each test opens the QR tab with the
 * camera granted, scans a code, moves through the amount, to-pay and operation screens, and checks
 * the requests the backend stub recorded. The helper `at` waits for a destination and then reports
 * a network, so every screen's view models get a connected network. The `@After` hook resets the
 * Google Pay test switches, so only a test that sets them sees Google Pay as ready.
 */
package com.zalderia.ui.payment

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import com.google.android.gms.wallet.PaymentsClient
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.qrpayment.QrPaymentAccountType
import com.zalderia.testing.AppTestSupport
import com.zalderia.ui.main.MainActivity
import com.zalderia.usecases.qrpayment.QrPaymentUc
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

/** QR payment at a retail point (J27): scan → amount → to pay → operation, by bonuses, card page or Google Pay. */
@ConscryptMode(ConscryptMode.Mode.OFF)
class QrPaymentJobsTest : AppTestSupport() {

    /**
     * Runs after every test so that readiness and payment data set by one test do not carry into
     * the next.
     */
    @After
    fun googlePayAsOnAPhoneWithout() {
        PaymentsClient.setReadyForTest(false)
        PaymentsClient.setPaymentDataForTest(null)
    }

    /**
     * Joins the texts of shown TextViews in pre-order, each followed by "|"; a hidden view adds
     * nothing, and neither does anything inside it. A shown "300.0 руб." followed by "Будет
     * списано" gives "300.0 руб.|Будет списано|".
     */
    private fun texts(view: View): String = when {
        !view.isShown -> ""
        view is TextView -> view.text.toString() + "|"
        view is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }

    /**
     * Same pre-order walk but with hidden views kept, so a dialog's button can be found by its
     * text.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun MainActivity.shownTexts() = texts(window.decorView)

    private fun MainActivity.textOf(id: Int) = findViewById<TextView>(id).text.toString()

    /** A tap as a user makes it: on a shown view that has a size (in a form that scrolls to it). */
    private fun MainActivity.tap(id: Int) = waitFor { findViewById<View>(id) }.tap()

    /** The screen's view models watch the default network: on a device the callback comes at once. */
    private fun MainActivity.at(destination: Int) {
        // The network is reported only after the destination is reached, so the new screen's view
        // models receive it.
        waitFor { currentDestination() == destination }
        networkAvailable()
        idle()
    }

    /** The QR tab, with the camera granted and ML Kit started as on a device. */
    private fun openScanner(signedIn: Boolean): MainActivity {
        val main = launchAfterFirstStart()
        if (signedIn) runBlocking { signInWithNewCard(PHONE) }
        // The camera permission is granted before the tab opens, so the scanner finds it already
        // granted when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        MlKitContext.initializeIfNeeded(app)
        main.clickTab(R.id.qrPayment)
        main.at(R.id.qrPaymentFragmentScanner)
        return main
    }

    /** On the amount screen: types the sum and taps Pay; the to-pay screen with its draft. */
    private fun MainActivity.payAtPoint(sum: String) {
        // Waits until the point's name is loaded so the sum is not typed into a screen that is
        // still loading.
        waitFor { textOf(R.id.pointNameInputAmountQrScanner).isNotEmpty() }
        findViewById<EditText>(R.id.amountTextInputQrScanner).setText(sum)
        tap(R.id.btnToPayInputAmount)
        at(R.id.qrPaymentToPay)
        // Done once `createDraft` has been called and the loader is gone, so the to-pay screen
        // shows the draft.
        waitFor { serverCalls().any { it.endsWith("rest/store/createDraft") } && findViewById<View>(R.id.loader).visibility == View.GONE }
    }

    /**
     * Body of the most recent request whose path ends with `path`; `last` throws if there is none.
     */
    private fun body(path: String) = BackendServer.requests().last { it.path.endsWith(path) }.body

    @Test
    fun j27_scanEnterTheSumPayWithBonusesAndMailTheCheque() {
        val main = openScanner(signedIn = true)
        main.scan("https://pay.zalderia.example/pay?p=1&i=table5")
        main.at(R.id.qrPaymentInputAmount)
        // "|500|" matches the balance only as a whole text of its own, not inside a longer number.
        waitFor { main.shownTexts().contains("Кофейня «Зерно»|") && main.shownTexts().contains("|500|") }
        // Pulled to refresh, then left for the payment before the indicator's second is up.
        main.findViewById<SwipeRefreshLayout>(R.id.refresh_container).pull()
        main.payAtPoint("300")
        // The entered sum "300" is shown as "300.0 руб." next to the amount to be taken.
        waitFor { main.shownTexts().contains("300.0 руб.|Будет списано") }

        main.tap(R.id.btnPay)
        main.at(R.id.qrPaymentOperationFragment)
        assertEquals("Оплата прошла успешно", main.textOf(R.id.textTitleSuccessOperation))
        // The operation code is non-digits followed by a number without a leading zero, such as "№
        // 57".
        assertTrue(main.textOf(R.id.textCodeSuccessOperation).matches(Regex("\\D+[1-9]\\d*")))
        // The new card's 500 bonuses paid 300.
        assertEquals(200.0, runBlocking { get<QrPaymentUc>().getBalances() }.first { it.accountType == QrPaymentAccountType.GLOBAL }.availableAmount)

        // The e-mail field is filled in already, and the cheque request must carry that address.
        waitFor { main.findViewById<EditText>(R.id.emailTextInputQrPayment).text.toString() == "anna@example.com" }
        main.tap(R.id.sendCheque)
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(texts(dialog.window!!.decorView).contains("Чек отправлен"))
        assertTrue(body("rest/draft/email"), body("rest/draft/email").contains("anna@example.com"))
    }

    @Test
    fun j27_aPointWithoutAHouseNumberShowsItsStreet() {
        // The seed's house "10" becomes null, so both the amount screen and the check show the
        // street alone.
        serveSeed { it.replace("\"house\": \"10\"", "\"house\": null") }
        val main = openScanner(signedIn = true)
        main.scan("https://pay.zalderia.example/pay?p=1&i=table5")
        main.at(R.id.qrPaymentInputAmount)
        waitFor { main.textOf(R.id.addressInputAmountQrScanner) == "Адрес: Невский проспект" }
        main.payAtPoint("300")
        waitFor { main.textOf(R.id.addressCheck) == "Адрес: Невский проспект" }
    }

    @Test
    fun j27_theRestPaidOnThePaymentPageCompletesTheDraft() {
        val main = openScanner(signedIn = true)
        main.scan("https://app.zalderia.example/pay?p=3")
        main.at(R.id.qrPaymentInputAmount)
        main.payAtPoint("800")
        main.tap(R.id.btnPay)
        // Pay starts the web payment page for a result; the search skips any other activity
        // started for a result.
        val started = waitFor { shadowOf(main).nextStartedActivityForResult?.takeIf { it.intent.component?.className == PaymentWebViewActivity::class.java.name } }
        val page = startActivity(PaymentWebViewActivity::class.java, started.intent)
        // A WebView here loads nothing: the page is fetched as the WebView would, and its redirect handed to the page's client.
        val url = started.intent.getStringExtra("PaymentWebViewActivity.URL")!!
        // Redirects are not followed, so the `Location` header holds the address the payment page
        // sends the browser to.
        val redirect = (URL(url).openConnection() as HttpsURLConnection).apply { instanceFollowRedirects = false }.getHeaderField("Location")
        val webView = page.findViewById<WebView>(R.id.webView)
        // The redirect handed to the page's client ends the page, and its result is then delivered
        // back to the main activity.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
        assertTrue(page.isFinishing)
        shadowOf(main).receiveResult(started.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)

        main.at(R.id.qrPaymentOperationFragment)
        // The rest paid on the page completes the draft through `completeDraft`.
        assertTrue(serverCalls().any { it.contains("rest/store/completeDraft/") })
        assertEquals("Оплата прошла успешно", main.textOf(R.id.textTitleSuccessOperation))
    }

    @Test
    fun j27_googlePayHandsItsTokenToThePayment() {
        PaymentsClient.setReadyForTest(true)
        PaymentsClient.setPaymentDataForTest("""{"paymentMethodData":{"tokenizationData":{"token":"gpay-token"}}}""")
        val main = openScanner(signedIn = true)
        main.scan("https://app.zalderia.example/pay?p=2")
        main.at(R.id.qrPaymentInputAmount)
        main.payAtPoint("800")
        val googlePay = main.findViewById<View>(R.id.btnGooglePay)
        // When Google Pay is ready, its button replaces the ordinary Pay button.
        waitFor { googlePay.isShown && !main.findViewById<View>(R.id.btnPay).isShown }

        main.tap(R.id.btnGooglePay)
        main.at(R.id.qrPaymentOperationFragment)
        // The token is Base64 without line breaks. "gpay-token" is 10 bytes and encodes to 16
        // characters ending in "==", so the padding is trimmed and the check passes whether the
        // body keeps it or not.
        val token = android.util.Base64.encodeToString("gpay-token".toByteArray(), android.util.Base64.NO_WRAP)
        assertTrue(body("rest/store/processDraft"), body("rest/store/processDraft").contains(token.trimEnd('=')))
    }

    /** A guest: an unknown domain's code is refused; a code with a sum goes straight to paying, on temporary credentials. */
    @Test
    fun j27_guestCodesOfUnknownDomainsAreRefusedAndACodeWithASumSkipsTheAmount() {
        val main = openScanner(signedIn = false)
        // The domain is not one the app accepts: an error dialog shows and the scanner stays put.
        main.scan("https://shop.example.com/pay?p=1&s=100")
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(texts(dialog.window!!.decorView).contains(app.getString(R.string.error_incorrect_qr_code)))
        assertEquals(R.id.qrPaymentFragmentScanner, main.currentDestination())
        // Its OK starts a fresh analyzer for the next code.
        views(dialog.window!!.decorView).first { it is TextView && it.text.toString() == app.getString(R.string.ok) }.performClick()
        idle()

        // The code carries `s=250`, so the amount screen is skipped and the draft is created with
        // a price of 250.
        main.scan("https://qr.zalderia.example/pay?p=1&s=250&i=table5")
        main.at(R.id.qrPaymentToPay)
        waitFor { serverCalls().any { it.endsWith("rest/store/createDraft") } }
        // The registration GET shows the guest paid on temporary credentials, and the to-pay
        // screen still offers to sign in.
        assertTrue(serverCalls().contains("GET mas.srv.example /mobile-mas/rest/registration"))
        assertTrue(body("rest/store/createDraft"), body("rest/store/createDraft").contains("\"price\":250"))
        assertTrue(main.shownTexts(), main.textOf(R.id.extraInfoLoginToPay).startsWith("Войти"))
    }

    private companion object {
        /**
         * Number the signed-in tests here sign in with.
         */
        const val PHONE = "9110000002"
    }
}
