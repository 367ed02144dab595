/*
 * API response holding a button name and diamond count from diamond_num.
 */
package com.ixnevel.quiz.item.button

import com.squareup.moshi.Json
import com.ixnevel.quiz.model.api.ApiResponse

data class AddButtonResponse(val button: String, @Json(name = "diamond_num") val diamondNum: Int) : ApiResponse()
