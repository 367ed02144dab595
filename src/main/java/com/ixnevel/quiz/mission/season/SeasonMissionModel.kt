/*
 * Keeps season mission state for a screen and refreshes it from the API through callbacks. load
 * replaces items and pointMissionIds, and update sends mission ids and replaces the same state.
 * update also stores the reply's diamond total and reports it to analytics.
 */
package com.ixnevel.quiz.mission.season

import android.content.Context
import com.ixnevel.quiz.App
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.utils.SharedUtils

class SeasonMissionModel(private val context: Context) {

    var items = emptyList<SeasonMission>()
    var pointMissionIds = emptyList<Int>()
    var addDiamondNum = 0

    /**
     * True only while pointMissionIds holds at least one id.
     */
    val isGetButtonEnabled: Boolean
        get() = pointMissionIds.isNotEmpty()

    fun load(onSuccess: () -> Unit, onError: () -> Unit) {
        request(App.api.seasonMission(), {
            items = it.items
            pointMissionIds = it.pointMissionIds
            onSuccess.invoke()
        }, {
            onError.invoke()
        })
    }

    fun update(missionIds: List<Int>, onSuccess: () -> Unit, onError: () -> Unit) {
        request(App.api.updateSeasonMission(missionIds, "dummy", "dummy"), {
            items = it.items
            pointMissionIds = it.pointMissionIds
            addDiamondNum = it.addDiamondNum
            Analytics.earnDiamond(it.diamondNum)
            // Stores the total from the reply, not addDiamondNum, under the diamonds key.
            SharedUtils.setInteger(context, it.diamondNum, "diamonds")
            onSuccess.invoke()
        }, {
            onError.invoke()
        })
    }
}
