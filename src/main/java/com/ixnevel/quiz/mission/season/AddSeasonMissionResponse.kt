/*
 * Holds the season missions that the server returns after missions are added.
 */
package com.ixnevel.quiz.mission.season

import com.ixnevel.quiz.model.api.ApiResponse

data class AddSeasonMissionResponse(
    val missions: List<SeasonMission>
) : ApiResponse()
