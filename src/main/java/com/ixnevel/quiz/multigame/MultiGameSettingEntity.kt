/*
 * Holds one multiplayer room's mode, identity, quiz progress, players, rules, chat messages and
 * visibility, built from a server JSON object by the companion's from method. from reads each key
 * in turn, hands nested objects to the parsers of MultiGameMode, Player, MultiGameRules,
 * MultiGameMessageEntity and Quiz, and passes the results to the constructor. Several fields are
 * var, so holders can update them in place after parsing.
 */
package com.ixnevel.quiz.multigame

import com.ixnevel.quiz.model.api.Quiz
import com.ixnevel.quiz.multigame.lobby.MultiGameMessageEntity
import com.ixnevel.quiz.online.Player
import java.io.Serializable
import org.json.JSONObject

data class MultiGameSettingEntity(
    val gameMode: MultiGameMode,
    val roomId: String,
    var quizName: String,
    var totalQuizNum: Int,
    var description: String?,
    var players: List<Player>,
    var rules: MultiGameRules,
    val messages: List<MultiGameMessageEntity>,
    val isGamePlaying: Boolean,
    val currentQuiz: Quiz?,
    val currentQuizNum: Int,
    var isPublic: Boolean
) : Serializable {

    companion object {
        /**
         * Every key except description and currentQuiz is read with a throwing getter, so a
         * missing required key makes the whole parse fail with a JSONException.
         */
        fun from(json: JSONObject): MultiGameSettingEntity {

            val gameMode = MultiGameMode.from(json.getString("gameMode"))
            val roomId = json.getString("roomId")
            val quizName = json.getString("quizName")
            val totalQuizNum = json.getInt("totalQuizNum")
            // An empty description string is mapped to null, so an empty value and an absent key
            // give the same result.
            val description = if (json.has("description")) json.getString("description").run {
                if (this.isEmpty()) null else this
            } else null

            val players: ArrayList<Player> = ArrayList()

            json.getJSONArray("players").also { jArray ->

                for (loop in 0 until jArray.length()) {
                    val jObj = jArray.getJSONObject(loop)
                    players.add(Player.newInstance(json = jObj))
                }
            }

            // Rules are parsed from the same top-level object rather than from a nested key.
            val rules = MultiGameRules.from(json = json)

            val messages: ArrayList<MultiGameMessageEntity> = ArrayList()

            json.getJSONArray("messages").also { jArray ->

                for (loop in 0 until jArray.length()) {

                    val jObj: JSONObject = jArray.getJSONObject(loop)
                    messages.add(MultiGameMessageEntity.from(jObj))
                }
            }

            val isGamePlaying = json.getBoolean("isGamePlaying")

            // currentQuiz stays null when the key is absent.
            val currentQuiz = if (json.has("currentQuiz")) json.getJSONObject("currentQuiz").let { quizJson ->
                Quiz.newInstance(json = quizJson)
            } else null

            val currentQuizNum = json.getInt("currentQuizNum")
            val isPublic = json.getBoolean("isPublic")

            return MultiGameSettingEntity(
                gameMode = gameMode,
                roomId = roomId,
                quizName = quizName,
                totalQuizNum = totalQuizNum,
                description = description,
                players = players,
                rules = rules,
                messages = messages,
                isGamePlaying = isGamePlaying,
                currentQuiz = currentQuiz,
                currentQuizNum = currentQuizNum,
                isPublic = isPublic
            )
        }
    }
}
