/*
 * Describes one season mission as Moshi reads it from JSON, with done and total counts and the
 * done and pointed flags.
 */
package com.ixnevel.quiz.mission.season

import com.squareup.moshi.Json

data class SeasonMission(
    @Json(name = "season_mission_id") val missionId: Int,
    val description: String,
    @Json(name = "diamond_num") val diamondNum: Int,
    @Json(name = "total_num") val totalNum: Int,
    @Json(name = "done_num") val doneNum: Int,
    @Json(name = "is_pointed") val isPointed: Boolean,
    @Json(name = "is_done") val isDone: Boolean
)
