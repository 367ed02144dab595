// Stand-in for Firebase Cloud Messaging (see FirebaseMessaging): a push message with its data
// map and optional notification part (title, body and the channel the sender names), as
// common/MyFirebaseMessagingService.kt and FirebaseMessagingService.deliver read it.
package com.google.firebase.messaging

class RemoteMessage(
    val data: Map<String, String>,
    val notification: Notification? = null,
) {
    class Notification(val title: String?, val body: String?, val channelId: String? = null)
}
