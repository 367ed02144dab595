/*
 * Moshi-mapped API response holding season missions and the IDs listed under point_mission_ids.
 */
package com.ixnevel.quiz.mission.season

import com.squareup.moshi.Json
import com.ixnevel.quiz.model.api.ApiResponse

data class SeasonMissionResponse (
    val items: List<SeasonMission>,
    @Json(name="point_mission_ids")
    val pointMissionIds: List<Int>,
): ApiResponse()
