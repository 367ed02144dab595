/*
 * Wraps the list of follower notification options returned by the API.
 */
package com.ixnevel.quiz.player.follower

import com.ixnevel.quiz.model.api.ApiResponse

data class FollowerNotificationResponse(val items: List<FollowerNotification>) : ApiResponse()
