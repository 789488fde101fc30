package com.zalderia.app

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.Fragment
import com.zalderia.myautoservice.R

/**
 * Extension-версии функций для проверки разрешений
 * Можно вызывать напрямую из Context или Fragment
 */

// === Location Permissions ===

/**
 * Проверяет, есть ли разрешения на точное и приблизительное местоположение
 */
fun Context.checkLocationPermission(): Boolean {
    // Fine and coarse must both be granted; either one alone gives false.
    return isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
            isPermissionGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)
}

/**
 * Проверяет разрешение на фоновое местоположение
 */
fun Context.checkBackgroundLocationPermission(): Boolean {
    // Background location is a separate permission only from API 29. Below that the ordinary
    // location permissions stand in for it.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        isPermissionGranted(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    } else {
        checkLocationPermission()
    }
}

/**
 * Проверяет разрешение на foreground service (только для Android 9+)
 * Для Android < 9 возвращает true
 */
fun Context.checkForegroundServicePermission(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        isPermissionGranted(this, Manifest.permission.FOREGROUND_SERVICE)
    } else {
        true
    }
}

/**
 * Проверяет все необходимые разрешения для работы с местоположением и foreground service
 */
fun Context.checkLocationAndForegroundServicePermissions(): Boolean {
    return checkLocationPermission() && checkForegroundServicePermission()
}

// === Camera Permissions ===

/**
 * Проверяет разрешение на камеру
 */
fun Fragment.checkCameraPermission(): Boolean {
    return isPermissionGranted(this.requireContext(), Manifest.permission.CAMERA)
}

// === Helper function ===

private fun isPermissionGranted(context: Context, permission: String): Boolean {
    return androidx.core.content.ContextCompat.checkSelfPermission(context, permission) ==
            PackageManager.PERMISSION_GRANTED
}

fun Fragment.checkLocationPermission(): Boolean {
    return this.requireContext().checkLocationPermission()
}
fun Fragment.checkBackgroundLocationPermission(): Boolean {
    return this.requireContext().checkBackgroundLocationPermission()
}
fun Fragment.checkLocationAndForegroundServicePermissions(): Boolean {
    return this.requireContext().checkLocationAndForegroundServicePermissions()
}

// === Запросы разрешений ===

/**
 * Универсальный запрос разрешений (Location + Foreground Service, при необходимости через диалог).
 * @param directRequest если true — сразу запрос, иначе — кастомный диалог-объяснение
 * @param locationDialogWasShownCallback вызывается после запроса разрешений из диалога
 */
fun Fragment.requestLocationAndForegroundServicePermissions(
    directRequest: Boolean,
    locationDialogWasShownCallback: () -> Unit
) {
    // Fine and coarse are requested together so the result lines up with checkLocationPermission.
    val permissionsToRequest = mutableListOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    // Foreground Service разрешение добавляется только на Android 9+
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        permissionsToRequest.add(Manifest.permission.FOREGROUND_SERVICE)
    }
    // When either check fails, nothing is requested, no dialog appears and the callback never
    // runs.
    if (activity == null || !isAdded) return
    if (directRequest) {
        // Request code 1001 is shared with the camera request, so results must be told apart by
        // the permissions they carry.
        requestPermissions(permissionsToRequest.toTypedArray(), 1001)
    } else {
        // cancelable = false leaves the action button as the only way to close the dialog.
        showSingleActionDialog(
            message = getString(R.string.message_before_location_request, getString(R.string.app_name)),
            buttonText = getString(R.string.action_further),
            buttonAction = {
                if (isAdded) {
                    // isAdded is checked again at click time, since the action runs after the earlier
                    // check. The callback fires only when the request was made.
                    requestPermissions(permissionsToRequest.toTypedArray(), 1001)
                    locationDialogWasShownCallback()
                }
            },
            cancelable = false
        )
    }
}

/**
 * Запрос разрешения на фоновое местоположение (только для Android 10+)
 */
fun Fragment.requestBackgroundLocationPermission() {
    // Below API 29 this call does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Проверяем, что фрагмент активен
        if (activity == null || !isAdded) {
            return
        }
        
        // Code 1002 keeps background-location results apart from the 1001 requests.
        requestPermissions(
            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
            1002
        )
    }
}

/**
 * Запрос разрешения на камеру
 */
fun Fragment.requestCameraPermission() {
    // Проверяем, что фрагмент активен
    if (activity == null || !isAdded) {
        return
    }
    
    requestPermissions(arrayOf(Manifest.permission.CAMERA), 1001)
}

/**
 * Возвращает true, если объяснение для разрешения на камеру показывать не нужно
 * (первый запрос или выбран вариант «Больше не спрашивать»).
 */
fun Fragment.checkIfUserPushedNeverAskCameraPermissionsAgain(): Boolean {
    return !androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this.requireActivity(), Manifest.permission.CAMERA)
}

/**
 * То же для разрешения на точное местоположение.
 */
fun Fragment.checkIfUserPushedNeverAskLocationPermissionsAgain(): Boolean {
    return !androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this.requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
}

// === Background Restrictions ===

fun Context.showBackgroundRestrictionsDialog(onCancelled: (() -> Unit)?) {
    when {
        // Only Xiaomi devices get the dialog. On others nothing is shown and onCancelled is never
        // invoked.
        DeviceInfo.isManufacturer(DeviceInfo.Manufacturer.XIAOMI) -> {
            // onCancelled runs when the settings button is pressed, before the intent starts. The
            // cancel button does nothing.
            showDoubleActionDialog(
                messageRes = R.string.message_geo_push_xiaomi,
                positiveTextRes = R.string.action_to_settings,
                negativeTextRes = R.string.action_cancel,
                positiveAction = {
                    onCancelled?.invoke()
                    this.startActivity(ContextUtils.autoStartIntent(this))
                },
                negativeAction =  NoOpAction
            )
        }
        else -> {
            // Для других производителей не показываем дополнительное окошко
        }
    }
}

/**
 * Fragment-обёртка для отображения диалога о фоновых ограничениях
 */
fun Fragment.showBackgroundRestrictionsDialog(onCancelled: (() -> Unit)? = null) {
    // requireContext throws if the fragment is not attached.
    this.requireContext().showBackgroundRestrictionsDialog(onCancelled)
}
