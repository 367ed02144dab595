/*
 * Moshi-mapped result of a season mission update: the missions, the point mission IDs, and the
 * diamond counts from add_diamond_num and diamond_num.
 */
package com.ixnevel.quiz.mission.season

import com.squareup.moshi.Json
import com.ixnevel.quiz.model.api.ApiResponse

data class UpdateSeasonMissionResponse (
    val items: List<SeasonMission>,
    @Json(name="point_mission_ids")
    val pointMissionIds: List<Int>,
    @Json(name="add_diamond_num")
    val addDiamondNum: Int,
    @Json(name="diamond_num")
    val diamondNum: Int,
): ApiResponse()
