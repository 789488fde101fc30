/*
 * Turns incoming push messages into app events, system notifications and balance updates.
 * onMessageReceived logs each message and hands its data map to handleMessage on an IO coroutine.
 * handleMessage first posts a PushMessage on the main-thread bus. It then calls showNotification
 * when the text is non-empty and the user's push switch is on, and finally passes any balance to
 * the injected CardUc. Both dependencies are resolved lazily through Koin, on first use.
 */
package com.zalderia.service.firebasemessaging

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.zalderia.bus.MainThreadBusHolder
import com.zalderia.bus.SlotResult
import com.zalderia.myautoservice.R
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.zalderia.ui.main.MainActivity
import com.zalderia.p.cards.CardUc
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FirebaseCloudMessagingService : FirebaseMessagingService(), KoinComponent {
    private val pushUc: CardUc by inject()
    private val sharedPrefs: PreferenceManager by inject()

    private fun showNotification(text: String) {
        val notificationManager = NotificationManagerCompat.from(this)

        // getIdentifier returns 0 when no drawable of that name exists, which is the case the
        // small-icon fallback below covers.
        var iconId = resources.getIdentifier("ic_notification", "drawable", packageName)

        val clickIntent = Intent(this, MainActivity::class.java)
        clickIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // The millisecond clock cut to Int is the request code, so each notification gets its own
        // PendingIntent. FLAG_IMMUTABLE is set because Android 12 and later require a mutability
        // flag.
        val clickPendingIntent = PendingIntent.getActivity(
            this,
            System.currentTimeMillis().toInt(),
            clickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, "PUSH_NOTIFICATION_CHANNEL_ID")
                .setAutoCancel(true)
                .setContentIntent(clickPendingIntent)
                .setContentText(text)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(if (iconId != 0) iconId else R.drawable.ic_bank_card_payment)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        val bigTextStyle = NotificationCompat.BigTextStyle()
        var content = text
        bigTextStyle.bigText(content)
        builder.setStyle(bigTextStyle)
        val notification: Notification = builder.build()

        // Channels exist only from Android O, and there the channel's importance takes the place
        // of the builder's priority. Re-creating a channel with the same id keeps a single
        // channel, so its description ends up as the latest message text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "PUSH_NOTIFICATION_CHANNEL_ID",
                this.getString(
                    R.string.app_name
                ),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.description = content
            notificationChannel.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // The id comes from the clock, so a later notification appears beside an earlier one
        // instead of replacing it.
        notificationManager.notify(System.currentTimeMillis().toInt(), notification)
    }

    /**
     * The bus gets the event even when the switch is off or the message is empty; only the
     * notification depends on those. A balance must parse as a float, so "12.5" becomes 12.5f for
     * updateBalance.
     */
    suspend fun handleMessage(data: Map<String, String?>) {
        val balance = data["balance"]
        val amount = data["amount"]
        val message = data["message"]
        // "42" gives 42 and an absent key gives null. A non-numeric value makes toInt throw here,
        // before the bus post.
        val pushId = data["pushId"]?.toInt()
        val pointId = data["pointId"]
        MainThreadBusHolder.instance.post(SlotResult.PushMessage(balance, amount, message, pushId))
        if (message != null && !message.isEmpty() && sharedPrefs.isPushSwitchOn()) {
            showNotification(message)
        }
        if (balance != null) {
            pushUc.updateBalance(balance.toFloat())
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        Log.i(
            "FCM Service",
            "Received message:" +
                    "\n• notification title: ${message.notification?.title}\n" +
                    "• notification body: ${message.notification?.body}\n" +
                    "• data: $data"
        )

        // handleMessage suspends, so it runs in a new coroutine on the IO dispatcher, and
        // onMessageReceived returns without waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            handleMessage(data)
        }
    }

    /**
     * The token is only logged; nothing here sends it on.
     */
    override fun onNewToken(token: String) {
        Log.i("FCM Service", "Received token: $token")
    }
}
