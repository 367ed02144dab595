/*
 * Wraps the status string of an add-friend reply.
 */
package com.ixnevel.quiz.friend.request

import com.ixnevel.quiz.model.api.ApiResponse

data class AddFriendRequestResponse(
    val status: String
): ApiResponse() {
    /**
     * Unknown statuses fall back to OK, so "pending" yields OK.
     */
    val friendRequestStatus get() =
        AddFriendRequestStatus.values().firstOrNull { it.value == status } ?: AddFriendRequestStatus.OK
}
