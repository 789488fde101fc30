/*
 * Sets up process-wide state when the app starts. onCreate stores the instance, starts Koin with
 * the listed modules, records NFC support and listens for adapter changes, and copies build
 * options into preferences. It then initialises Firebase and the VK SDK, and sets the analytics
 * tracker last. The companion exposes the instance, the context and the tracker under several
 * names, which all resolve to the same two values and so only work once onCreate has assigned
 * them. syncBuildOptions resolves PreferenceManager from Koin, so it must run after startKoin.
 */
package com.zalderia

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.util.Log
import com.zalderia.analytics.AnalyticsTracker
import com.zalderia.analytics.FirebaseAnalyticsTracker
import com.zalderia.app.di.DependencyProvider
import com.zalderia.di2.AppModule
import com.zalderia.di2.DataModule
import com.zalderia.di2.DatabaseModule
import com.zalderia.di2.ExtrasModule
import com.zalderia.di2.FeatureModule
import com.zalderia.di2.ServiceModule
import com.zalderia.di2.SharedPrefsModule
import com.zalderia.ui.nfc.util.NfcStatusManager as NfcSupportHolder
import com.zalderia.ui.nfc.util.NfcStatusManager.SupportState
import com.zalderia.staff.utils.BuildOptions
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.zalderia.ui.qrcode.nfc.NfcAdapterStateReceiver
import com.google.firebase.FirebaseApp
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import java.util.Locale

class App : Application() {

    companion object {

        /**
         * Fixed settings for this build; syncBuildOptions copies five of its values into
         * preferences on every onCreate.
         */
        private val buildOptions = BuildOptions(
                "https://mas.srv.example/mobile-mas/",
                415,
                "com.zalderia.myautoservice",
                "com.zalderia.privilege.testserverapp",
                "https://www.google.com/",
                "",
                "https://www.google.com/"
        )
        /**
         * Set once in onCreate and never cleared; the object it holds is the Application itself.
         */
        @field:SuppressLint("StaticFieldLeak")
        private var instance: App? = null
        /**
         * Stays null until the last step of onCreate, so anything that reads it earlier gets null.
         * The JvmName keeps this getter's JVM signature apart from the getComponent function
         * below.
         */
        @get:JvmName("component") var component: AnalyticsTracker? = null
            private set

        fun getComponent(): AnalyticsTracker? = component

        /**
         * Throws NullPointerException if called before onCreate has assigned instance.
         */
        fun getInstance(): App = instance!!

        // The other names the app reads the analytics tracker and the application context under.
        val tracker: AnalyticsTracker? get() = component
        val analytics: AnalyticsTracker? get() = component
        /**
         * Each JvmName in this group stops a property getter from clashing on the JVM with the
         * matching get function declared next to it.
         */
        @get:JvmName("analyticsTracker") val analyticsTracker: AnalyticsTracker? get() = component
        fun getAnalyticsTracker(): AnalyticsTracker? = component
        @get:JvmName("context") val context: Context get() = getAppContext()
        fun getContext(): Context = getAppContext()
        @get:JvmName("appContext") val appContext: Context get() = getAppContext()
        val ctx: Context get() = getAppContext()
        /**
         * Returns only the application context and does no NFC setup; the setup is done by the
         * private initNfc called from onCreate.
         */
        fun initNfc(): Context = getAppContext()

        /**
         * Goes through getInstance, so it fails the same way if called before onCreate.
         */
        fun getAppContext(): Context = getInstance()!!.applicationContext


        /**
         * Method to determine what locale user uses.
         *
         * @return if user uses russian locale
         */
        val isRussianLocale: Boolean
            get() {
                // displayLanguage gives the language name in the display locale, which is normally
                // this same default, so a Russian default yields the lowercase Russian name; the
                // comparison is exact.
                val locale = Locale.getDefault()
                return locale.displayLanguage == "русский"
            }

        /**
         * JvmName keeps this function from clashing with the property getter isRussianLocale() on
         * the JVM.
         */
        @JvmName("russianLocale") fun isRussianLocale(): Boolean = isRussianLocale
    }

    /**
     * Created only when the device reports an NFC adapter; otherwise it stays null and onTerminate
     * skips unregistering.
     */
    private var nfcReceiver: NfcAdapterStateReceiver? = null


    private fun initNfc() {
        val manager = getSystemService(Context.NFC_SERVICE) as NfcManager
        // defaultAdapter is null when the device has no NFC hardware, and in that case no state is
        // recorded and no receiver is registered.
        val adapter = manager.defaultAdapter
        if (adapter != null) {
            nfcReceiver = NfcAdapterStateReceiver()
            // Records the adapter state once at start; later on/off changes reach the receiver
            // registered below.
            NfcSupportHolder.set(if (adapter.isEnabled) {
                SupportState.ENABLE
            } else {
                SupportState.DISABLE
            })
            val intentFilter = IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
            registerReceiver(nfcReceiver, intentFilter)
        }
        // Runs even without an adapter, and then logs whatever state NfcSupportHolder already
        // held.
        Log.i("nfc_tag", NfcSupportHolder.get().name)
    }

    private fun syncBuildOptions() {
        // Resolved from Koin, so this only works after startKoin in onCreate.
        val preference: PreferenceManager = get()
        // Overwrites the stored values on every start, so preferences carry this build's constants
        // rather than earlier ones.
        preference.putInt2("buildOptionVersion", buildOptions.versionCode)
        preference.putString2("buildOptionApi", buildOptions.apiEndpoint)
        preference.putString2("karoBaseURL", buildOptions.karoBaseUrl)
        preference.putString2("karoApiEndpoint", buildOptions.filmListApiEndpoint)
        preference.putString2("starsShowcaseBaseUrl", buildOptions.starsShowcaseBaseUrl)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, so classes from secondary dex files are loadable by the time
        // startup code needs them.
        androidx.multidex.MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that getInstance and the context accessors work for everything started
        // below.
        instance = this
        // Must come before initNfc and syncBuildOptions, because syncBuildOptions resolves
        // PreferenceManager from these modules.
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@App)
            modules(
                    DependencyProvider(this@App).provideRepository(),
                    SharedPrefsModule.getModule(),
                    AppModule.getModule(),
                    ServiceModule.getModule(),
                    DatabaseModule.getModule(),
                    DataModule.getModule(),
                    FeatureModule.getModule(),
                    ExtrasModule.getModule()
            )
        }

        initNfc()
        syncBuildOptions()
        Log.i("App", "*************" + packageName + " started***********")
        FirebaseApp.initializeApp(this)

        com.vk.api.sdk.VK.initialize(this)
        com.vk.api.sdk.VK.setConfig(
                com.vk.api.sdk.VKApiConfig(
                    this,
                    com.vk.api.sdk.VK.getAppId(this),
                    com.vk.api.sdk.VKDefaultValidationHandler(this),
                    locale = "ru"
                )
        )

        // Set after all other setup, so component reads null during any of the steps above.
        component = FirebaseAnalyticsTracker()
    }

    override fun onTerminate() {
        super.onTerminate()
        // Unregisters only when initNfc actually created and registered a receiver.
        nfcReceiver?.let { unregisterReceiver(it) }
    }
}
