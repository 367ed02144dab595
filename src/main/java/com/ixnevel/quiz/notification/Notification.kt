package com.ixnevel.quiz.notification

import com.squareup.moshi.Json
import java.util.Date

data class Notification(
    private val notification_type: Int,
    @Json(name = "notification_data") val notificationData: NotificationData,
    val message: String,
    val image: String? = null,
    @Json(name = "created_at") val createdAt: Date
) {
    /**
     * Maps the raw notification_type to the enum; codes with no matching entry give null.
     */
    val notificationType: NotificationType?
        get() = NotificationType.values().firstOrNull { it.value == notification_type }

    /**
     * The target of the notification: the player for friend and follow rows, the room for game
     * rows.
     */
    data class NotificationData(
        @Json(name = "player_id") val playerId: Int? = null,
        @Json(name = "room_id") val roomId: String? = null
    )
}
