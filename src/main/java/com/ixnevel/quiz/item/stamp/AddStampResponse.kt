/*
 * Moshi-mapped server reply to adding a stamp: the stamp, the selected-stamp list and the diamond
 * count.
 */
package com.ixnevel.quiz.item.stamp

import com.squareup.moshi.Json
import com.ixnevel.quiz.model.api.ApiResponse

data class AddStampResponse(
    val stamp: String,
    @Json(name = "selected_stamps") val selectedStamps: List<String>,
    @Json(name = "diamond_num") val diamondNum: Int
) : ApiResponse()
