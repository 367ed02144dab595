/*
 * Response body holding the message list that load copies into items.
 */
package com.ixnevel.quiz.friend.friend

import com.ixnevel.quiz.model.api.ApiResponse

data class Messages(val items: List<MessageEntity>) : ApiResponse()
