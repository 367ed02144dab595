// Stand-in for Firebase Cloud Messaging (see FirebaseMessaging): a plain android.app.Service the
// app's messaging service extends. Nothing delivers pushes from outside here; whoever has a message
// (e.g. a test) hands it to deliver, which does what Google's SDK does with an arriving message:
// a message with a notification part, while the app is not in the foreground, is shown in the
// system tray on the channel the message names (else a fallback channel), and its tap opens the
// app's launcher activity with the message's data as extras; any other message goes to
// onMessageReceived. onNewToken is called by whoever has a new token.
package com.google.firebase.messaging

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    fun deliver(message: RemoteMessage) {
        val n = message.notification
        val state = ActivityManager.RunningAppProcessInfo().also { ActivityManager.getMyMemoryState(it) }
        if (n == null || state.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            onMessageReceived(message)
            return
        }
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = n.channelId?.takeIf { manager.getNotificationChannel(it) != null } ?: FALLBACK_CHANNEL.also {
            manager.createNotificationChannel(NotificationChannel(it, "Miscellaneous", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val tap = packageManager.getLaunchIntentForPackage(packageName)!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        message.data.forEach { (key, value) -> tap.putExtra(key, value) }
        val icon = applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon
        val notification = Notification.Builder(this, channel)
            .setSmallIcon(icon).setContentTitle(n.title).setContentText(n.body).setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, requestCode++, tap, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        manager.notify("FCM-Notification:$requestCode", 0, notification)
    }

    private companion object {
        const val FALLBACK_CHANNEL = "fcm_fallback_notification_channel"
        var requestCode = 0
    }
}
