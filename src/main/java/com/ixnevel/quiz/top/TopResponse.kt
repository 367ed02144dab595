/*
 * Holds the parsed body of an API response, with Moshi @Json names mapping snake_case JSON keys
 * onto the Kotlin properties, and extends ApiResponse.
 */
package com.ixnevel.quiz.top

import com.squareup.moshi.Json
import com.ixnevel.quiz.information.InformationEntity
import com.ixnevel.quiz.model.api.ApiResponse
import com.ixnevel.quiz.model.api.PlayerEntity
import com.ixnevel.quiz.notification.NotificationEntity
import com.ixnevel.quiz.online.Player

/**
 * Only friends, friendRequests, notifications, settings and informations accept null; the diamond
 * counts (total, paid, free) are stored as separate values, and no sum between them is checked
 * here.
 */
data class TopResponse(
    val player: Player,
    val friends: PlayerEntity?,
    @Json(name = "friend_requests")
    val friendRequests: PlayerEntity?,
    val notifications: NotificationEntity?,
    val settings: SettingResponse?,
    @Json(name = "is_banned")
    val isBanned: Boolean,
    val informations: InformationEntity?,
    @Json(name = "selected_stamps")
    val selectedStamps: List<String>,
    @Json(name = "diamond_num")
    val diamondNum: Int,
    @Json(name = "paid_diamond")
    val paidDiamond: Int,
    @Json(name = "free_diamond")
    val freeDiamond: Int,
    @Json(name = "max_quiz_history_num")
    val maxQuizHistoryNum: Int,
    @Json(name = "max_quiz_favorite_num")
    val maxQuizFavoriteNum: Int,
    @Json(name = "done_mission_num")
    val doneMissionNum: Int,
) : ApiResponse()
