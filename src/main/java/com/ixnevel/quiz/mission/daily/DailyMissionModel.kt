/*
 * Keeps the daily mission list fetched from the API and the diamonds added by the last update.
 * load replaces items. update sends the chosen mission ids, then replaces items and addDiamondNum,
 * passes the diamond count to Analytics and stores it under "diamonds" via SharedUtils before
 * calling onSuccess. On error, both methods only call onError and leave state unchanged.
 */
package com.ixnevel.quiz.mission.daily

import android.content.Context
import com.ixnevel.quiz.App
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.utils.SharedUtils

class DailyMissionModel(private val context: Context) {

    var items: List<DailyMission> = listOf()

    var addDiamondNum = 0

    /**
     * True when any mission is done but not yet pointed. For example, a list holding one mission
     * done and unpointed gives true.
     */
    val isGetButtonEnabled: Boolean
        get() {
            for (item in items) {
                if (item.isDone && !item.isPointed) {
                    return true
                }
            }
            return false
        }

    fun load(onSuccess: () -> Unit, onError: () -> Unit) {
        val call = App.api.dailyMission(5)
        request(
            call,
            onSuccess = {
                this.items = it.items
                onSuccess()
            },
            onError = {
                onError()
            }
        )
    }

    fun update(missionIds: List<Int>, onSuccess: () -> Unit, onError: () -> Unit) {
        val call = App.api.updateDailyMission(missionIds, 5, "dummy", "dummy")
        request(
            call,
            onSuccess = {
                this.items = it.items
                this.addDiamondNum = it.addDiamondNum
                Analytics.earnDiamond(it.diamondNum)
                SharedUtils.setInteger(context, it.diamondNum, key = "diamonds")
                onSuccess()
            },
            onError = {
                onError()
            }
        )
    }

}
