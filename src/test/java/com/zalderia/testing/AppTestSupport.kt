package com.zalderia.testing

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.Configuration
import androidx.work.WorkManager
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.zalderia.App
import com.zalderia.camera.CameraScannerFragment
import com.zalderia.concurrent.ScannerConfig
import com.zalderia.myautoservice.R
import com.zalderia.p.cards.RegistrationUc
import com.zalderia.staff.api.tools.UsernamePasswordCredentials
import com.zalderia.staff.domain.Card
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.zalderia.ui.main.MainActivity
import com.zalderia.ui.splashscreen.SplashScreenActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.lang.reflect.Modifier
import java.net.URL
import java.time.Duration
import javax.net.ssl.HttpsURLConnection
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Base of the app tests. Robolectric's application is the app's
 * own App, which starts Koin; every test gets the server stand-in with a fresh seed and a
 * connected network, and Play services answer as on a device that has them.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestSupport : KoinComponent {

    protected val app: App get() = RuntimeEnvironment.getApplication() as App

    private val controllers = mutableListOf<ActivityController<*>>()

    /** The seed the stand-in reads at each reset (surefire's backend.seed). */
    private val seed = System.getProperty("backend.seed")

    companion object {
        private val SINGLETONS = listOf(
            "com.zalderia.app.RemoteConfig", "com.zalderia.settings.RemoteConfig", "com.zalderia.RegistrationStore",
            "com.zalderia.app.SharedPrefsHolder", "com.zalderia.service.geopush.GeoPushWorker"
        )
    }

    @Before
    fun startServerAndNetwork() {
        BackendServer.start()
        BackendServer.reset()
        onlineWithInternet(app)
        PlayServicesInstanceId.install(app)
        AndroidHttpsConnection.install()
        // On a device androidx.startup's provider starts WorkManager; Robolectric runs no providers.
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        forgetInjectedSingletons()
    }

    /**
     * The app's Kotlin objects keep what they injected for the life of the process; here every test
     * has a new App and Koin in the same process, so their injected values are looked up again.
     */
    private fun forgetInjectedSingletons() {
        for (name in SINGLETONS) {
            for (field in Class.forName(name).declaredFields) {
                if (field.type != Lazy::class.java || !Modifier.isStatic(field.modifiers)) continue
                field.isAccessible = true
                val held = field.get(null) as Lazy<*>
                if (!held.isInitialized()) continue
                // The lazy's own value is replaced by the current Koin's instance of that type.
                val value = held.javaClass.getDeclaredField("_value").apply { isAccessible = true }
                value.set(held, GlobalContext.get().get<Any>(held.value!!::class))
            }
        }
    }

    @After
    fun closeApp() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        System.setProperty("backend.seed", seed)
        // App.onCreate starts Koin again for the next test's application.
        stopKoin()
    }

    /** The default network advertises internet access, which NetworkChecker asks for. */
    private fun onlineWithInternet(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The device reports its network to the callbacks registered so far, as it does when they register. */
    protected fun networkAvailable() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
    }

    /** The stand-in serves this test's config without the module with this id (from a copy of the seed). */
    protected fun configWithoutModule(id: String) =
        serveSeed { it.replace(Regex("""\{"id": "$id"[^}]*\},?"""), "").replace("\"$id\", ", "") }

    /** The stand-in serves a copy of the seed, changed by edit, from now on. */
    protected fun serveSeed(edit: (String) -> String) {
        val copy = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(edit(File(seed).readText())) }
        System.setProperty("backend.seed", copy.path)
        BackendServer.reset()
    }

    /**
     * A day after the app stored its config it asks the server again at its next start: restarts
     * from the launcher and waits until the server's config is in force.
     */
    protected fun restartADayLater(): MainActivity {
        val prefs = get<PreferenceManager>()
        val dayAgo = System.currentTimeMillis() - Duration.ofDays(1).toMillis()
        prefs.putLong2("lastUpdateTime", dayAgo)
        val main = launch()
        // The app stores the update time after the config it received.
        waitFor { prefs.getLong("lastUpdateTime", 0L) > dayAgo }
        return main
    }

    /**
     * Draws the window once, as the display does every frame; a MotionLayout moves its transition
     * on (and ends it) only when it is drawn.
     */
    protected fun MainActivity.drawFrame() {
        val screen = window.decorView
        screen.draw(android.graphics.Picture().beginRecording(screen.width, screen.height))
    }

    /** The view as a user sees it: shown, with a size on screen (in a form that scrolls to it). */
    protected fun <V : View> V.shown(): V = apply { waitFor<Boolean> { isShown && width > 0 && height > 0 } }

    /** A user's tap: on a shown view that has a size. */
    protected fun <V : View> V.tap(): V = shown().apply { performClick() }

    /** The intent the launcher sends: MAIN/LAUNCHER to the app's launcher activity. */
    protected fun launcherIntent(): Intent =
        app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /**
     * Starts the app as its launcher does (SplashScreenActivity, which shows its banner and starts
     * MainActivity) and returns the MainActivity it started, created and resumed.
     */
    protected fun launch(intent: Intent = launcherIntent()): MainActivity {
        startActivity(SplashScreenActivity::class.java, intent)
        val next = waitFor(3_000) { shadowOf(app).nextStartedActivity }
        return startMain(next)
    }

    /** What a finger pulling the layout down ends in: the refresh layout calls its listener. */
    protected fun SwipeRefreshLayout.pull() =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /** Turns the device: the last activity started is destroyed and made again from its saved state. */
    protected fun turnDevice(): MainActivity = controllers.last().recreate().get() as MainActivity

    /** Creates and resumes MainActivity with the given intent (a started intent, a link, a push). */
    protected fun startMain(intent: Intent): MainActivity =
        startActivity(MainActivity::class.java, intent)

    protected fun <T : android.app.Activity> startActivity(type: Class<T>, intent: Intent): T {
        val controller = Robolectric.buildActivity(type, intent)
        controllers += controller
        return controller.setup().get()
    }

    /**
     * The first start as a user goes through it: launch, close the onboarding (which ends the first
     * start and restarts the app from the launcher), and returns the MainActivity of that restart,
     * with the bottom bar built from the server config.
     */
    protected fun launchAfterFirstStart(): MainActivity {
        val intro = launch()
        val close = waitFor { intro.findViewById<View>(R.id.page_close_btn)?.takeIf { it.isShown } }
        close.performClick()
        val restart = waitFor(3_000) { shadowOf(app).nextStartedActivity }
        val main = launch(restart)
        waitFor { main.bottomNavigation().menu.size() > 0 }
        return main
    }

    protected fun MainActivity.bottomNavigation(): BottomNavigationView =
        findViewById(R.id.bottom_navigation)

    /** Clicks the bottom-bar tab with this menu id, as a tap on it does. */
    protected fun MainActivity.clickTab(itemId: Int) {
        bottomNavigation().findViewById<View>(itemId).performClick()
        idle()
    }

    /** The destination the nav host shows now. */
    protected fun MainActivity.currentDestination(): Int? =
        androidx.navigation.Navigation.findNavController(this, R.id.nav_host_fragment).currentDestination?.id

    /** Hands the open camera scanner a read code, as its barcode analyzer does when it finds one. */
    protected fun MainActivity.scan(value: String) {
        val scanner = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        val analyzer = CameraScannerFragment::class.java.getDeclaredField("barcodeAnalyzer").apply { isAccessible = true }
        val found = ScannerConfig::class.java.getDeclaredField("onBarcodeFound").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (found.get(waitFor { analyzer.get(scanner) }) as (String) -> Unit)(value)
        idle()
    }

    /** Runs what is due on the main looper (posted work, finished background work). */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Waits (idling the main looper and letting background threads and the clock run) until the
     * block gives a non-null, non-false value, and returns it; fails after timeoutMs.
     */
    protected fun <T> waitFor(timeoutMs: Long = 10_000, block: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val value = block()
            if (value != null && value != false) return value
            if (System.currentTimeMillis() > end) throw AssertionError("condition not reached in $timeoutMs ms")
            Thread.sleep(10)
        }
    }

    /** The calls the server stand-in received since this test's reset: "METHOD host path". */
    protected fun serverCalls(): List<String> =
        BackendServer.requests().map { "${it.method} ${it.host} ${it.path}" }

    /** The SMS code the stand-in made for this phone (its own test path). */
    protected fun smsCodeFor(phone: String): String {
        val connection = URL("https://mas.srv.example/stub/sms-code?phone=$phone").openConnection() as HttpsURLConnection
        val body = connection.inputStream.bufferedReader().use { it.readText() }
        return Regex("\"code\"\\s*:\\s*\"?(\\d+)").find(body)!!.groupValues[1]
    }

    /** Signs in through the app's own use cases (J13/J16 as the screens run them): a new card. */
    protected suspend fun signInWithNewCard(phone: String): Card {
        // At its start MainActivity checks in the background whether a signed-in user still has a card to
        // fill in (AbstractRedirectActivity) and shows nothing when it is done: the user signs in after it.
        val settled = System.currentTimeMillis() + 500
        waitFor { System.currentTimeMillis() > settled }
        val registration = get<RegistrationUc>()
        registration.savePhoneNumber(phone)
        val password = registration.changePassword(phone, smsCodeFor(phone))!!.password!!
        registration.saveCredentials(UsernamePasswordCredentials(phone, password))
        return registration.createCard(Card(firstName = "Анна", lastName = "Смирнова", email = "anna@example.com"))!!
    }
}
