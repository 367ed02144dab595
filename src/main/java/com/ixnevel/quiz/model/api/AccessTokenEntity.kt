package com.ixnevel.quiz.model.api

import com.squareup.moshi.Json

/**
 * Either token is null when the server leaves it out; only present tokens are stored.
 */
data class AccessTokenEntity(
    @Json(name = "access_token")
    val accessToken: String?,
    @Json(name = "refresh_token")
    val refreshToken: String?
) : ApiResponse()
