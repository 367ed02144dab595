// Stand-in for Firebase Cloud Messaging (see FirebaseMessaging): a plain android.app.Service the
// app's messaging service extends. Nothing delivers pushes here; onMessageReceived / onNewToken
// are called by whoever has a message or token (e.g. a test).
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}
}
