/*
 * Hosts the app's main screen. On creation it picks a theme, sets up transitions, the toolbar and
 * the navigation graph, and sends incoming view intents to the QR payment screens. After the first
 * start it also starts the install-referrer lookup, checks Play services and builds the bottom
 * navigation from the view model's load state. Back presses go through handleBackPress, which
 * treats the registration fragment specially, pops nested child stacks and needs a second press
 * within two seconds to leave from the root. Push results arrive through an Otto subscription and
 * may show a message dialog and a rating popup.
 */
package com.zalderia.ui.main

import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.zalderia.App
import com.zalderia.analytics.UserProperty
import com.zalderia.app.AppUriBuilder
import com.zalderia.app.SharedPrefsHolder
import com.zalderia.extensions.showRatePopup
import com.zalderia.app.checkLocationAndForegroundServicePermissions as hasLocationAndForegroundServicePermissions
import com.zalderia.settings.RemoteConfig
import com.zalderia.app.showSingleActionDialog
import com.zalderia.bus.SlotResult
import com.zalderia.databinding.ActivityMainBinding
import com.zalderia.dialogs.PushMessageDialog
import com.zalderia.myautoservice.R
import com.zalderia.navigation.AbstractRedirectActivity
import com.zalderia.service.geopush.GeoPushWorker
import com.zalderia.service.geopush.LocationProviderChangedReceiver
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.zalderia.ui.auth.registration.AuthRegistrationFragment
import com.zalderia.ui.payment.ActivityResultListener
import com.zalderia.ui.payment.input.QrPaymentInputAmountFragment
import com.zalderia.ui.payment.topay.QrPaymentToPayFragment
import com.zalderia.ui.widgets.NavigationMenuItems
import com.zalderia.usecases.geopush.GeoPushUc
import com.zalderia.usecases.referral.ReferralUc
import com.squareup.otto.Subscribe
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.library.setup.ActivityInitializer
import com.yandex.mapkit.MapKitFactory
import org.koin.android.ext.android.inject

/**
 * Implements InstallReferrerStateListener so the activity itself receives the setup-finished and
 * disconnected callbacks for the connection opened in checkPlayServicesAndReferrer.
 */
class MainActivity : AbstractRedirectActivity(), InstallReferrerStateListener {

    override val toolbar by lazy { binding.toolbar }
    override val bottomNavigationView by lazy { binding.bottomNavigation }
    private val binding: ActivityMainBinding by viewBinding(ActivityMainBinding::bind, R.id.layout_main)

    /**
     * Set by the first back press at the root and cleared 2000 ms later by a posted runnable; a
     * second press while it is true finishes the activity.
     */
    private var backPressedOnce = false
    /**
     * Created only when the user is not logged in during onCreate, so it stays null for logged-in
     * users; handleReferrerResponse needs it to be set before the setup callback arrives.
     */
    private var referrerClient: InstallReferrerClient? = null
    private val viewModel: MainActivityViewModel by viewModels()
    private val sharedPrefs by inject<PreferenceManager>()
    private val referrerRepository by inject<ReferralUc>()
    private val geoPushRepository by inject<GeoPushUc>()
    /**
     * Holds at most one listener, replaced or cleared through setActivityResultListener, and is
     * called from every onActivityResult after the superclass handles the result.
     */
    private var activityResultListener: ActivityResultListener? = null
    val isAuthorized: Boolean get() = viewModel.isSessionActive
    fun setActivityResultListener(listener: ActivityResultListener?) {
        activityResultListener = listener
    }

    override val mainNavigator get() = viewModel

    override fun onBackPressed() {
        handleBackPress()
        hideKeyboard()
    }

    /**
     * For AuthRegistrationFragment, a valid current tab consumes the press; otherwise user data is
     * cleared and the press falls through to the branches below. When navigation is not ready, the
     * base fragment's child stacks are popped and the host back stack count decides what happens
     * next.
     */
    private fun handleBackPress() {
        val baseFragment = baseFragment
        baseFragment?.let { fragment ->
            if(fragment is AuthRegistrationFragment) {
                // The return leaves the whole method, so no popping or back-count handling happens
                // for a valid tab.
                if(fragment.isCurrentTabValid()) return else viewModel.clearUserData()
            } else if(navigationReady) {
                super.onBackPressed()
            }

            if(!navigationReady) {
                popChildFragments(fragment.childFragmentManager)
            }
        }
        if(!navigationReady) {
            val manager = navHostFragmentManager
            handleBackPressCount(manager?.backStackEntryCount ?: 0)
        }
    }

    /**
     * Example: with count 0, the first press shows the toast and sets the flag, and a second press
     * within 2000 ms calls finish. After 2000 ms the flag resets and the toast shows again. Any
     * count of 1 or more uses normal back handling.
     */
    private fun handleBackPressCount(count: Int) {
        if (count >= 1) {
            super.onBackPressed()
        } else if (!backPressedOnce) {
            backPressedOnce = true
            Toast.makeText(this, R.string.message_click_back_again, Toast.LENGTH_SHORT).show()
            Handler().postDelayed({ backPressedOnce = false }, 2000)
        } else {
            finish()
        }
    }

    /**
     * Does nothing when the given manager has no back stack entries. Otherwise it pops once on the
     * fragment manager of each added fragment whose manager is non-null.
     */
    private fun popChildFragments(manager: FragmentManager) {
        val childFragmentCount = manager.backStackEntryCount
        if(childFragmentCount <= 0 ) {
            return
        }
        manager.getFragments().forEach { childFragment ->
            val childChildFragmentManager = childFragment.fragmentManager
            if (childFragment.isAdded && childChildFragmentManager != null) {
                childChildFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Otto subscriber; only SlotResult.Slot2 is acted on, and other results are ignored.
     */
    @Subscribe
    fun eventPush(newEvent: SlotResult) {
    if(newEvent is SlotResult.Slot2)
    {
        // Opening is needed when first is non-null or third is null or empty. For example, first
        // null and third "x" means no opening: only the popup flag is toggled.
        val isNeedOpening = (newEvent.first != null || newEvent.third.isNullOrEmpty())
        if(!isNeedOpening) {
            viewModel.toggleRatePopupShown()
            return
        }
        // A non-empty third shows a dialog built from second (or an empty string) and third, and
        // the rate popup waits for the dialog's action click. Otherwise the rate popup shows at
        // once. Both paths need a non-null amount and reviews enabled in RemoteConfig.
        if(!newEvent.third.isNullOrEmpty())
            PushMessageDialog.show(this, newEvent.second.orEmpty(), "${newEvent.third}", actionClick = {
                if (newEvent.amount != null && RemoteConfig.isReviewsEnabled())
                    applicationContext.showRatePopup(
                        this,
                        viewModel,
                        newEvent.amount
                    )
            })
        else
        {
            if (newEvent.amount != null && RemoteConfig.isReviewsEnabled()) {
                applicationContext.showRatePopup(
                    this,
                    viewModel,
                    newEvent.amount
                )
            }
        }
        // Toggled on both opening paths right after the dialog or popup is requested, not after
        // the user responds.
        viewModel.toggleRatePopupShown()
        }
    }

    /**
     * The theme and FEATURE_ACTIVITY_TRANSITIONS must come before super.onCreate and
     * setContentView, because a window feature can't be requested once content is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if(SharedPrefsHolder.isFirstStart())
            setTheme(R.style.AppTheme_IntroNew)
        else
            setTheme(R.style.AppTheme_Main)
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        window.sharedElementsUseOverlay = false
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ActivityInitializer.init(this)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setSupportActionBar(toolbar)
        setupNavGraph()
        overridePendingTransition(R.anim.ac_main_slide_in, R.anim.ac_slide_out)
        // Handled only on a fresh creation, so a recreated activity does not navigate again; later
        // intents come in through onNewIntent.
        if (savedInstanceState == null) {
            handleDeepLink(intent)
        }

        // On first start the method stops here, so the referrer lookup, Play services check,
        // provider receiver, load-state observer, analytics and MapKit setup are all skipped.
        if(SharedPrefsHolder.isFirstStart()) {
           return
        }
        checkPlayServicesAndReferrer()
        registerReceiver(LocationProviderChangedReceiver(), IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        // A success with null menu items is treated like an error: both show the non-cancelable
        // init error dialog, whose button restarts the app.
        viewModel.getLoadState().observe(this) { loadable ->
            updateUi(loadableResult = loadable, successAction = { menuItems ->
                if (menuItems != null) {
                    showWidget(menuItems)
                } else {
                    showInitError()
                }
            }, errorAction = { showInitError() })
        }
        setAnalyticsUserProperties()
        MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    /**
     * Runs on every resume, so permission changes made elsewhere take effect when the user
     * returns: geo-push work is scheduled while permissions are granted and cancelled otherwise.
     */
    override fun onResume() {
        super.onResume()
        if (hasLocationAndForegroundServicePermissions()) GeoPushWorker.scheduleWork(
            this,
            false
        ) else
            GeoPushWorker.cancelWork()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        activityResultListener?.onActivityResult2(requestCode, resultCode, intent)
    }

    fun reloadData() = viewModel.doOnUserRegistration()

    /**
     * Only OK reads the referrer string, passes it to ReferralUc and ends the connection. Any
     * throwable on that path is printed and not rethrown. Other codes are only logged.
     */
    private fun handleReferrerResponse(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    val response: ReferrerDetails = referrerClient!!.installReferrer
                    Log.i("referrer", "InstallReferrer conneceted ${response.installReferrer}")
                    val referrerUrl: String = response.installReferrer
                    referrerRepository.handleReferrer(referrerUrl)
                    referrerClient!!.endConnection()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                Log.i("referrer", "InstallReferrer not supported")
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {

                Log.i("referrer", "Unable to connect to the service")
            }
            else -> {
                Log.i("referrer", "responseCode not found.")
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        Log.i("referrer", "onInstallReferrerServiceDisconnected")
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        handleReferrerResponse(responseCode = responseCode)
    }

    private fun hideKeyboard() {
        val imm: InputMethodManager = this.getSystemService(
            INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // Uses the window token of the focused view, if there is one; called after every back
        // press.
        imm.hideSoftInputFromWindow(this.getCurrentFocus()?.getWindowToken(), 0)
    }

    /**
     * Runs only when App.getComponent() returns non-null. It reports the phone number, auth state,
     * bank card binding, push switch and geo-push permission as user properties.
     */
    private fun setAnalyticsUserProperties() {
        App.getComponent()?.let {
            it.setUserProperty(UserProperty.USER_PHONE_NUMBER, viewModel.userName)
            it.setUserProperty(UserProperty.USER_IS_AUTH, viewModel.isLoggedIn())
            it.setUserProperty(UserProperty.BANK_CARD_IS_ADDED, sharedPrefs.isBankCardBound)
            it.setUserProperty(UserProperty.FCM_PUSH_IS_CHECKED, sharedPrefs.isPushSwitchOn)
            it.setUserProperty(
                UserProperty.GEO_PUSH_IS_CHECKED,
                geoPushRepository.isPushAllowed()
            )
        }
    }

    private fun showInitError() {
        showSingleActionDialog(
            messageRes = R.string.error_init,
            buttonTextRes = R.string.action_refresh,
            buttonAction = { restartApp() },
            cancelable = false)
    }
    private fun showWidget(menuItems: NavigationMenuItems) {
        setupBottomNavigation(menuItems)
    }

    /**
     * The referrer lookup runs only for users who are not logged in. Without Play services the
     * activity shows a long toast and finishes; otherwise Firebase messaging is initialized
     * through the view model.
     */
    private fun checkPlayServicesAndReferrer() {
        if(!viewModel.isLoggedIn()) {
            referrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient!!.startConnection(this)
        }
        if (checkPlayServices()) {
            viewModel.initFirebaseMessaging()
        } else {
            Toast.makeText(this.applicationContext, R.string.message_play_services, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    /**
     * Acts only on ACTION_VIEW intents with data, and missing query parameters become empty
     * strings. Example: with no s, the URI targets QrPaymentInputAmountFragment with p and i; with
     * s="abc", it targets QrPaymentToPayFragment with p, s and i.
     */
    private fun handleDeepLink(intent: Intent?) {
        val intentAction = intent?.action
        val data = intent?.data
        if (Intent.ACTION_VIEW == intentAction && data != null) {
            val st = data.getQueryParameter("s") ?: ""
            val point = data.getQueryParameter("p") ?: ""
            val info = data.getQueryParameter("i") ?: ""
            val uri = if (st.isEmpty()) AppUriBuilder.buildAppUri(
                QrPaymentInputAmountFragment::class,
                "p" to point,
                "i" to info
            ) else AppUriBuilder.buildAppUri(
                QrPaymentToPayFragment::class,
                "p" to point, "s" to st,
                "i" to info
            )
            navigateToDeepLink(uri)
        }
    }
}
