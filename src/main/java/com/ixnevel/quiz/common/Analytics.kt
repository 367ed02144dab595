/*
 * Wraps Firebase Analytics in named helpers. One sets a user property by mapping an enum constant
 * to its property name, and the rest log events with fixed event names and parameters. The diamond
 * helpers get the change by reading the stored count under "diamonds" through SharedUtils and
 * comparing it with the new total they are given. For that reason they must run before the new
 * total is saved, or the logged change comes out as zero. The object holds no state of its own.
 */
package com.ixnevel.quiz.common

import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.ixnevel.quiz.App
import com.ixnevel.quiz.multigame.MultiGameMode
import com.ixnevel.quiz.multigame.MultiGameSettingEntity
import com.ixnevel.quiz.utils.SharedUtils

object Analytics {

    enum class Property {
        LEVEL,
        RATING,
        RATING_MULTI;

        /**
         * The `when` is exhaustive, so each new constant needs its own name here before the code
         * compiles.
         */
        fun getParam(): String {
            return when (this) {
                LEVEL -> "level"
                RATING -> "rating"
                RATING_MULTI -> "rating_multi"
            }
        }

    }

    fun setProperty(property: Property, value: String) {
        Firebase.analytics.setUserProperty(property.getParam(), value)
    }

    fun levelup(level: Int) {
        Firebase.analytics.logEvent("level_up") {
            param("character", "player")
            // The level is sent as a Long, the integer type the parameter builder takes.
            param("level", level.toLong())
        }
    }

    fun earnDiamond(totalDiamondNum: Int) {
        // The gain is the new total minus the stored count. For example, stored 40 and total 55
        // log a value of 15.
        val beforeDiamondNum = SharedUtils.integer(App.context(), "diamonds")
        Firebase.analytics.logEvent("earn_virtual_currency") {
            param("virtual_currency_name", "diamond")
            param("value", (totalDiamondNum - beforeDiamondNum).toLong())
        }
    }

    fun consumeDiamond(type: String, totalDiamondNum: Int) {
        // The spend is the stored count minus the new total. For example, stored 100 and total 70
        // log 30, tagged with the item type.
        val beforeDiamondNum = SharedUtils.integer(App.context(), "diamonds")
        Firebase.analytics.logEvent("spend_virtual_currency") {
            param("virtual_currency_name", "diamond")
            param("item_name", type)
            param("value", (beforeDiamondNum - totalDiamondNum).toLong())
        }
    }

    /**
     * Daily and season missions share one event name, and the prefix in achievement_id tells them
     * apart. For example, missionId 3 gives "daily_mission_3".
     */
    fun achieveDailyMission(missionId: Int) {
        Firebase.analytics.logEvent("unlock_achievement") {
            param("achievement_id", "daily_mission_$missionId")
        }
    }

    fun achieveSeasonMission(missionId: Int) {
        Firebase.analytics.logEvent("unlock_achievement") {
            param("achievement_id", "season_mission_$missionId")
        }
    }

    fun share(contentType: String, itemId: String) {
        Firebase.analytics.logEvent("share") {
            param("content_type", contentType)
            param("item_id", itemId)
        }
    }

    fun startRandomMatch(matchType: String) {
        Firebase.analytics.logEvent("start_random_match") {
            param("match_type", matchType)
        }
    }

    fun startSingleFriendGame(rank: Rank) {
        // Nothing is logged when getRoomId returns null.
        rank.getRoomId()?.let {
            Firebase.analytics.logEvent("start_single_friend_game") {
                param("rank", it)
            }
        }
    }

    fun startFreeMatch(gameMode: MultiGameMode) {
        Firebase.analytics.logEvent("start_free_match") {
            param("game_mode", gameMode.param)
        }
    }

    fun createFreeMatchRoom(setting: MultiGameSettingEntity) {
        Firebase.analytics.logEvent("create_free_match_room") {
            param("game_mode", setting.gameMode.param)
            param("room_id", setting.roomId)
            param("quiz_name", setting.quizName)
            param("total_quiz_num", setting.totalQuizNum.toLong())
            // The description parameter is sent only when it is present, rather than as an empty
            // value.
            setting.description?.let { param("description", it) }
        }
    }
}
