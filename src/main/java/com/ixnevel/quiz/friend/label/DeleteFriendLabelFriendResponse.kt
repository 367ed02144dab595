/*
 * API response body that adds only an integer status to what ApiResponse holds.
 */
package com.ixnevel.quiz.friend.label

import com.ixnevel.quiz.model.api.ApiResponse

data class DeleteFriendLabelFriendResponse(
    val status: Int
) : ApiResponse()
