/*
 * Turns each incoming push notification into local broadcasts and badge counter increments. A
 * message that has a notification body always sends a "notification" broadcast carrying the
 * message and image. After that, the "type" in the data payload, as read by PushNotification.from,
 * picks which BadgeModel counters go up and which extra broadcast is sent. A new token makes the
 * app update its token and information subscription.
 */
package com.ixnevel.quiz.common

import android.content.Intent

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixnevel.quiz.App
import com.ixnevel.quiz.model.BadgeModel
import com.ixnevel.quiz.top.PushNotification

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Data-only messages, and notifications without a body, are dropped here without any
        // broadcast or badge change.
        remoteMessage.notification?.let { n ->
            n.body?.let { message ->
                val image = remoteMessage.data["image"] ?: "empty.png"
                val intent = Intent("notification")
                intent.putExtra("message", message)
                intent.putExtra("image", image)
                sendBroadcast(intent)
                // Every branch below works on this one BadgeModel, created once for each message.
                val badgeModel = BadgeModel(this)
                // When from returns null the type is unknown, so no badge changes and only the
                // "notification" broadcast above has been sent.
                PushNotification.from(remoteMessage.data)?.let { type ->
                    when(type) {
                        PushNotification.FRIEND -> {
                            badgeModel.friendBadge += 1
                            badgeModel.notificationBadge += 1
                            val friendIntent = Intent("friend")
                            sendBroadcast(friendIntent)
                        }
                        PushNotification.FRIEND_REQUEST -> {
                            badgeModel.friendRequestBadge += 1
                            badgeModel.notificationBadge += 1
                            val friendRequestIntent = Intent("friendRequest")
                            sendBroadcast(friendRequestIntent)
                        }
                        // MESSAGE and GAME both send the "message" broadcast, but only GAME also
                        // raises the notification badge.
                        PushNotification.MESSAGE -> {
                            badgeModel.friendBadge += 1
                            val messageIntent = Intent("message")
                            sendBroadcast(messageIntent)
                        }
                        PushNotification.GAME -> {
                            badgeModel.friendBadge += 1
                            badgeModel.notificationBadge += 1
                            val messageIntent = Intent("message")
                            sendBroadcast(messageIntent)
                        }
                        // MULTI_GAME and FOLLOW raise only the notification badge and send no
                        // extra broadcast.
                        PushNotification.MULTI_GAME -> {
                            badgeModel.notificationBadge += 1
                        }
                        PushNotification.FOLLOW -> {
                            badgeModel.notificationBadge += 1
                        }
                        else-> {

                        }
                    }
                }
            }
        }
    }

    /**
     * The token argument is not used here; the app is asked to update the token on its own.
     */
    override fun onNewToken(token: String) {
        val app = App.getApp()
        app.updateFbToken()
        app.updateInformationSubscription()
    }
}
