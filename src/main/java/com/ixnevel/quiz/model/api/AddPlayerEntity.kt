package com.ixnevel.quiz.model.api

import com.squareup.moshi.Json
import com.ixnevel.quiz.online.Player

/**
 * The registered player and its tokens. item is null when no player was made, e.g. a banned
 * device.
 */
data class AddPlayerEntity(
    @Json(name = "is_banned")
    val isBanned: Boolean,
    val item: Player?,
    @Json(name = "access_token")
    val accessToken: String?,
    @Json(name = "refresh_token")
    val refreshToken: String?
) : ApiResponse()
