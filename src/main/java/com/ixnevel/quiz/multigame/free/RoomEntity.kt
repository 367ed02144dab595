/*
 * Models one multiplayer quiz room from a server response, built either by Moshi through the @Json
 * names or by hand through from(JSONObject). Its 0/1 integer flag columns stay private and are
 * exposed as Boolean getters. The Diffable overrides let a list diff compare an old snapshot with
 * a new one in three steps: identity by room id, then equality of the settings, then a list of
 * RoomChangePayload tags naming which parts changed.
 */
package com.ixnevel.quiz.multigame.free

import com.squareup.moshi.Json
import com.ixnevel.quiz.model.Diffable
import java.io.Serializable
import org.json.JSONObject

// JSON (Response)
data class RoomEntity constructor(
        @Json(name = "room_id") val roomId: String,
        @Json(name = "leader_id") val leaderId: Int,
        @Json(name = "leader_name") val leaderName: String,
        @Json(name = "leader_image") val leaderImage: String?,
        @Json(name = "quiz_name") val quizName: String,
        val description: String?,
        private val is_game_playing: Int,
        @Json(name = "player_num") val playerNum: Int,
        @Json(name = "current_quiz_num") val currentQuizNum: Int,
        @Json(name = "total_quiz_num") val totalQuizNum: Int,
        @Json(name = "quiz_mode") val quizMode: String,
        @Json(name = "answerable_type") val answerableType: String,
        @Json(name = "answerable_num") val answerableNum: Int,
        @Json(name = "answerable_rate") val answerableRate: Int,
        @Json(name = "end_game_point") val endGamePoint: Int,
        @Json(name = "first_correct_point") val firstCorrectPoint: Int,
        @Json(name = "correct_point") val correctPoint: Int,
        @Json(name = "first_wrong_point") val firstWrongPoint: Int,
        @Json(name = "wrong_point") val wrongPoint: Int,
        @Json(name = "wrong_life_num") val wrongLifeNum: Int,
        private val sudden_death_enabled: Int,
        private val leader_answer_enabled: Int,
        @Json(name = "max_player_num") val maxPlayerNum: Int
): Serializable, Diffable {

    // Flags arrive as 0/1 integers
    val isGamePlaying: Boolean
        get() = (is_game_playing == 1)

    /**
     * True only for exactly 1; any other integer, such as 2, reads as false.
     */
    val suddenDeathEnabled: Boolean
        get() = (sudden_death_enabled == 1)

    val leaderAnswerEnabled: Boolean
        get() = (leader_answer_enabled == 1)

    /**
     * Identity for diffing is the room id alone, so a room whose other fields all changed still
     * counts as the same item.
     */
    override fun isTheSame(other: Diffable): Boolean {
        // The unchecked cast assumes the diff only ever mixes RoomEntity items; any other Diffable
        // throws ClassCastException here.
        return this.roomId == (other as RoomEntity).roomId
    }

    /**
     * Leader id, name and image are not compared, so a change to only those counts as unchanged
     * contents.
     */
    override fun isContentsTheSame(other: Diffable): Boolean {
        return this.playerNum == (other as RoomEntity).playerNum &&
               this.currentQuizNum == other.currentQuizNum &&
               this.quizName == other.quizName &&
               this.description == other.description &&
               this.isGamePlaying == other.isGamePlaying &&
               this.totalQuizNum == other.totalQuizNum &&
               this.quizMode == other.quizMode &&
               this.answerableType == other.answerableType &&
               this.answerableNum == other.answerableNum &&
               this.answerableRate == other.answerableRate &&
               this.endGamePoint == other.endGamePoint &&
               this.firstCorrectPoint == other.firstCorrectPoint &&
               this.correctPoint == other.correctPoint &&
               this.firstWrongPoint == other.firstWrongPoint &&
               this.wrongPoint == other.wrongPoint &&
               this.wrongLifeNum == other.wrongLifeNum &&
               this.suddenDeathEnabled == other.suddenDeathEnabled &&
               this.leaderAnswerEnabled == other.leaderAnswerEnabled &&
               this.maxPlayerNum == other.maxPlayerNum
    }

    /**
     * Runs on the old snapshot with the new one as other, and returns null only when other is not
     * a RoomEntity.
     */
    override fun payloadChanged(other: Diffable): Any? {
        val nextRoom = other as? RoomEntity? ?: return null

        // Several tags can be collected at once; when only fields without a tag differ, such as
        // isGamePlaying or the point values, the list stays empty.
        val payloads = arrayListOf<Any>()
        if (this.quizName != nextRoom.quizName)
            payloads.add(RoomChangePayload.QUIZ_NAME)
        if (this.description != nextRoom.description)
            payloads.add(RoomChangePayload.DESCRIPTION)
        // Current and total quiz counts share one tag; for example, going from 3 of 10 to 4 of 10
        // adds QUIZ_NUM.
        if (this.currentQuizNum != nextRoom.currentQuizNum ||
            this.totalQuizNum != nextRoom.totalQuizNum
        )
            payloads.add(RoomChangePayload.QUIZ_NUM)
        // Player count and capacity share one tag; for example, going from 2/8 to 3/8 adds
        // PLAYER_NUM.
        if (this.playerNum != nextRoom.playerNum ||
            this.maxPlayerNum != nextRoom.maxPlayerNum
        )
            payloads.add(RoomChangePayload.PLAYER_NUM)

        return payloads
    }

    companion object {
        /**
         * Reads each key with the throwing org.json getters, so a missing key or a value of the
         * wrong type fails the whole parse with JSONException.
         */
        fun from(json: JSONObject): RoomEntity {
            return RoomEntity(
                roomId = json.getString("room_id"),
                leaderId = json.getInt("leader_id"),
                leaderName = json.getString("leader_name"),
                leaderImage =
                    if (json.isNull("leader_image")) null
                    else json.getString("leader_image"),
                quizName = json.getString("quiz_name"),
                description = json.getString("description").let { descString ->
                    if (json.isNull("description")) null
                    else if (descString.isEmpty()) null else descString
                },
                is_game_playing = json.getInt("is_game_playing"),
                playerNum = json.getInt("player_num"),
                currentQuizNum = json.getInt("current_quiz_num"),
                totalQuizNum = json.getInt("total_quiz_num"),
                quizMode = json.getString("quiz_mode"),
                answerableType = json.getString("answerable_type"),
                answerableNum = json.getInt("answerable_num"),
                answerableRate = json.getInt("answerable_rate"),
                endGamePoint = json.getInt("end_game_point"),
                firstCorrectPoint = json.getInt("first_correct_point"),
                correctPoint = json.getInt("correct_point"),
                firstWrongPoint = json.getInt("first_wrong_point"),
                wrongPoint = json.getInt("wrong_point"),
                wrongLifeNum = json.getInt("wrong_life_num"),
                sudden_death_enabled = json.getInt("sudden_death_enabled"),
                leader_answer_enabled = json.getInt("leader_answer_enabled"),
                maxPlayerNum = json.getInt("max_player_num")
            )
        }
    }
}
