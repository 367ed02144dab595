/*
 * MessageEntity is a message between two players parsed by Moshi. Its type holds one of the TYPE_
 * constants.
 */
package com.ixnevel.quiz.friend.friend

import com.squareup.moshi.Json
import java.util.Date

data class MessageEntity(
  @Json(name = "from_id") val fromId: Int,
  @Json(name = "to_id") val toId: Int,
  val type: Int,
  val message: String?,
  @Json(name = "message_id") val messageId: String = "",
  @Json(name = "read_at") var readAt: Date? = null,
  @Json(name = "created_at") val createdAt: Date = Date()) {

  companion object {
    const val TYPE_DEFAULT = 0
    const val TYPE_GAME = 1
    const val TYPE_MULTI_GAME = 2
  }
}
