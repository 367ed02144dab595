/*
 * Holds the server's reply to a daily mission update: the refreshed missions plus diamond counts,
 * read by Moshi.
 */
package com.ixnevel.quiz.mission.daily

import com.squareup.moshi.Json
import com.ixnevel.quiz.model.api.ApiResponse

data class UpdateDailyMissionResponse(
    val items: List<DailyMission>,
    @Json(name = "add_diamond_num") val addDiamondNum: Int,
    @Json(name = "diamond_num") val diamondNum: Int
) : ApiResponse()
