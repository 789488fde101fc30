/*
 * Periodically checks the device location in the background and posts at most one notification per
 * run about a nearby place, within a per-day place limit and a minimum gap between notifications.
 * The companion object prompts the user to opt in, then enqueues this worker as unique periodic
 * work, which can also be cancelled by the same name. On each run, doWork gets one location fix
 * and hands it to showGeoPushNotificationIfCan. That method clears a stale daily status, picks the
 * closest place not yet notified today, checks the gap and limit, and then notifies and records
 * the place. The settings and the notification status are kept in the shared GeoPushUc instance
 * from Koin.
 */
package com.zalderia.service.geopush

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.media.RingtoneManager
import android.os.Build
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.zalderia.App
import com.zalderia.app.RemoteConfig
import com.zalderia.extensions.getPlural as getPluralString
import com.zalderia.app.checkBackgroundLocationPermission as hasBackgroundLocationPermission
import com.zalderia.app.checkLocationPermission as hasLocationPermission
import com.zalderia.app.showBackgroundRestrictionsDialog
import com.zalderia.app.showDoubleActionDialog
import com.zalderia.app.showDoubleActionLayoutDialog
import com.zalderia.extras.ExtraKey
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.GeoPushNotificationStatus
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.Place
import com.zalderia.staff.utils.DateUtils
import com.zalderia.ui.main.MainActivity
import com.zalderia.usecases.geopush.GeoPushUc
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GeoPushWorker(
    context: Context,
    workerParameters: WorkerParameters
): CoroutineWorker(context, workerParameters), KoinComponent {

    private val appContext = context

    /**
     * Both the static helpers and each worker instance read and write the same injected GeoPushUc,
     * so the notification status saved by one run is what the next run reads.
     */
    companion object: KoinComponent {
        val preferences: GeoPushUc by inject()

        fun showEnablePrompt(
            context: Context,
            isOverlapAllowed: Boolean,
            cancel: (() -> Unit)? = null,
            allow: (() -> Unit)? = null
        ) {
            // No dialog is shown if push is already allowed or geo push is already enabled.
            if (preferences.isPushAllowed() || preferences.isGeoPushEnabled()) return
            context.showDoubleActionDialog(
                titleRes = R.string.enable_geo_notifications,
                messageRes = R.string.message_if_location_agreed,
                positiveTextRes = R.string.yes,
                negativeTextRes = R.string.no,
                positiveAction = {
                    preferences.pushEnabled = true
                    scheduleWork(context, isOverlapAllowed, cancel, allow)
                },
                negativeAction = {}
            )

            // This call is outside both dialog callbacks, so it runs on every prompt that gets
            // past the early return, whichever button the user later picks.
            preferences.resetGeoPush()
        }

        fun cancelWork() {
            WorkManager
                .getInstance(App.ctx)
                .cancelUniqueWork("GEO_PUSH_WORK_NAME")
        }

        fun scheduleWork(
            context: Context,
            isOverlapAllowed: Boolean,
            cancel: (() -> Unit)? = null,
            allow: (() -> Unit)? = null
        ) {

            // Nothing is enqueued and no dialog appears until push has been allowed, for example
            // by the positive action in showEnablePrompt setting pushEnabled.
            if (!preferences.isPushAllowed()) return

            // запускаем периодическую задачу для проверки геопушей
            val workRequest = PeriodicWorkRequestBuilder<GeoPushWorker>(15L, TimeUnit.MINUTES)
                .addTag("GEO_PUSH_WORK_TAG")
                .setConstraints(
                    Constraints.Builder()
                        .setRequiresBatteryNotLow(true)
                        .build()
                )
                .build()

            // With KEEP, calling this again while the unique work exists leaves the existing
            // schedule untouched, so repeated prompts do not restart the 15-minute period.
            WorkManager
                .getInstance(App.ctx)
                .enqueueUniquePeriodicWork(
                    "GEO_PUSH_WORK_NAME",
                    ExistingPeriodicWorkPolicy.KEEP,
                    workRequest
                )

            // The dialogs below appear only when the caller allows overlapping them on the current
            // screen.
            if (!isOverlapAllowed) return

            // Before Android Q, background location is not a separate permission, so only the
            // background restrictions dialog is shown. From Q on, the permission popup is shown
            // instead when that permission is missing, and allow performs the actual request.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                context.showBackgroundRestrictionsDialog(cancel)
            } else {
                if (context.hasBackgroundLocationPermission()) {
                    context.showBackgroundRestrictionsDialog(cancel)
                } else {
                    context.showDoubleActionLayoutDialog(
                        layoutRes = R.layout.popup_geo_push,
                        positiveTextRes = R.string.action_allow,
                        negativeTextRes = R.string.action_cancel,
                        positiveAction = { allow?.invoke() },
                        negativeAction = {})
                }
            }
        }
    }

    /**
     * сбросить список уведомлений, если день поменялся
     */
    private fun resetStaleStatus(lastStatus: GeoPushNotificationStatus?): GeoPushNotificationStatus? {
        // If lastNotified falls on an earlier day, only the list of places is cleared and the old
        // timestamp is kept, so the gap check in canPushPlace still measures from the last real
        // notification.
        if (lastStatus == null || DateUtils.isSameDay(
                lastStatus.lastNotified,
                Calendar.getInstance()
            )
        ) return lastStatus
        val status = lastStatus.copy(placesPushedToday = listOf())
        return status
    }

    /**
     * проверяем, нужно ли отправлять уведомление по предыдущему
     */
    private fun canPushPlace(
        status: GeoPushNotificationStatus?,
        placeCount: Int,
        interval: Int,
        place: Place
    ): Boolean {
        // With no saved status (first run), pushing is always allowed.
        if (status == null) return true

        val now: Calendar = Calendar.getInstance()
        val elapsed = DateUtils.elapsedFromToNowMilliSeconds(status.lastNotified, now)
        // This is true while the last notification is at most interval minutes old. For example,
        // with interval 30 and 10 minutes elapsed, 600000 ≤ 1800000, so the push is blocked. A
        // negative elapsed time, with lastNotified in the future, does not block.
        val isTimeOver: Boolean = elapsed >= 0 && elapsed <= interval * 60 * 1000
        // The daily limit applies only on the same calendar day. It is reached when placeCount
        // places were already pushed (3 of 3, for instance) or when this place is already in the
        // list.
        val isLimitReached: Boolean = DateUtils.isSameDay(status.lastNotified, now)
                && (status.placesPushedToday.size >= placeCount
                || status.placesPushedToday.contains(place.id))

        return !isTimeOver && !isLimitReached
    }

    private fun markPlacePushed(status: GeoPushNotificationStatus?, place: Place) {
        // The new status takes the current time and appends the place id. A place with a null id
        // updates the timestamp without being added to the list.
        val places = status?.placesPushedToday?.toMutableList() ?: mutableListOf()
        place.id?.let { places.add(it) }
        preferences.notificationStatus = GeoPushNotificationStatus(Calendar.getInstance(), places)
    }

    private suspend fun findPlaceNearly(location: Location, placesPushedToday: List<Int>): Place? {

        if (!appContext.hasLocationPermission()) return null

        val latLng = LatLng(location.latitude, location.longitude)

        // The best distance is held as an Int, so the chosen place's distance is truncated when it
        // is stored. For example, 120.7 m becomes 120, and a later place at 80.3 m still wins.
        var currentDistance = Int.MAX_VALUE
        val places = GeoPushWorker.preferences.loadPlaces(object : RequestErrorHandler {})
        var currentPlace: Place? = null
        places.forEach {
            val distance: Double = SphericalUtil.computeDistanceBetween(latLng, LatLng(it.lat, it.lng))
            // A place without a push radius gets 0, so it can match only when the device is
            // exactly at its coordinates.
            val pushRadius: Int = it.pushRadius ?: 0
            // Every loaded place gets its distance set, and processPlaceholders later reads this
            // value for the chosen place.
            it.distance = distance
            // A place qualifies when it was not pushed today, lies within its own radius and is
            // closer than the best so far.
            if (!placesPushedToday.contains(it.id)
                && distance <= pushRadius
                && distance < currentDistance
            ) {
                currentDistance = distance.toInt()
                currentPlace = it
            }
        }
        return currentPlace
    }

    private suspend fun processPlaceholders(string: String, place: Place?): String {
        // The escaped dollar signs make the patterns the literal tokens such as "$distance". Place
        // tokens are replaced only when a place is given. The distance is truncated, so 21.9 m
        // prints as 21, and the unit word is swapped for the plural form matching that number.
        val replacedText = if (place != null) {
            string
                .replace("\$retail_point_name", place.title ?: "")
                .replace("\$retail_point_address", place.addressText)
                .replace("\$distance", "${place.distance.toInt()}")
                .replace(
                    "метров", appContext.getPluralString(
                        R.plurals.plurals_metres, place.distance.toInt()
                    )
                )
        } else {
            string
        }
        // User tokens are replaced whether or not a place is given.
        return replacedText
            .replace("\$first_name", preferences.getUserFirstName())
            .replace("\$last_name", preferences.getUserLastName())
            .replace("\$balance", preferences.getUserBalanceText())

    }

    /**
     * Вывод уведомления
     */
    private suspend fun showGeoPushNotification(text: String, textBig: String, place: Place) {

        val notificationManager = NotificationManagerCompat.from(appContext)

        val message = processPlaceholders(text, place)
        val bigMessage = processPlaceholders(textBig, place)

        val intent = Intent(appContext, MainActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // The place and its state code are attached for MainActivity only when complexId is blank,
        // otherwise the tap just opens the activity.
        if (RemoteConfig.complexId.isBlank()) {
            intent.putExtra("push.state.extra", ExtraKey.PLACE.getCode())
            intent.putExtra(ExtraKey.PLACE.getKey(), place)
        }

        // A time-based request code gives each PendingIntent its own slot, so FLAG_UPDATE_CURRENT
        // does not overwrite the extras of an earlier notification.
        val contentIntent = PendingIntent.getActivity(
            appContext,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(appContext, "GEO_PUSH_NOTIFICATION_CHANNEL_ID")
            .setAutoCancel(true)
            .setColor(0)
            .setContentIntent(contentIntent)
            .setContentText(bigMessage)
            .setContentTitle(message)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(R.drawable.ic_bank_card_payment)
            .setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            )
            .setStyle(NotificationCompat.BigTextStyle().bigText(bigMessage))
            .setVibrate(longArrayOf(0, 100, 200, 300))
            .build()


        // Notification channels exist only from Android O. Creating the channel on every call also
        // refreshes its description with the latest message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "GEO_PUSH_NOTIFICATION_CHANNEL_ID",
                appContext.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = bigMessage
            channel.enableVibration(true)
            notificationManager.createNotificationChannel(channel)
        }

        // A time-based id makes each geo push a separate notification instead of replacing the
        // previous one.
        notificationManager.notify(System.currentTimeMillis().toInt(), notification)
    }

    private suspend fun showGeoPushNotificationIfCan(location: Location) {
        // The stale-day reset comes first, so yesterday's places neither block today's search nor
        // count toward today's limit.
        val lastStatus = resetStaleStatus(preferences.notificationStatus)
        val placesPushedToday: List<Int> = lastStatus?.placesPushedToday ?: listOf()

        // When no place is in range, the run ends without touching the status.
        val onlyNearly = findPlaceNearly(location, placesPushedToday) ?: return

        val interval = preferences.radius
        val placeCount = preferences.placeCount
        val message = preferences.notificationText
        val messageBig = preferences.getNotificationTemplate()

        if (canPushPlace(lastStatus, placeCount, interval, onlyNearly)) {
            showGeoPushNotification(message, messageBig, onlyNearly)
            // The status is saved only after the notification is posted, so a blocked push does
            // not move lastNotified.
            markPlacePushed(lastStatus, onlyNearly)
        }
    }

    @SuppressLint("MissingPermission")
    override suspend fun doWork(): Result {
        // Without location permission the run reports failure and asks for no location.
        if (!appContext.hasLocationPermission()) {
            return Result.failure()
        }
        val fusedLocationClient: FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(App.ctx)



        // pushInterval is in minutes. For example, 5 gives 300000 ms between updates and 150000 ms
        // as the fastest interval.
        val updateInterval: Long = preferences.pushInterval * 60_000L

        // получаем координаты
        val locationRequest: LocationRequest = LocationRequest().apply {
            interval = updateInterval
            fastestInterval = (updateInterval / 2)
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        // Completed by whichever source delivers a location first, the cached last location or a
        // fresh update. A second complete call has no effect.
        val located = CompletableDeferred<Unit>()

        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // An update without a location is ignored and keeps the request active.
                val currentLocation = locationResult.lastLocation ?: return
                // The check runs in its own IO scope, not tied to the worker, so it can keep
                // running after doWork has returned success.
                CoroutineScope(Dispatchers.IO).launch {
                    showGeoPushNotificationIfCan(currentLocation)
                }
                fusedLocationClient.removeLocationUpdates(this)
                located.complete(Unit)
            }
        }

        // get location once
        fusedLocationClient.lastLocation.addOnCompleteListener {
            // A failed task or a null cached location falls back to requesting live updates.
            val result = if (it.isSuccessful) it.result else null
            if (it.isSuccessful && result != null) {
                CoroutineScope(Dispatchers.IO).launch {
                    showGeoPushNotificationIfCan(result)
                }
                fusedLocationClient.removeLocationUpdates(locationCallback)
                located.complete(Unit)
            } else {
                fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    null
                )
            }
        }

        // get location by request
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )

        // Success is returned once a location is received. The location checks finish later in
        // coroutines.
        try {
            // The worker stays suspended until a location arrives. The finally block removes the
            // callback even if the worker is cancelled while waiting.
            located.await()
        } finally {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
        return Result.success()
    }
}
