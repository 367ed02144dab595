/*
 * Holds a player's settings as read from an API response: two volumes mapped from snake_case JSON
 * names and eight flags kept as the integer fields the JSON carries. Each flag has a Boolean
 * property that reads true only when its integer equals exactly 1, and writes back 1 or 0. Callers
 * can work with Booleans while the stored form stays integer. The Boolean properties have no
 * backing field, so only the constructor integers take part in the data class's equals, hashCode
 * and copy.
 */
package com.ixnevel.quiz.menu

import com.squareup.moshi.Json
import com.ixnevel.quiz.model.api.ApiResponse

data class PlayerConfig(
        @Json(name = "bgm_volume") var bgmVolume: Int,
        @Json(name = "se_volume") var seVolume: Int,
        var receive_stamp: Int ,
        var notify_on_playing: Int,
        var information_push_notification: Int,
        var friend_push_notification: Int,
        var friend_message_push_notification: Int,
        var friend_game_push_notification: Int,
        var follower_push_notification: Int,
        var followee_free_match_room_push_notification: Int
) : ApiResponse() {
        /**
         * Any stored value other than 1, such as 2 or -1, reads as false; assigning false then
         * stores 0 and replaces that value.
         */
        var receiveStamp: Boolean
                get() = receive_stamp == 1
                set(value) {
                        receive_stamp = if (value) 1
                        else 0
                }

        var notifyOnPlaying: Boolean
                get() = notify_on_playing == 1
                set(value) {
                        notify_on_playing = if (value) 1
                        else 0
                }

        var informationPushNotification: Boolean
                get() = information_push_notification == 1
                set(value) {
                        information_push_notification = if (value) 1
                        else 0
                }

        var friendPushNotification: Boolean
                get() = friend_push_notification == 1
                set(value) {
                        friend_push_notification = if (value) 1
                        else 0
                }

        var friendMessagePushNotification: Boolean
                get() = friend_message_push_notification == 1
                set(value) {
                        friend_message_push_notification = if (value) 1
                        else 0
                }

        var friendGamePushNotification: Boolean
                get() = friend_game_push_notification == 1
                set(value) {
                        friend_game_push_notification = if (value) 1
                        else 0
                }

        var followerPushNotification: Boolean
                get() = follower_push_notification == 1
                set(value) {
                        follower_push_notification = if (value) 1
                        else 0
                }

        var followeeFreeMatchRoomPushNotification: Boolean
                get() = followee_free_match_room_push_notification == 1
                set(value) {
                        followee_free_match_room_push_notification = if (value) 1
                        else 0
                }
}
