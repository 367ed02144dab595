// Routes of the game-server stand-in for the notification pop-up (GET /quiz/notification/). A
// player's notifications are derived from what happened to them: the events other routes (or a
// test) add with PlayerState.addNotification, and one information row per announcement.
package stubs.server

import java.util.Date

/** One event for a player, as the app's `notification.Notification` reads it (type 0..5 as NotificationType). */
class NotificationState(
    val type: Int, // 0 information, 1 friend_request, 2 friend, 3 game, 4 multi_game, 5 follow
    val message: String,
    val playerId: Int?,
    val roomId: String?,
    val image: String?,
    val createdAt: Date = Date(),
)

/** Records an event for this player; `from` is the player it came from, `roomId` a game's room. */
fun PlayerState.addNotification(type: Int, message: String, from: PlayerState? = null, roomId: String? = null) =
    NotificationState(type, message, from?.id, roomId, from?.image).also { notifications.add(it) }

/** The player's notifications, newest first, at most [size]: their events and the announcements. */
fun notificationsJson(state: GameState, me: PlayerState, size: Int): List<Map<String, Any?>> =
    (me.notifications + state.informations.map { NotificationState(0, it.message, null, null, null, it.createdAt) })
        .sortedByDescending { it.createdAt }
        .take(size)
        .map {
            linkedMapOf(
                "notification_type" to it.type,
                "notification_data" to mapOf("player_id" to it.playerId, "room_id" to it.roomId),
                "message" to it.message,
                "image" to it.image,
                "created_at" to formatDate(it.createdAt),
            )
        }

fun notificationRoutes(state: GameState): List<Route> = listOf(
    // NotificationEntity: {items: [Notification]}
    Route("GET", "/quiz/notification/", auth = true) { c ->
        mapOf("items" to notificationsJson(state, c.me, c.optInt("size") ?: 20))
    },
)
