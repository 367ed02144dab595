/*
 * Holds a list of daily missions as an ApiResponse subtype.
 */
package com.ixnevel.quiz.mission.daily

import com.ixnevel.quiz.model.api.ApiResponse

data class AddDailyMissionResponse(
    val missions: List<DailyMission>
) : ApiResponse()
