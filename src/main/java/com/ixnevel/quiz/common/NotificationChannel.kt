/*
 * Maps each push notification channel to its string resources and to a preference key. channelId
 * and channelName give resource ids, so they must be resolved through a Context to get the text.
 * preferenceKey is a plain string. Each getter covers every enum constant, so adding a constant
 * needs a branch in all three.
 */
package com.ixnevel.quiz.common

import com.ixnevel.quiz.R

enum class NotificationChannel {
    INFORMATION,
    FRIEND,
    FRIEND_MESSAGE,
    FRIEND_GAME,
    FOLLOWER,
    FOLLOWEE_FREE_MATCH_ROOM;

    /**
     * This is a string resource id, not the channel id itself; resolve it with getString.
     */
    val channelId: Int get() {
        return when(this) {
            INFORMATION -> R.string.channel_id_information
            FRIEND -> R.string.channel_id_friend
            FRIEND_MESSAGE -> R.string.channel_id_friend_message
            FRIEND_GAME -> R.string.channel_id_friend_game
            FOLLOWER -> R.string.channel_id_follower
            FOLLOWEE_FREE_MATCH_ROOM -> R.string.channel_id_followee_free_match_room
        }
    }

    /**
     * This is the resource id of the channel's display name.
     */
    val channelName: Int get() {
        return when(this) {
            INFORMATION -> R.string.push_information
            FRIEND -> R.string.push_friend
            FRIEND_MESSAGE -> R.string.push_friend_message
            FRIEND_GAME -> R.string.push_friend_game
            FOLLOWER -> R.string.push_follower
            FOLLOWEE_FREE_MATCH_ROOM -> R.string.push_followee_free_match_room
        }
    }

    /**
     * This is the preference key under which the subscription setting for this channel is stored.
     */
    val preferenceKey: String get() {
        return when(this) {
            INFORMATION -> "subscribeInformation"
            FRIEND -> "subscribeFriend"
            FRIEND_MESSAGE -> "subscribeFriendMessage"
            FRIEND_GAME -> "subscribeFriendGame"
            FOLLOWER -> "subscribeFollower"
            FOLLOWEE_FREE_MATCH_ROOM -> "subscribeFolloweeFreeMatchRoom"
        }
    }
}
