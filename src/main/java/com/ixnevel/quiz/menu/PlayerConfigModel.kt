/*
 * Holds the player's settings fetched from the server and sends them back. update reads the config
 * that load stores, so it does nothing until a load has succeeded.
 */
package com.ixnevel.quiz.menu

import com.ixnevel.quiz.App
import com.ixnevel.quiz.model.api.request

class PlayerConfigModel {

    var config: PlayerConfig? = null

    fun load(onSuccess: () -> Unit, onError: () -> Unit) {
        // On success the result replaces config before the caller's callback runs, so the callback
        // can already read it.
        request(App.api.playerConfigOld(),
            onSuccess = { config = it; onSuccess() },
            onError = { onError() })
    }

    fun update(onSuccess: () -> Unit, onError: () -> Unit) {
        // While config is null no request is made and neither callback is called.
        config?.let { c ->
            request(App.api.updatePlayerConfig(bgmVolume = c.bgmVolume, seVolume = c.seVolume, receiveStamp = c.receive_stamp, notifyOnPlaying = c.notify_on_playing, informationPushNotification = c.information_push_notification,
                    friendPushNotification = c.friend_push_notification, friendMessagePushNotification = c.friend_message_push_notification, friendGamePushNotification = c.friend_game_push_notification, followerPushNotification = c.follower_push_notification,
                    followeePushNotification = c.followee_free_match_room_push_notification, _token = "dummy", _qf__qf__quiz_player_config_update = "dummy"),
                    onSuccess = { onSuccess() },
                    onError = { onError() })
        }
    }

}
