/*
 * Holds the main screen's state: on creation it initializes the session and publishes a
 * RemoteConfig navigation menu through loadable LiveData. Repositories are Koin-injected lazily.
 * After user registration, and whenever connectivity returns, it launches background sync jobs,
 * some gated by RemoteConfig modules. It also sends the push token for users with a stored
 * registration phone and keeps a rate-popup flag in preferences.
 */
package com.zalderia.ui.main

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.app.RemoteConfig
import com.zalderia.RegistrationStore
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.widgets.NavigationMenuItems
import com.zalderia.usecases.dashboard.DashboardRepository
import com.zalderia.usecases.extrafield.ExtraFieldUc
import com.zalderia.usecases.init.IntroUc
import com.zalderia.usecases.news.NewsUc
import com.zalderia.usecases.payment.PaymentUseCase
import com.zalderia.places.location.PlaceLocator
import com.zalderia.usecases.specialoffers.SpecialOffersUc
import com.zalderia.usecases.userpush.UserPushUc
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import com.zalderia.App
import com.zalderia.staff.utils.NetworkChecker
import org.koin.core.component.inject

class MainActivityViewModel : BaseViewModel() {

    /**
     * Each inject call returns a Koin Lazy that the by-delegates below resolve on first access, so
     * a dependency is created only when code touches it.
     */
    private val sharedPrefsLazy = inject<PreferenceManager>()

    private val sessionRepoLazy = inject<IntroUc>()

    private val extraPaymentRepoLazy = inject<PaymentUseCase>()

    private val userRegistrationRepoLazy = inject<PlaceLocator>()

    private val pushTokenRepoLazy = inject<UserPushUc>()

    private val dashboardRepoLazy = inject<DashboardRepository>()

    private val connectionRepoLazy = inject<NewsUc>()
    private val profileRepoLazy = inject<ExtraFieldUc>()

    private val specialUnitsRepoLazy = inject<SpecialOffersUc>()

    /**
     * BlankStringCheck is itself the initializer function, so it runs once on the first read of
     * isEmpty and its result is cached.
     */
    private val emptyCheckLazy = lazy(BlankStringCheck)

    private val loadState =
        MutableLiveData<Loadable<NavigationMenuItems>>()

    private val sharedPrefs: PreferenceManager by sharedPrefsLazy
    private val sessionRepo: IntroUc by sessionRepoLazy
    private val extraPaymentRepo: PaymentUseCase by extraPaymentRepoLazy
    private val userRegistrationRepo: PlaceLocator by userRegistrationRepoLazy
    private val pushTokenRepo: UserPushUc by pushTokenRepoLazy
    private val dashboardRepo: DashboardRepository by dashboardRepoLazy
    private val connectionRepo: NewsUc by connectionRepoLazy
    private val profileRepo: ExtraFieldUc by profileRepoLazy
    private val specialUnitsRepo: SpecialOffersUc by specialUnitsRepoLazy
    private val isEmpty: Boolean by emptyCheckLazy

    init {
        // The menu is built only after sessionRepo.initialize returns, and the block's value is
        // what launchLoadableJob receives for loadState.
        launchLoadableJob(liveData = loadState) {
            sessionRepo.initialize(this@MainActivityViewModel)

            NavigationMenuItems(
                RemoteConfig.menuItems,
                RemoteConfig.bottomMenuModules
            )
        }
    }

    fun doOnUserRegistration() {
        initFirebaseMessaging()
        // Place sync runs on the IO dispatcher in its own job, apart from the token request and
        // the update jobs.
        launchJob(Dispatchers.IO) { userRegistrationRepo.syncPlaces() }

        launchUpdateJobs()
    }

    fun getLoadState(): LiveData<Loadable<NavigationMenuItems>> = loadState

    /**
     * The dashboard syncs unconditionally; bank cards, extra fields and special offers are touched
     * only when RemoteConfig reports their module or fields.
     */
    private fun launchUpdateJobs() {
        launchJob(Dispatchers.IO) { dashboardRepo.sync() }

        if (RemoteConfig.hasModule("extraPayment")) {
            launchJob(Dispatchers.IO) { extraPaymentRepo.syncBankCards() }
        }
        if (RemoteConfig.hasExtraFields()) {
            launchJob(Dispatchers.IO) { profileRepo.deleteExtraFields() }
        }

        if (RemoteConfig.hasModule("specialUnits")) {
            launchJob(Dispatchers.IO) { specialUnitsRepo.refreshOffers() }
        }
    }

    fun initFirebaseMessaging() {
        // Get token
        FirebaseMessaging.getInstance().token.addOnCompleteListener(object : OnCompleteListener<String> {
            override fun onComplete(task: Task<String>) {
                if (task.isSuccessful) {
                    val token = task.result
                    Log.i("BMS_Service", "FCM registration token received")
                    // The token goes to pushTokenRepo only for a user with a stored registration
                    // phone, tagged with the platform string android.
                    if (RegistrationStore.hasRegistrationPhone()) {
                        launchJob(Dispatchers.IO) { pushTokenRepo.updateUser(token, "android") }
                    }
                } else {
                    Log.w("BMS_Service", "Fetching FCM registration token failed", task.exception)
                }
            }

        })
    }

    /**
     * Reads false while the connectivity LiveData holds no value yet.
     */
    val isSessionActive: Boolean get() = getConnectivity().value ?: false

    fun toggleRatePopupShown() {
        // With the default false, the first call stores true; every later call flips the stored
        // value.
        val isShown = sharedPrefs.getBoolean("ratePopupIsShown", false)
        sharedPrefs.putBoolean(key = "ratePopupIsShown", value = !isShown)
    }

    override fun onConnected() {
        super.onConnected()
        // Places sync only after initialize completes, since both run in sequence inside one job.
        launchJob(Dispatchers.IO) {
            sessionRepo.initialize(this@MainActivityViewModel)

            userRegistrationRepo.syncPlaces()
        }

        // Update jobs start only when NetworkChecker confirms a connection for the app context.
        if (NetworkChecker.isConnected(App.context)) {
            launchUpdateJobs()
        }

        launchJob(Dispatchers.IO) {
            connectionRepo.refreshNews()

            // Films refresh after news in the same job, and only when isEmpty is false.
            if (!isEmpty) {
                connectionRepo.refreshFilms()
            }
        }
    }
}
