/*
 * Holds one daily mission as decoded by Moshi, with @Json mapping snake_case keys. doneNum out of
 * totalNum is progress, and the adapter treats isPointed as the reward already received.
 */
package com.ixnevel.quiz.mission.daily

import com.squareup.moshi.Json

data class DailyMission(
    @Json(name = "daily_mission_id")
    val missionId: Int,
    val description: String,
    @Json(name = "diamond_num")
    val diamondNum: Int,
    @Json(name = "total_num")
    val totalNum: Int,
    @Json(name = "done_num")
    val doneNum: Int,
    @Json(name = "is_pointed")
    val isPointed: Boolean,
    @Json(name = "is_done")
    val isDone: Boolean
)
