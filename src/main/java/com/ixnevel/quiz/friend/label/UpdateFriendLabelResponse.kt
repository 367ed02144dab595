/*
 * Holds a single integer status code returned as an ApiResponse.
 */
package com.ixnevel.quiz.friend.label

import com.ixnevel.quiz.model.api.ApiResponse

data class UpdateFriendLabelResponse(val status: Int) : ApiResponse()
