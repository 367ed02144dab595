/*
 * Keeps the follower notification options loaded for a player and tracks whether the user changed
 * the selection, so the update request goes out only after a change.
 */
package com.ixnevel.quiz.player.follower

import com.ixnevel.quiz.App
import com.ixnevel.quiz.model.api.request

class FollowerNotificationSettingModel {

    /**
     * Set by onItemSelected and cleared only after a successful update, so a failed save is sent
     * again at the next dismiss.
     */
    private var shouldUpdate = false
    var items = emptyList<FollowerNotification>()

    fun load(playerId: Int, onSuccess: () -> Unit, onError: () -> Unit) {
        request(
            api = App.api.followerNotification(playerId),
            onSuccess = {
                items = it.items
                onSuccess()
            },
            onError = { onError() }
        )
    }

    fun updateNotificationType(playerId: Int, onSuccess: () -> Unit, onError: () -> Unit) {
        val item = items.firstOrNull { it.isSelected }
        // With no selected item, returns without calling either callback.
        val type = item?.followerNotificationId ?: return
        // An unchanged selection reports success without sending a request.
        if (shouldUpdate.not()) return onSuccess()
        request(
            api = App.api.updateFollowerNotification(playerId, type, "dummy", "dummy"),
            onSuccess = {
                shouldUpdate = false
                onSuccess()
            },
            onError = {
                onError()
            }
        )
    }

    fun onItemSelected(notification: FollowerNotification) {
        // Marks each item whose id matches as selected and clears the others.
        items.onEach { it.isSelected = it.followerNotificationId == notification.followerNotificationId }
        shouldUpdate = true
    }
}
