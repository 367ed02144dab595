package com.ixnevel.quiz.model.api

import com.squareup.moshi.Json
import com.ixnevel.quiz.online.Player

/**
 * Players from /quiz/player/, /quiz/friend/ and /quiz/friend_request/, and the friends and
 * friend_requests of the top response. total and unread_num are 0 when absent.
 */
data class PlayerEntity(
    val items: List<Player>,
    val total: Int = 0,
    @Json(name = "unread_num")
    val unreadNum: Int = 0
) : ApiResponse()
