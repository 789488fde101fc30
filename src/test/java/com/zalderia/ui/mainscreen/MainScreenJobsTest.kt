/*
 * Robolectric tests that drive the main activity as a user would. Each test launches the app,
 * often signs in with a new card, then taps the texts it sees through a recursive walk of the view
 * tree. It then checks the navigation destination, the calls recorded by the stub server, the
 * intents the app started, and what dialogs show. `started()` consumes one started intent per
 * call, so each test reads it only after the tap that starts the activity.
 */
package com.zalderia.ui.mainscreen

import android.content.DialogInterface
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.DialogFragment
import com.google.android.material.navigation.NavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zalderia.myautoservice.R
import com.zalderia.testing.AppTestSupport
import com.zalderia.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Main screen, news and place dialogs, about, contacts, invite and special offers (J05–J08, J19, J20). */
class MainScreenJobsTest : AppTestSupport() {

    /**
     * Number passed to `signInWithNewCard` by `signedIn()`, so every signed-in test in this class
     * uses the same account.
     */
    private val phone = "9110000001"

    /**
     * Pre-order walk that puts the parent before its children and includes hidden views. For a
     * root with children A and B, where A holds C, it yields [root, A, C, B].
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Keeps only TextViews whose `isShown` is true, which needs the view and every ancestor to be
     * visible and attached. Buttons and switches are TextView subclasses, so their labels count
     * too.
     */
    private fun View.texts() = views(this).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * The root of the activity's own window, so texts in separate dialog windows are not found
     * here; `dialog()` reaches those.
     */
    private fun MainActivity.screen() = window.decorView

    /** The texts a user sees: shown, with a size, and not clipped away by the card that holds them. */
    private fun View.seen() = views(this).filter { it is TextView && it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) }
        .map { (it as TextView).text.toString() }

    /**
     * After each `drawFrame` it checks that every given text is in `seen()`, which drops views
     * with no visible area because `getGlobalVisibleRect` returns false for them. Order and extra
     * texts don't matter.
     */
    private fun MainActivity.sees(vararg texts: String) = waitFor { drawFrame(); screen().seen().containsAll(texts.toList()) }

    /**
     * Only top-level fragments of the activity's manager are searched, and the last
     * `DialogFragment` is taken, which is the one opened most recently. The `!!` calls throw if
     * that fragment has no dialog or window yet.
     */
    private fun MainActivity.dialog() =
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView

    /** Taps the shown text as a finger does: the nearest clickable view that holds it. */
    private fun View.tap(text: String) {
        // The match is exact and whole, so "500 бонуса" would not match a longer text that
        // contains it. If no shown TextView has the text, `first` throws.
        var view: View? = views(this).first { it is TextView && it.isShown && it.text.toString() == text }
        // A TextView that is itself clickable, such as a button, is clicked directly; otherwise
        // the click goes to the nearest clickable ancestor, like a card row.
        while (!view!!.isClickable) view = view.parent as View
        view.performClick()
        idle()
    }

    /**
     * `nextStartedActivity` removes and returns the oldest intent started on the application, or
     * null if there is none. Calling it twice for one launch gives null the second time.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    /** A finger's tap at the middle of the view, delivered through the window as a device does. */
    private fun View.touch() {
        // Window coordinates match those of `rootView`, which receives the events. A view at (40,
        // 300) sized 200×48 is touched at x=140, y=324.
        val at = IntArray(2).also(::getLocationInWindow)
        val x = at[0] + width / 2f
        val y = at[1] + height / 2f
        // Down and up share the same down time and point and are 50 ms apart, so they form one
        // tap. Sending them through the root lets whichever view is hit at that point take the
        // tap, unlike calling `performClick` on the view itself.
        val time = SystemClock.uptimeMillis()
        rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** A signed-in user back on the main screen, with the network the device reports as connected. */
    private fun signedIn(): MainActivity {
        // Sign-in and network state are set after launch; leaving the main tab and coming back
        // enters the main screen again with both in place.
        val main = launchAfterFirstStart()
        runBlocking { signInWithNewCard(phone) }
        networkAvailable()
        main.clickTab(R.id.navigation_menu_all)
        main.clickTab(R.id.main)
        return main
    }

    /**
     * Selects the item in the "all" tab's navigation menu whose title equals the given text
     * exactly, the way a menu tap does, then waits for the expected destination.
     */
    private fun MainActivity.openMoreItem(title: String, destination: Int) {
        clickTab(R.id.navigation_menu_all)
        // `takeIf` turns an empty menu into null, so the wait goes on until the menu has been
        // filled.
        val menu = waitFor { findViewById<NavigationView>(R.id.menu_navigation_view)?.menu?.takeIf { it.size() > 0 } }
        (menu as MenuBuilder).performItemAction((0 until menu.size()).map(menu::getItem).first { it.title == title }, 0)
        waitFor { currentDestination() == destination }
    }

    /**
     * The fixed 360×640 dp screen and native graphics give views real sizes and positions, which
     * `seen()` and its visible-rect check depend on.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun j19_mainScreenShowsTheCardStarsAndNewsFromTheServer() {
        // Four GET requests must have been made, matched by the end of each recorded call, since
        // recorded calls read as method, host, then path.
        val main = signedIn()
        waitFor { main.screen().texts().containsAll(listOf("Двойные бонусы в кофейне", "Новое меню")) }
        val calls = serverCalls()
        listOf("rest/cards/mycard", "temprest/giftCards", "rest/specialUnits", "rest/points/news").forEach { path ->
            assertTrue(path, calls.any { it.startsWith("GET") && it.endsWith(path) })
        }
        // The stars hint opens the stars card once; closed, the card stays open.
        main.sees("Бонусная карта", "500 бонуса", "50", "Каталог", "Мои покупки", "Сканировать")
        // The hint's close button is looked for only after a frame is drawn, and only once it is
        // shown.
        waitFor { main.drawFrame(); main.findViewById<View>(R.id.stars_hint_close_image)?.takeIf { it.isShown } }.performClick()
        main.screen().tap("Каталог")
        waitFor { main.currentDestination() == R.id.starsShowcaseFragment }
        // Back from the stars showcase returns to the main screen, where the card is looked for
        // again.
        main.onBackPressed()
        main.sees("Бонусная карта")
        main.screen().tap("Бонусная карта")
        // After the tap, the card shows its masked number, its bonuses and a details entry.
        main.sees("•••• 1001", "500 бонуса", "Подробнее")
        main.screen().tap("Подробнее")
        waitFor { main.currentDestination() == R.id.cardInfoFragment }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun j19_aGuestCreatesACardOrSignsInFromTheCards() {
        // Without signing in, the two cards show guest texts; each tap opens that card's
        // explanation, and the card's sign-in link leads to the auth start.
        val main = launchAfterFirstStart()
        main.sees("Бонусная карта: создайте или войдите", "Звёзды за покупки")
        main.screen().tap("Звёзды за покупки")
        main.sees("Получайте звёзды за покупки и обменивайте их на подарки", "Каталог", "Войти")
        main.screen().tap("Бонусная карта: создайте или войдите")
        main.sees("Создайте бонусную карту и получайте бонусы за покупки", "Создать", "Уже есть карта? Войти")
        main.screen().tap("Уже есть карта? Войти")
        waitFor { main.currentDestination() == R.id.authStartFragment }
    }

    @Test
    fun j20_newsItemOpensItsDialogAndItsPlaceOpensThePlaceDialog() {
        // The news list is only read once it holds the item's title, and tapping the title opens
        // its dialog.
        val main = signedIn()
        waitFor { "Двойные бонусы в кофейне" in main.screen().texts() }
        main.screen().tap("Двойные бонусы в кофейне")
        val address = "Россия, Санкт-Петербург, Санкт-Петербург, Невский проспект, 10"
        waitFor { address in main.dialog().texts() }
        // A signed-in, connected user is not asked to sign in.
        assertFalse(main.dialog().findViewById<View>(R.id.authorize_button).isShown)
        // Tapping the address opens a second dialog, and from then on `dialog()` returns it
        // because it is the last `DialogFragment`.
        main.dialog().tap(address)
        waitFor { main.dialog().texts().containsAll(listOf("Кофейня «Зерно»", "Кофе и выпечка.")) }
        // The phone link starts an intent whose data is the number as a `tel:` URI.
        main.dialog().tap("+78120000001")
        assertEquals("tel:+78120000001", started().dataString)
    }

    @Test
    fun j05_aboutShowsTheConfigTextAndOpensThePrivacyPolicy() {
        // Works without signing in: the about text comes from the config, and the policy button
        // starts an intent with the policy URL.
        val main = launchAfterFirstStart()
        main.openMoreItem("О программе", R.id.about)
        waitFor { main.screen().texts().contains("Копите бонусы за покупки у партнёров, платите ими и обменивайте звёзды на подарки.") }
        main.findViewById<View>(R.id.about_privacy_policy_button).performClick()
        assertEquals("https://loyalty.example/privacy", started().dataString)
    }

    @Test
    fun j06_contactsShowTheConfigContactsAndDialThePhone() {
        val main = launchAfterFirstStart()
        main.openMoreItem("Контакты", R.id.contacts)
        // Both the phone and the mail address from the config must be shown before the phone is
        // tapped.
        waitFor { main.screen().texts().containsAll(listOf("+78120000000", "info@loyalty.example")) }
        main.screen().tap("+78120000000")
        val dial = started()
        // Opens the dialler with the number rather than calling it directly.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+78120000000", dial.dataString)
    }

    @Test
    fun j07_inviteShowsTheReferralStatsAndSharesTheLink() {
        val main = signedIn()
        // A messenger the link can be sent with, as on a device.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("org.messenger", "Share"))
        // The `ACTION_SEND` filter for `text/plain` gives the share chooser a target.
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName("org.messenger", "Share"),
            IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain") })
        main.openMoreItem("Пригласить друзей", R.id.refer)
        // Stats come from a GET under `rest/refer/`; a new card has invited nobody, so the
        // participants count reads "0".
        waitFor { serverCalls().any { it.startsWith("GET") && it.contains("rest/refer/") } }
        waitFor { main.findViewById<TextView>(R.id.userParticipants).text == "0" }
        assertTrue(main.screen().texts().containsAll(listOf("Приглашено", "Начислено бонусов", "Покупок")))
        main.findViewById<View>(R.id.invite_button).performClick()
        // The invite button starts a chooser whose `EXTRA_INTENT` carries the send intent with the
        // link as its text.
        val chooser = waitFor { started() }
        val link = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(link, link.startsWith("Бонусы и акции в нашем приложении: ") && link.endsWith("&inviter=1001"))
    }

    @Test
    fun j07_inviteWithoutSignInAsksToSignIn() {
        // As a guest the invite button only shows a toast asking to sign in, and no referral
        // request is sent.
        val main = launchAfterFirstStart()
        main.openMoreItem("Пригласить друзей", R.id.refer)
        main.findViewById<View>(R.id.invite_button).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.invite_authorization_is_required) }
        assertFalse(serverCalls().any { it.contains("rest/refer/") })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun j08_specialOfferActivatesOnTheServerOnlyAfterConfirming() {
        val main = signedIn()
        // The offer banner's text is read from the resources and waited for until it is shown,
        // since it appears only after `rest/specialUnits` has answered.
        waitFor { serverCalls().any { it.endsWith("rest/specialUnits") } }
        main.screen().tap(waitFor { main.getString(R.string.special_offers_birthday_promotion_is_available).takeIf { it in main.screen().texts() } })
        waitFor { main.currentDestination() == R.id.specialOffersFragment }
        waitFor { "С днём рождения!" in main.screen().texts() }
        val switch = main.findViewById<SwitchMaterial>(R.id.specialSwitchActivation)
        val row = main.findViewById<View>(R.id.specialChangeActivation)
        // The offer starts off, with its enable label and its terms both visible.
        assertFalse(switch.isChecked)
        assertTrue(main.screen().seen().containsAll(listOf("Включить", "Условия акции")))
        // Presses a button of the latest AppCompat alert dialog, which is the confirmation the row
        // opens, and lets the result run.
        fun answer(button: Int) {
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(button).performClick()
            idle()
        }
        // A finger on the switch alone doesn't flip it: the row takes the tap and asks first, and
        // cancelling changes nothing.
        switch.shown().touch()
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(switch.isChecked)
        // No PATCH is recorded after cancelling, so the server state is unchanged.
        assertFalse(serverCalls().any { it.startsWith("PATCH") })
        row.tap()
        answer(DialogInterface.BUTTON_POSITIVE)
        waitFor { switch.isChecked }
        // After confirming, the switch turns on and the activation PATCH is sent for offer 11. The
        // label then offers to switch it off.
        waitFor { serverCalls().contains("PATCH mas.srv.example /mobile-mas/rest/specialUnits/changeActivationState/11") }
        assertEquals("Выключить", main.findViewById<TextView>(R.id.specialChangeActivationInfo).text.toString())
        // The loader has to be hidden before sharing is tried.
        waitFor { !main.findViewById<View>(R.id.specialLoader).isShown }
        // Shared with the offer's picture: the chooser opens once the image is attached.
        main.findViewById<View>(R.id.specialShare).performClick()
        val share = waitFor { started() }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.hasExtra(Intent.EXTRA_STREAM))
    }
}
