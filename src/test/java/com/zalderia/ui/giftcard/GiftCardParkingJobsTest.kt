/*
 * Covers gift cards and parking from MainActivity under Robolectric: creating gift cards through
 * GiftCardUc, choosing one as the main card from the main-screen widget, creating and paying one
 * through the screens, and buying a parking ticket by typed number or by a scanned barcode.
 * Screens are reached by tapping text actually visible on screen, by the drawer menu, or by
 * navigating graph actions; their views are then bound with view-binding classes against the
 * fragment that on() returns. Results are checked by destination, recorded server calls, request
 * bodies kept by BackendServer, and the card balance read through CardUc.refreshCard.
 */
package com.zalderia.ui.giftcard

import android.Manifest
import android.app.Dialog
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.android.material.navigation.NavigationView
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.zalderia.camera.CameraScannerFragment
import com.zalderia.databinding.FragmentChooseGiftCardBinding
import com.zalderia.databinding.FragmentGiftCardCreatingBinding
import com.zalderia.databinding.FragmentGiftCardHistoryBinding
import com.zalderia.databinding.FragmentGiftCardPaymentBinding
import com.zalderia.databinding.FragmentGiftCardSharingBinding
import com.zalderia.databinding.FragmentParkingManualInputBinding
import com.zalderia.databinding.FragmentParkingPaymentBinding
import com.zalderia.databinding.FragmentParkingSuccessfulPaymentBinding
import com.zalderia.myautoservice.R
import com.zalderia.p.cards.CardUc
import com.zalderia.staff.domain.CreatingGiftCardFull
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.zalderia.testing.AppTestSupport
import com.zalderia.ui.main.MainActivity
import com.zalderia.usecases.giftcard.GiftCardUc
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Gift cards (J25, J26) and parking (J28), from the program's start, on the server stand-in. */
class GiftCardParkingJobsTest : AppTestSupport() {

    /**
     * The ticket number the paid-ticket tests type or hand to the scanner.
     */
    private val paid = "1000200030004000500060007001"

    private fun signedIn(): MainActivity {
        val main = launchAfterFirstStart()
        runBlocking {
            signInWithNewCard("9161234567")
            get<CardUc>().refreshCard(true) // what the main screen loads for a signed-in user, stars included
        }
        return main
    }

    /**
     * Signed in where the server's config has no stars module; the stars hint the app's own config
     * shows once on the main screen is closed as a user closes it.
     */
    private fun signedInWithoutStars(): MainActivity {
        // Must run before the launch so the app starts on that config.
        configWithoutModule("starBonuses")
        val main = signedIn()
        main.clickTab(R.id.navigation_menu_all)
        main.clickTab(R.id.main)
        // drawFrame before each look keeps layout and visibility current while the hint appears.
        waitFor { main.drawFrame(); main.findViewById<View>(R.id.stars_hint_close_image)?.takeIf { it.isShown } }.performClick()
        return main
    }

    /** The main screen a day later, on the server's config: its second card is the gift card widget, opened by a tap. */
    private fun openGiftCardWidget(): MainActivity {
        val main = restartADayLater()
        // Switching tabs away and back builds the main screen again on the current config.
        main.clickTab(R.id.navigation_menu_all)
        main.clickTab(R.id.main)
        waitFor { main.findViewById<View>(R.id.gift_card_widget_main)?.takeIf { it.isShown } }
        main.tap(main.getString(R.string.mainscreen_gift_card))
        // The cards' MotionLayout is the first child of main_motion_layout; the wait ends when it
        // reaches show_all_cards, after frames have been drawn.
        val cards = main.findViewById<android.view.ViewGroup>(R.id.main_motion_layout).getChildAt(0) as MotionLayout
        waitFor { main.drawFrame(); cards.currentState == R.id.show_all_cards }
        return main
    }

    /** Taps the text where a user sees it: a shown, unclipped view holding it, through its nearest clickable parent. */
    private fun MainActivity.tap(text: String) {
        // seen gives only TextViews that are shown and have some visible area, so text hidden or
        // clipped away cannot be tapped.
        var view: View? = waitFor { drawFrame(); seen(window.decorView).firstOrNull { (it as TextView).text.toString() == text } }
        // Climbs to the nearest clickable ancestor, the view a touch on that text would reach.
        while (!view!!.isClickable) view = view.parent as View
        view.performClick()
    }

    private fun seen(v: View): List<View> = when {
        // Only leaves are returned; a leaf counts only if getGlobalVisibleRect finds part of it on
        // screen.
        v !is android.view.ViewGroup -> listOf(v).filter { it is TextView && it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) }
        else -> (0 until v.childCount).flatMap { seen(v.getChildAt(it)) }
    }

    /**
     * Navigates by id, which may be a destination or a graph action.
     */
    private fun MainActivity.navigate(id: Int) = Navigation.findNavController(this, R.id.nav_host_fragment).navigate(id)

    private fun MainActivity.screen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /**
     * Waits until the destination is current and its fragment has a view, then returns that
     * fragment.
     */
    private fun MainActivity.on(destination: Int): Fragment = waitFor { screen()?.takeIf { currentDestination() == destination && it.view != null } }

    private fun <V : View> Fragment.view(id: Int): V = requireView().findViewById(id)

    /**
     * A substring match over all of the dialog's texts.
     */
    private fun dialogSaying(text: String): Dialog =
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && text in it.message() } }

    private fun Dialog.message() = allText(window!!.decorView)

    /**
     * Clicks the first ClickableSpan in the text, the way tapping that link would.
     */
    private fun TextView.clickLink() = shown().run { (text as Spanned).getSpans(0, text.length, ClickableSpan::class.java)[0].onClick(this) }

    /**
     * The texts of the bound rows; the wait ends once at least one row is attached.
     */
    private fun RecyclerView.texts(): List<String> = waitFor {
        (0 until childCount).map { i -> allText(getChildAt(i)) }.takeIf { it.isNotEmpty() }
    }

    /**
     * Depth first, joined with spaces; non-text views add empty strings.
     */
    private fun allText(v: View): String = when (v) {
        is TextView -> v.text.toString()
        is android.view.ViewGroup -> (0 until v.childCount).joinToString(" ") { allText(v.getChildAt(it)) }
        else -> ""
    }

    private fun giftCard(amount: Int, phone: String) = runBlocking {
        // A temporary file of three bytes serves as the card's image.
        val image = File.createTempFile("card", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Created straight through the use case, without the screens.
        get<GiftCardUc>().createGiftCard(CreatingGiftCardFull(amount, phone, "", image, false))
    }

    /**
     * Refreshes the card and reads its balance; the !! fails the test if no card comes back.
     */
    private fun balance(): Double = runBlocking { get<CardUc>().refreshCard(false)!!.balance }

    /**
     * The fixed screen size and native graphics give views real sizes and drawing, which the
     * visible-area check in seen and the MotionLayout states depend on.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun j25_historyListsTheCardsAndChoosingOneMakesItTheMainCard() {
        signedInWithoutStars()
        // Two cards, of 100 and of 50, created before the widget is opened.
        giftCard(100, "9160000001")
        giftCard(50, "9160000002")
        val main = openGiftCardWidget()
        main.tap(main.getString(R.string.mainscreen_gift_card_change))
        val choose = FragmentChooseGiftCardBinding.bind(main.on(R.id.chooseGiftCardFragment).requireView())
        val list = choose.giftCardRv
        // Only the digits of the first row are compared, so "50" first means the list is ordered
        // by amount.
        assertTrue(list.texts().joinToString(), list.texts()[0].filter(Char::isDigit) == "50") // sorted as numbers
        // The second row is the card of 100.
        list.getChildAt(1).performClick()
        choose.saveGiftCardBtn.performClick()
        (dialogSaying(main.getString(R.string.choose_gift_card_selected_saved)) as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitFor { main.currentDestination() == R.id.main }
        // The card of 100 is found in the history and its id compared with the stored choice.
        val chosen = runBlocking { get<GiftCardUc>().fetchHistory() }.first { it.balance.toDouble() == 100.0 }
        assertEquals(chosen.id, get<PreferenceManager>().selectedGiftCard)
        // The widget shows the chosen card and opens it.
        waitFor { main.drawFrame(); seen(main.window.decorView).any { (it as TextView).text.toString() == "100" } }
        main.tap(main.getString(R.string.mainscreen_gift_card_open))
        waitFor { main.currentDestination() == R.id.my_card }

        // The history has no entry on the screens: it is reached by the graph's action.
        Navigation.findNavController(main, R.id.nav_host_fragment).popBackStack()
        main.navigate(R.id.action_to_gift_card_history)
        val history = FragmentGiftCardHistoryBinding.bind(main.on(R.id.giftCardHistoryFragment).requireView()).giftCardRecyclerView.texts()
        // Both cards are listed, one with the first recipient's number.
        assertTrue(history.joinToString(), history.any { "9160000001" in it.filter(Char::isDigit) } && history.size == 2)
    }

    /** Creating screen: an amount from the list (or typed as its own amount), continue; payment screen: the recipient's phone. */
    private fun pay(main: MainActivity, amountRow: Int = 0, ownAmount: String? = null): FragmentGiftCardPaymentBinding {
        val creating = FragmentGiftCardCreatingBinding.bind(main.on(R.id.giftCardCreatingFragment).requireView())
        // texts() waits until the amount rows are bound before one is tapped.
        if (ownAmount == null) creating.giftCardCreatingRecyclerAmounts.also { it.texts() }.getChildAt(amountRow).tap()
        else {
            creating.giftCardCreatingButtonEnterAmount.tap()
            // Choosing to enter an amount must focus the field.
            creating.amountEditText.shown().apply { assertTrue(isFocused); setText(ownAmount) }
        }
        creating.continueButton.tap()
        val payment = FragmentGiftCardPaymentBinding.bind(main.on(R.id.giftCardPaymentFragment).requireView())
        // Focus before setText, as a user's tap would give.
        payment.phoneEdit.apply { requestFocus(); setText("9160000003") }
        return payment
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun j26_createPayAndShareAGiftCard() {
        signedInWithoutStars()
        val main = openGiftCardWidget()
        main.tap(main.getString(R.string.mainscreen_gift_card_send))
        // The creating screen loads its images first; waiting for that call keeps the amount list
        // from being read too early.
        waitFor { serverCalls().any { "temprest/giftCards/Images" in it } }
        val payment = pay(main, amountRow = 0)
        payment.congratulationEdit.apply { requestFocus(); setText("С праздником") }
        payment.giftCardPaymentButtonContinue.performClick()
        val share = FragmentGiftCardSharingBinding.bind(main.on(R.id.shareGiftCardFragment).requireView())
        // The share screen shows the link to the new card.
        val url = share.urlInput.text.toString()
        assertTrue(url, url.startsWith("https://mas.srv.example/stub/gift/"))
        val post = BackendServer.requests().single { it.method == "POST" && it.path.endsWith("temprest/giftCards") }
        // The card's image goes in the POST body as a JPEG part.
        assertTrue(post.body.contains("image/jpeg"))
        // The card's balance paid for the gift card, leaving 0.
        assertEquals(0.0, balance(), 0.001)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun j26_tooSmallABalanceAsksToBindABankCard() {
        signedInWithoutStars()
        val main = openGiftCardWidget()
        main.tap(main.getString(R.string.mainscreen_gift_card_send))
        // An own amount of 1000 is more than the balance, so the payment stops with the bind-card
        // dialog.
        pay(main, ownAmount = "1000").giftCardPaymentButtonContinue.performClick()
        dialogSaying(main.getString(R.string.message_payment_bind_bank_card))
        // Nothing was created on the server.
        assertTrue(serverCalls().none { it.startsWith("POST") && it.endsWith("temprest/giftCards") })
    }

    private fun openParking(main: MainActivity): Fragment {
        main.clickTab(R.id.navigation_menu_all)
        // MenuBuilder lets the item's action run as a tap on it would.
        val menu = main.on(R.id.navigation_menu_all).view<NavigationView>(R.id.menu_navigation_view).menu as MenuBuilder
        menu.performItemAction((0 until menu.size()).map(menu::getItem).first { it.title == "Парковка" }, 0)
        // Returns the parking start screen.
        return main.on(R.id.parking)
    }

    private fun typeTicket(main: MainActivity, number: String) {
        val input = FragmentParkingManualInputBinding.bind(main.on(R.id.parkingManualInputFragment).requireView())
        // shown() is applied before setText.
        input.parkingManualInputEditTextNumber.editText!!.shown().setText(number)
        input.parkingManualInputButtonContinue.tap()
    }

    private fun manualInput(main: MainActivity) {
        openParking(main).view<View>(R.id.parking_scan_button).tap()
        // The link in the "can't read" text leads to manual input.
        main.on(R.id.parkingCameraFragment).view<TextView>(R.id.scanner_dont_read).clickLink()
    }

    @Test
    fun j28_parkingTicketByNumberPaidWithBonusesShowsTheExitCountdown() {
        val main = signedIn()
        val start = openParking(main)
        // The start screen's next-hours text begins with 100.
        assertTrue(start.view<TextView>(R.id.parking_next_hours_text).text.startsWith("100 "))
        start.view<View>(R.id.parking_scan_button).tap()
        main.on(R.id.parkingCameraFragment).view<TextView>(R.id.scanner_dont_read).clickLink()
        typeTicket(main, paid)
        val payment = FragmentParkingPaymentBinding.bind(main.on(R.id.parkingPaymentFragment).requireView())
        // Pay is enabled once the ticket's details have loaded.
        waitFor { payment.parkingPayButton.isEnabled }
        payment.parkingPaymentTypeBonuses.tap()
        payment.parkingPayButton.tap()
        val done = FragmentParkingSuccessfulPaymentBinding.bind(main.on(R.id.successfulPaymentFragment).requireView())
        // The exit countdown is running on the success screen.
        waitFor { done.barcodeExpirationTimer.text.contains("14:") }
        assertTrue(serverCalls().any { it.startsWith("POST") && it.endsWith("rest/parking/buyTicket") })
        // Bonuses paid for the ticket, leaving 300.
        assertEquals(300.0, balance(), 0.001)
    }

    @Test
    fun j28_scannedTicketPaidWithStars() {
        // The camera screen needs the permission before it starts scanning.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        MlKitContext.initializeIfNeeded(app) // what ML Kit's init provider does on a device
        val main = signedIn()
        openParking(main).view<View>(R.id.parking_scan_button).performClick()
        val camera = main.on(R.id.parkingCameraFragment)
        val analyzer = waitFor {
            // Retried until the camera screen has made its analyzer, which this reflective read
            // returns as non-null.
            CameraScannerFragment::class.java.getDeclaredField("barcodeAnalyzer").apply { isAccessible = true }.get(camera)
        }
        @Suppress("UNCHECKED_CAST")
        val onBarcode = analyzer.javaClass.getDeclaredField("onBarcodeFound").apply { isAccessible = true }.get(analyzer) as (String) -> Unit
        onBarcode(paid) // the decoded CODE_128 value the camera's analyzer hands on
        val payment = FragmentParkingPaymentBinding.bind(main.on(R.id.parkingPaymentFragment).requireView())
        // The stars option is enabled only after the ticket has loaded.
        waitFor { payment.parkingPaymentTypeStars.isEnabled }
        payment.parkingPaymentTypeStars.performClick()
        payment.parkingPayButton.performClick()
        main.on(R.id.successfulPaymentFragment)
        assertTrue(serverCalls().any { it.endsWith("rest/parking/buyTicketByStars") })
        // Stars paid for the ticket, leaving 500.
        assertEquals(500.0, balance(), 0.001)
    }

    @Test
    fun j28_unknownTicketIsReportedAndAFreeTicketSaysSo() {
        val main = signedIn()
        manualInput(main)
        // An unknown number gets the "try again later" dialog, dismissed before the next number is
        // typed.
        typeTicket(main, "1000200030004000500060009999")
        dialogSaying(main.getString(R.string.error_try_again_later)).dismiss()
        typeTicket(main, "1000200030004000500060007002")
        val payment = FragmentParkingPaymentBinding.bind(main.on(R.id.parkingPaymentFragment).requireView())
        // A ticket with nothing to pay shows its message, and the pay button is GONE.
        assertEquals(View.VISIBLE, payment.ticketAvailabilityMessageText.visibility)
        assertEquals(View.GONE, payment.parkingPayButton.visibility)
        // "buyTicket" is a substring, so this also rules out the stars purchase.
        assertTrue(serverCalls().none { "buyTicket" in it })
    }
}
