package com.zalderia.usecases

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import backend.BackendServer
import com.zalderia.app.di.DependencyProvider
import com.zalderia.di2.AppModule
import com.zalderia.di2.DataModule
import com.zalderia.di2.DatabaseModule
import com.zalderia.di2.ExtrasModule
import com.zalderia.di2.FeatureModule
import com.zalderia.di2.ServiceModule
import com.zalderia.di2.SharedPrefsModule
import com.zalderia.p.cards.RegistrationUc
import com.zalderia.staff.api.tools.UsernamePasswordCredentials
import com.zalderia.staff.domain.Card
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.junit.After
import org.junit.Before
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Base of the tests that run use cases against the server stand-in: the stand-in with a fresh
 * seed, the Koin modules App loads (in App's order) and the base URLs App.syncBuildOptions writes.
 */
abstract class ServerTestSupport : KoinComponent {

    protected lateinit var context: Application

    @Before
    fun startServerAndKoin() {
        BackendServer.start()
        BackendServer.reset()
        context = RuntimeEnvironment.getApplication()
        onlineWithInternet(context)
        startKoin {
            androidContext(context)
            modules(
                DependencyProvider(context).provideRepository(),
                SharedPrefsModule.getModule(),
                AppModule.getModule(),
                ServiceModule.getModule(),
                DatabaseModule.getModule(),
                DataModule.getModule(),
                FeatureModule.getModule(),
                ExtrasModule.getModule()
            )
        }
        get<PreferenceManager>().apply {
            putString2("buildOptionApi", "https://mas.srv.example/mobile-mas/")
            putString2("karoBaseURL", "https://www.google.com/")
            putString2("karoApiEndpoint", "")
            putString2("starsShowcaseBaseUrl", "https://www.google.com/")
            // The server config as the first start stores it (assets/config.json).
            putString2("serverConfig", context.assets.open("config.json").bufferedReader().use { it.readText() })
            invalidateServerConfig()
        }
    }

    @After
    fun stopKoinGraph() {
        stopKoin()
    }

    /** The default network advertises internet access, which NetworkChecker asks for. */
    private fun onlineWithInternet(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The SMS code the stand-in made for this phone (its own test path). */
    protected fun smsCodeFor(phone: String): String {
        val connection = URL("https://mas.srv.example/stub/sms-code?phone=$phone").openConnection() as HttpsURLConnection
        val body = connection.inputStream.bufferedReader().use { it.readText() }
        return Regex("\"code\"\\s*:\\s*\"?(\\d+)").find(body)!!.groupValues[1]
    }

    /** J13/J16 as the screens run them: SMS code, password, stored credentials, a new card. */
    protected suspend fun signInWithNewCard(phone: String): Card {
        val registration = get<RegistrationUc>()
        registration.savePhoneNumber(phone)
        val password = registration.changePassword(phone, smsCodeFor(phone))!!.password!!
        registration.saveCredentials(UsernamePasswordCredentials(phone, password))
        return registration.createCard(Card(firstName = "Анна", lastName = "Смирнова", email = "anna@example.com"))!!
    }
}
