/*
 * Describes one follower notification option; Moshi maps its snake_case JSON keys, and isSelected
 * stays mutable.
 */
package com.ixnevel.quiz.player.follower

import com.squareup.moshi.Json
import com.ixnevel.quiz.model.api.ApiResponse

data class FollowerNotification(
        @Json(name = "follower_notification_id")
        val followerNotificationId: String,
        val description: String,
        @Json(name = "is_selected")
        var isSelected: Boolean
) : ApiResponse()
