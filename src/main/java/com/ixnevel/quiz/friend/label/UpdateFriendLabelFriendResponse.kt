/*
 * Holds a list of FriendLabel items returned as an ApiResponse.
 */
package com.ixnevel.quiz.friend.label

import com.ixnevel.quiz.model.api.ApiResponse

data class UpdateFriendLabelFriendResponse(val items: List<FriendLabel>) : ApiResponse()
