/*
 * Carries the list of label colors returned by the API.
 */
package com.ixnevel.quiz.friend.label

import com.ixnevel.quiz.model.api.ApiResponse

data class FriendLabelColorResponse(val items: List<FriendLabelColor>) : ApiResponse()
