/*
 * One page of labels, plus the total used to detect the last page.
 */
package com.ixnevel.quiz.friend.label

import com.ixnevel.quiz.model.api.ApiResponse

data class FriendLabelResponse(
    val items: List<FriendLabel>,
    val total: Int
) : ApiResponse()
