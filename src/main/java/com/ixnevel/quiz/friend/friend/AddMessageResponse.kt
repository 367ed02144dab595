/*
 * Moshi maps the add-message reply's "diamond_num" field onto diamondNum, which may be null.
 */
package com.ixnevel.quiz.friend.friend

import com.squareup.moshi.Json
import com.ixnevel.quiz.model.api.ApiResponse

data class AddMessageResponse(
  @Json(name = "diamond_num")
  val diamondNum: Int?
) : ApiResponse()
