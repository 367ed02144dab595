/*
 * Holds the daily mission list returned by the API as an ApiResponse subtype.
 */
package com.ixnevel.quiz.mission.daily

import com.ixnevel.quiz.model.api.ApiResponse

data class DailyMissionResponse(
    val items: List<DailyMission>
) : ApiResponse()
