/*
 * API response body mapping the JSON key diamond_num to diamondNum, added to what ApiResponse
 * holds.
 */
package com.ixnevel.quiz.friend.label

import com.squareup.moshi.Json
import com.ixnevel.quiz.model.api.ApiResponse

data class AddFriendLabelResponse(
    @Json(name = "diamond_num") val diamondNum: Int,
) : ApiResponse()
