/*
 * Runs the notification settings screen. Info buttons open popups, and the push switch writes
 * straight to NotificationSettingsViewModel. The geo switch goes through a location permission
 * flow before setGeo stores the choice and schedules or cancels GeoPushWorker. Switches are seeded
 * in setupListeners, change listeners are attached in onResume and cleared in onDestroyView, and
 * permission results come back through onRequestPermissionsResult.
 */
package com.zalderia.ui.profile.settings

import android.os.Build
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.UserProperty
import com.zalderia.app.ContextUtils
import com.zalderia.dialogs.showPopupFromResources
import com.zalderia.app.checkBackgroundLocationPermission as hasBackgroundLocationPermission
import com.zalderia.app.checkLocationAndForegroundServicePermissions as hasLocationAndForegroundServicePermissions
import com.zalderia.app.checkIfUserPushedNeverAskLocationPermissionsAgain as isLocationPermissionPermanentlyDenied
import com.zalderia.app.requestBackgroundLocationPermission
import com.zalderia.app.requestLocationAndForegroundServicePermissions
import com.zalderia.app.showBackgroundRestrictionsDialog
import com.zalderia.app.showDoubleActionDialog
import com.zalderia.camera.BaseFragment2 as BaseFragment
import com.zalderia.databinding.FragmentProfileSettingsBinding
import com.zalderia.myautoservice.R
import com.zalderia.service.geopush.GeoPushWorker

class ProfileSettingsFragment : BaseFragment(R.layout.fragment_profile_settings) {

    override val viewModel by viewModels<NotificationSettingsViewModel>()

    private val binding: FragmentProfileSettingsBinding by viewBinding(FragmentProfileSettingsBinding::bind)

    override fun setupViews() {}

    override fun setupListeners() {
        with(binding) {
            infoNotificationLayout.title.setText(R.string.notify_about_promotions)
            pushNotificationLayout.title.setText(R.string.action_notice_push)
            geoNotificationLayout.title.setText(R.string.action_notice_geo)
            // Info buttons only show popups built from string resources and change no settings.
            infoNotificationLayout.infoButton.setOnClickListener {
                showPopupFromResources(
                    R.string.notification_of_promotions,
                    descriptionRes = R.string.stocks_notification
                )
            }
            pushNotificationLayout.infoButton.setOnClickListener {
                showPopupFromResources(
                    R.string.push_messages,
                    descriptionRes = R.string.push_notification
                )
            }
            geoNotificationLayout.infoButton.setOnClickListener {
                showPopupFromResources(
                    R.string.geo_notifications,
                    descriptionRes = R.string.geo_notification
                )
            }
            // Seeding only sets the checked state; analytics and view model writes come from the
            // listeners that onResume registers.
            pushNotificationLayout.notificationSwitch.isChecked = viewModel.isPushEnabled()
            geoNotificationLayout.notificationSwitch.isChecked = viewModel.isGeoEnabled()
        }
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            pushNotificationLayout.notificationSwitch.setOnCheckedChangeListener { _, isChecked ->
                App.analytics?.setUserProperty(UserProperty.FCM_PUSH_IS_CHECKED, isChecked)
                viewModel.setPushEnabled(isChecked)
            }
            geoNotificationLayout.notificationSwitch.setOnCheckedChangeListener { _, isChecked ->
                App.analytics?.setUserProperty(UserProperty.GEO_PUSH_IS_CHECKED, isChecked)
                onGeoToggle(enabled = isChecked)
            }
            // The listeners are already attached, so these assignments fire them whenever the
            // state changes. Forcing false on a checked switch runs setGeo(false), which stores
            // off and cancels GeoPushWorker. Forcing true on an unchecked switch while permissions
            // are held runs setGeo(true).
            if (!hasLocationAndForegroundServicePermissions()) {
                geoNotificationLayout.notificationSwitch.isChecked = false
            } else if (viewModel.isGeoSetAsked()) {
                geoNotificationLayout.notificationSwitch.isChecked = true
                // This runs on every resume that reaches this branch, even when the switch was
                // already on and no listener fired.
                viewModel.setGeoPending(false)
            }
        }
    }

    private fun onGeoToggle(enabled: Boolean) {
        when {
            // Enabling without permissions only starts a request: the switch stays checked and
            // nothing is stored until onRequestPermissionsResult. Disabling, or enabling while
            // permissions are held, goes straight to setGeo.
            enabled && !hasLocationAndForegroundServicePermissions() -> {
                requestLocationAndForegroundServicePermissions(viewModel.isGeoPromptShown()) {
                    viewModel.clearGeoRequest()
                }
            }
            else -> setGeo(enabled)
        }
    }

    /**
     * Stores the choice first. It then either schedules GeoPushWorker with overlap allowed and a
     * callback that requests background location, or cancels the work.
     */
    private fun setGeo(enabled: Boolean) {
        viewModel.setGeoEnabled(enabled)
        if (enabled) {
            GeoPushWorker.scheduleWork(requireContext(), isOverlapAllowed = true) {
                requestBackgroundLocationPermission()
            }
        } else {
            GeoPushWorker.cancelWork()
        }
    }

    override fun onDestroyView() {
        // The listeners are cleared before teardown so that switch changes during destruction
        // cannot reach analytics, permission requests or the view model.
        binding.pushNotificationLayout.notificationSwitch.setOnCheckedChangeListener(null)
        binding.geoNotificationLayout.notificationSwitch.setOnCheckedChangeListener(null)
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            // location and foreground service permissions
            1001 -> {
                if (hasLocationAndForegroundServicePermissions()) {
                    setGeo(true)
                } else {
                    // If the switch is still checked, unchecking fires the geo listener with
                    // false, so setGeo(false) stores off and cancels GeoPushWorker before any
                    // dialog shows.
                    binding.geoNotificationLayout.notificationSwitch.isChecked = false
                    // A permanent denial can only be lifted in system settings; otherwise the user
                    // is offered a retry.
                    if (isLocationPermissionPermanentlyDenied()) {
                        showLocationSettingsDialog()
                    } else {
                        showDeniedLocationDialog()
                    }
                }
            }
            // background location permission
            1002 -> {
                // Only a granted background permission leads to a dialog; a refusal changes
                // nothing here.
                if (hasBackgroundLocationPermission()) {
                    showBackgroundRestrictionsDialog()
                }
            }
        }
    }

    /**
     * Confirming marks geo as pending and opens the app's system settings page. Coming back runs
     * onResume, which re-reads permissions before setting the geo switch.
     */
    private fun showLocationSettingsDialog() {
        showDoubleActionFragmentDialog(
            message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                R.string.message_if_never_ask_location_again
            } else {
                R.string.message_if_never_ask_location_again_pre_q
            },
            actionOk = R.string.action_to_settings,
            actionCancel = R.string.action_cancel,
            onOk = {
                viewModel.setGeoPending(isPending = true)
                startActivity(ContextUtils.getAppSettingsIntent(requireContext()))
            },
            onCancel = {}
        )
    }

    /**
     * The retry uses the same prompt flag and callback as onGeoToggle.
     */
    private fun showDeniedLocationDialog() {
        showDoubleActionFragmentDialog(
            message = R.string.message_if_location_denied,
            actionOk = R.string.action_repeat,
            actionCancel = R.string.action_cancel,
            onOk = {
                requestLocationAndForegroundServicePermissions(viewModel.isGeoPromptShown()) {
                    viewModel.clearGeoRequest()
                }
            },
            onCancel = {}
        )
    }

    /**
     * Renames the parameters for showDoubleActionDialog; every caller here passes an empty cancel
     * action.
     */
    private fun showDoubleActionFragmentDialog(
        message: Int, actionOk: Int, actionCancel: Int, onOk: () -> Unit, onCancel: () -> Unit,
    ) = showDoubleActionDialog(
        messageRes = message, positiveTextRes = actionOk, negativeTextRes = actionCancel,
        positiveAction = onOk, negativeAction = onCancel,
    )
}
