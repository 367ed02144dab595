/*
 * Response body carrying a list of players and a total count.
 */
package com.ixnevel.quiz.player.follower

import com.ixnevel.quiz.model.api.ApiResponse
import com.ixnevel.quiz.online.Player

data class FollowerResponse(
    val items: List<Player>,
    val total: Int
) : ApiResponse()
