/*
 * Holds the result of a block toggle: the new blocking state and the follow counts, read from
 * snake_case JSON keys.
 */
package com.ixnevel.quiz.block

import com.squareup.moshi.Json
import com.ixnevel.quiz.model.api.ApiResponse

data class UpdateBlockResponse(
    @Json(name = "is_blocking") val isBlocking: Boolean,
    @Json(name = "follow_count") val followCount: Int,
    @Json(name = "follower_count") val followerCount: Int
) : ApiResponse()
