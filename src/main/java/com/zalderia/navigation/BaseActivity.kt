/*
 * Shares behaviour across activities by tying NFC card emulation and event-bus registration to the
 * lifecycle and by offering toolbar, Play Services, restart and result-dispatch helpers. On resume
 * it makes HostCardEmulatorService the preferred card emulation service for this activity and
 * clears that preference on pause. It registers with the main-thread bus in onStart and
 * unregisters in onStop, so events arrive only while the activity is started. The toolbar helpers
 * act on the abstract toolbar, and updateUi sends a Loadable to one of three callbacks based on
 * its status.
 */
package com.zalderia.navigation

import android.content.ComponentName
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.cardemulation.CardEmulation
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import com.zalderia.App
import com.zalderia.bus.MainThreadBusHolder
import com.zalderia.callbacks.Dismissible
import com.zalderia.errors.ErrorInfo
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.zalderia.ui.nfc.util.NfcStatusManager as NfcSupportChecker
import com.zalderia.ui.qrcode.nfc.HostCardEmulatorService
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import androidx.core.view.isVisible
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Toolbar helpers do nothing when toolbar is null, so subclasses without a toolbar can
 * return null safely.
 */
abstract class BaseActivity : moxy.MvpAppCompatActivity(), Dismissible, KoinComponent {

    private val sharedPref: PreferenceManager by inject()

    /**
     * Android accepts a preferred service only for a foreground activity, so onResume calls this
     * with the default true and onPause calls it with false.
     */
    private fun setupNfcPreferredService(turnOn: Boolean = true) {
        // Skips all card emulation calls when NFC is reported as NOT_SUPPORT.
        if (NfcSupportChecker.getSupportState() != NfcSupportChecker.SupportState.NOT_SUPPORT) {
            NfcAdapter.getDefaultAdapter(App.appContext).also { nfcAdapter ->
                CardEmulation.getInstance(nfcAdapter).let { cardEmulation ->
                    if (turnOn)
                        cardEmulation.setPreferredService(
                            this,
                            ComponentName(
                                App.appContext,
                                HostCardEmulatorService::class.java
                            )
                        )
                    else cardEmulation.unsetPreferredService(this)
                }
            }
        }
    }

    override fun onDismiss() {
        // Nothing to dismiss by default
    }

    fun showToolbar(show: Boolean = true) {
        toolbar?.isVisible = show
    }

    /**
     * Returns true only for SUCCESS, and returns false on both error paths.
     */
    protected fun checkPlayServices(): Boolean {
        val availability = GoogleApiAvailability.getInstance()
        val result = availability.isGooglePlayServicesAvailable(this)

        if (result != ConnectionResult.SUCCESS) {
            // A user-resolvable error shows the library's error dialog and leaves the activity
            // open; any other error logs and finishes the activity.
            if (availability.isUserResolvableError(result)) {
                availability.getErrorDialog(this, result, 9000)
                    ?.show()
            } else {
                Log.i("BMS_Service", "This device is not supported.")
                finish()
            }
            return false
        }
        return true
    }

    /**
     * Starts the package's launch intent with NEW_TASK and CLEAR_TASK, which clears the current
     * task so the launch activity starts fresh.
     */
    fun restartApp(action: String? = null) {
        startActivity(
            App.appContext.packageManager.getLaunchIntentForPackage(App.appContext.packageName)?.apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // The intent keeps its own action unless a non-null action is passed.
                if (action != null)
                    this.action = action
                putExtra("open_app", true)
            }
        )
    }

    /**
     * A non-null icon only replaces the navigation icon.
     */
    fun updateNavigationIcon(@DrawableRes icon: Int?) {
        toolbar?.apply {
            if (icon != null)
                setNavigationIcon(icon)
            else {
                // With no icon, the start inset is set to toolbar_text_start_margin and the
                // current end inset is kept.
                navigationIcon = null
                setContentInsetsRelative(
                    resources.getDimension(R.dimen.toolbar_text_start_margin)
                        .toInt(), contentInsetEnd
                )
            }
        }
    }

    fun setToolbarTitle(title: Int) {
        toolbar?.apply {
            setTitle(title)
        }
    }

    fun setToolbarTitleText(title: CharSequence) {
        toolbar?.apply {
            setTitle(title)
        }
    }

    protected abstract val toolbar: Toolbar?

    override fun onPause() {
        // Clears the preferred service before super.onPause, while the activity is still in the
        // foreground.
        setupNfcPreferredService(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Sets the preferred service only after super.onResume, once the activity is in the
        // foreground.
        setupNfcPreferredService()
    }

    override fun onStart() {
        super.onStart()
        // Pairs with the unregister in onStop, so the activity stays registered only between start
        // and stop.
        MainThreadBusHolder.getInstance()
            .register(this@BaseActivity)
    }

    override fun onStop() {
        MainThreadBusHolder.getInstance()
            .unregister(this@BaseActivity)
        super.onStop()
    }

    /**
     * Calls at most one callback for each Loadable, and loadAction may be left null so that
     * LOADING does nothing.
     */
    protected fun <T> updateUi(
        loadableResult: Loadable<T>,
        loadAction: (() -> Unit)? = null,
        successAction: (T?) -> Unit,
        errorAction: (ErrorInfo?) -> Unit
    ) {
        when (loadableResult.status) {
            Loadable.Status.LOADING -> loadAction?.invoke()
            // The data passed to successAction can be null.
            Loadable.Status.COMPLETED -> successAction.invoke(loadableResult.data)
            // The exception passed to errorAction can be null.
            Loadable.Status.COMPLETED_WITH_ERROR ->
                errorAction.invoke(loadableResult.exception)
            else -> Unit
        }
    }
}
