package com.zalderia.ui.main

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import backend.BackendServer
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.zalderia.app.SharedPrefsHolder
import com.zalderia.myautoservice.R
import com.zalderia.repository.invite.InviteRepository
import com.zalderia.service.firebasemessaging.FirebaseCloudMessagingService
import com.zalderia.testing.AppTestSupport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ShellJobsTest : AppTestSupport() {

    /** J01: the launcher opens MainActivity; a first start shows the onboarding. */
    @Test
    fun j01_launcherOpensTheOnboardingOnAFirstStart() {
        val main = launch()
        waitFor { main.currentDestination() == R.id.introFragment }
    }

    /** J03 + J02: closing the onboarding ends the first start; the bar holds the config's four tabs and "More". */
    @Test
    fun j02_j03_afterTheOnboardingTheMainScreenHasTheConfigTabs() {
        val main = launchAfterFirstStart()
        assertFalse(SharedPrefsHolder.isFirstStart())
        assertEquals(R.id.main, main.currentDestination())
        val menu = main.bottomNavigation().menu
        val titles = (0 until menu.size()).map { menu.getItem(it).title.toString() }
        // The payment tab shows its icon alone.
        assertEquals(listOf("Главная", "Партнёры", "", "Профиль", "Ещё"), titles)
        // A tab routes by its module id: the profile asks a guest to sign in.
        main.clickTab(R.id.account)
        assertEquals(R.id.userUnregisteredFragment, main.currentDestination())
    }

    /** J04: "More" lists the config's menu modules in order; an item routes by its module id (the bonus card asks a guest to sign in). */
    @Test
    fun j04_moreMenuListsTheConfigItemsAndOpensTheirScreens() {
        val main = launchAfterFirstStart()
        val menu = main.openMore()
        assertEquals("Бонусная карта", menu.getItem(0).title)
        assertEquals("О программе", menu.getItem(menu.size() - 1).title)
        main.tapMoreItem(menu, "Бонусная карта")
        assertEquals(R.id.userUnregisteredFragment, main.currentDestination())
        // "Новости" opens the main screen on its news tab.
        main.tapMoreItem(main.openMore(), "Новости")
        assertEquals(R.id.main, main.currentDestination())
        networkAvailable()
        val tabs = main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.main_tabs)
        waitFor { tabs.getTabAt(tabs.selectedTabPosition)?.text == "Новости" && main.findViewById<android.widget.TextView>(R.id.main_item_title)?.text == "Двойные бонусы в кофейне" }
    }

    /** J09: a link module of the menu opens the in-app web page with its link. */
    @Test
    fun j09_linkItemOpensTheWebPage() {
        val main = launchAfterFirstStart()
        main.tapMoreItem(main.openMore(), "Кино")
        assertEquals(R.id.webViewFragment, main.currentDestination())
        val page = waitFor { main.findViewById<WebView>(R.id.web_view) }
        assertEquals("https://loyalty.example/cinema", shadowOf(page).lastLoadedUrl)
        // A phone link on the page dials its number.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "tel:+78120000000")
        assertEquals("tel:+78120000000", shadowOf(app).nextStartedActivity.dataString)
    }

    /** A push with a message shows it; its button opens the rating. */
    private fun openRatingFromAPush(main: MainActivity) {
        val service = Robolectric.setupService(FirebaseCloudMessagingService::class.java)
        runBlocking {
            service.handleMessage(mapOf("balance" to "120", "message" to "Спасибо за покупку", "pushId" to "7"))
        }
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
        // No amount: the dialog has no title.
        assertFalse(dialog.findViewById<android.view.View>(androidx.appcompat.R.id.alertTitle)!!.isShown)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { main.supportFragmentManager.findFragmentByTag("RatingDialog")?.view }
    }

    /** J10: a push with a message shows it; its button opens the rating, which is posted as feedback. */
    @Test
    fun j10_pushMessageLeadsToAPostedRating() {
        val main = launchAfterFirstStart()
        openRatingFromAPush(main)
        val rating = main.supportFragmentManager.findFragmentByTag("RatingDialog")!!.requireView()
        rating.findViewById<android.widget.RatingBar>(R.id.rating).rating = 5f
        rating.findViewById<android.view.View>(R.id.ok).performClick()
        waitFor { serverCalls().any { it.startsWith("POST") && it.contains("rest/feedbacks") } }
    }

    @Test
    fun ratingClosesWhenTheDeviceTurns() {
        val menu = launchAfterFirstStart()
        menu.clickTab(R.id.navigation_menu_all)
        openRatingFromAPush(menu)
        // The restored rating has lost its caller's listener and closes; the app goes on.
        val main = turnDevice()
        waitFor { main.supportFragmentManager.findFragmentByTag("RatingDialog") == null }
    }

    /** J11: a VIEW link with s, p and i opens the payment screens: with a sum to pay, without it to the amount input. */
    @Test
    fun j11_qrPaymentLinksOpenThePaymentScreens() {
        launchAfterFirstStart()
        val toPay = startMain(Intent(Intent.ACTION_VIEW, Uri.parse("zalderia://pay?s=250&p=12&i=table5")))
        waitFor { toPay.currentDestination() == R.id.qrPaymentToPay }
        val input = startMain(Intent(Intent.ACTION_VIEW, Uri.parse("zalderia://pay?p=12")))
        waitFor { input.currentDestination() == R.id.qrPaymentInputAmount }
    }

    /** J12: the install referrer the Play Store hands in ("inviter<id>") is stored as the refer id. */
    @Test
    fun j12_installReferrerStoresTheInviter() {
        installPlayStoreReferrer("inviter42")
        launchAfterFirstStart()
        waitFor { get<InviteRepository>().getReferId() == 42L }
    }

    /** J12: signed in, a start sends the push token Play services made for this install; a start with the same token sends nothing. */
    @Test
    fun j12_pushTokenIsPostedOnceAfterSignIn() {
        launchAfterFirstStart()
        runBlocking { signInWithNewCard("79001234567") }
        launch()
        val token = waitFor { FirebaseMessaging.getInstance().token.takeIf { it.isComplete }?.result }
        fun posted() = BackendServer.requests().filter { it.method == "POST" && it.path.endsWith("rest/cards/mycard/pushId") }
        assertTrue(waitFor { posted().singleOrNull() }.body.contains(token))
        launch()
        val settled = System.currentTimeMillis() + 2_000
        waitFor { System.currentTimeMillis() > settled }
        assertEquals(1, posted().size)
    }

    private fun MainActivity.openMore(): android.view.Menu {
        clickTab(R.id.navigation_menu_all)
        val menu = waitFor { findViewById<NavigationView>(R.id.menu_navigation_view)?.menu?.takeIf { it.size() > 0 } }
        return menu
    }

    private fun MainActivity.tapMoreItem(menu: android.view.Menu, title: String) {
        val item = (0 until menu.size()).map(menu::getItem).first { it.title == title }
        (menu as MenuBuilder).performItemAction(item, 0)
        waitFor { currentDestination() != R.id.navigation_menu_all }
    }

    /** The Play Store's referrer service, as a device with the store answers the app's client. */
    private fun installPlayStoreReferrer(referrer: String) {
        val store = "com.android.vending"
        val component = ComponentName(store, "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = store
            @Suppress("DEPRECATION") versionCode = 80837300
        })
        packages.addResolveInfoForIntent(
            Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(component),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = store; name = component.className } }
        )
        val service = object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle?): Bundle = Bundle().apply {
                putString("install_referrer", referrer)
                putLong("referrer_click_timestamp_seconds", 1L)
                putLong("install_begin_timestamp_seconds", 2L)
            }
        }
        shadowOf(app).setComponentNameAndServiceForBindService(component, service)
    }
}
