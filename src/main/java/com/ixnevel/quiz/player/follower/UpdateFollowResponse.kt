/*
 * Response to a follow change, with the follower count read from the follower_count key.
 */
package com.ixnevel.quiz.player.follower

import com.squareup.moshi.Json
import com.ixnevel.quiz.model.api.ApiResponse

data class UpdateFollowResponse(
    val status: String,
    @Json(name = "follower_count") val followerCount: Int
) : ApiResponse() {
    /**
     * Any status string that matches no enum value falls back to UNFOLLOW.
     */
    val updateFollowStatus: UpdateFollowStatus
        get() = UpdateFollowStatus.values()
            .find { it.value == status }
            ?: UpdateFollowStatus.UNFOLLOW
}
