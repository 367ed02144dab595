/*
 * Maps a push payload, given either as a Bundle or as a message data map, to a notification kind
 * chosen by its "type" entry. Game kinds also get a room id and follow gets a player id. As with
 * the factory functions, each parse writes into the single shared enum constant.
 */
package com.ixnevel.quiz.top

import android.os.Bundle

enum class PushNotification {
    FRIEND,
    FRIEND_REQUEST,
    MESSAGE,
    GAME,
    MULTI_GAME,
    FOLLOW;

    var roomId: String = ""
        private set

    var playerId: Int = 0
        private set

    companion object {

        private const val KEY_TYPE = "type"
        private const val KEY_ROOM_ID = "room_id"
        private const val KEY_PLAYER_ID = "player_id"

        fun GAME(roomId: String): PushNotification =
            GAME.apply { this.roomId = roomId }

        fun MULTI_GAME(roomId: String): PushNotification =
            MULTI_GAME.apply { this.roomId = roomId }

        fun FOLLOW(playerId: Int): PushNotification =
            FOLLOW.apply { this.playerId = playerId }

        fun from(arguments: Bundle?): PushNotification? {
            // A null Bundle, or one without a type key, yields null; unknown type strings also end
            // in null.
            if (arguments == null || !arguments.containsKey(KEY_TYPE)) {
                return null
            }

            return when (arguments.getString(KEY_TYPE)) {
                "friend" -> FRIEND
                "friend_request" -> FRIEND_REQUEST
                "message" -> MESSAGE
                "game" -> arguments.getString(KEY_ROOM_ID, "").run(::GAME)
                "multi_game" -> arguments.getString(KEY_ROOM_ID, "").run(::MULTI_GAME)
                "follow" -> arguments.getString(KEY_PLAYER_ID, "").toInt().run(::FOLLOW)
                else -> null
            }
        }

        fun from(data: Map<String, String>): PushNotification? =
            when (data[KEY_TYPE]) {
                "friend" -> FRIEND
                "friend_request" -> FRIEND_REQUEST
                "message" -> MESSAGE
                "game" -> (data[KEY_ROOM_ID] ?: "").run(::GAME)
                "multi_game" -> (data[KEY_ROOM_ID] ?: "").run(::MULTI_GAME)
                "follow" -> (data[KEY_PLAYER_ID]?.toInt() ?: 0).run(::FOLLOW)
                else -> null
            }
    }
}
