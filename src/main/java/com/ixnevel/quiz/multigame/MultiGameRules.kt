/*
 * Holds one match's rule settings, built from a JSON object; Serializable lets an instance pass
 * through Java serialization as a whole.
 */
package com.ixnevel.quiz.multigame

import java.io.Serializable

import org.json.JSONObject

data class MultiGameRules(
    val answerableType: String,
    val answerableNum: Int,
    val answerableRate: Int,
    val endGamePoint: Int,
    val firstCorrectPoint: Int,
    val correctPoint: Int,
    val firstWrongPoint: Int,
    val wrongPoint: Int,
    val wrongLifeNum: Int,
    val suddenDeathEnabled: Boolean,
    val leaderAnswerEnabled: Boolean,
    val maxPlayerNum: Int,
) : Serializable {
    companion object {
        /**
         * Reads every field with org.json's throwing getters, so a missing key or a value that
         * cannot be coerced raises JSONException instead of getting a default, while any extra
         * keys are ignored.
         */
        fun from(json: JSONObject) = MultiGameRules(
            answerableType = json.getString("answerableType"),
            answerableNum = json.getInt("answerableNum"),
            answerableRate = json.getInt("answerableRate"),
            endGamePoint = json.getInt("endGamePoint"),
            firstCorrectPoint = json.getInt("firstCorrectPoint"),
            correctPoint = json.getInt("correctPoint"),
            firstWrongPoint = json.getInt("firstWrongPoint"),
            wrongPoint = json.getInt("wrongPoint"),
            wrongLifeNum = json.getInt("wrongLifeNum"),
            suddenDeathEnabled = json.getBoolean("suddenDeathEnabled"),
            leaderAnswerEnabled = json.getBoolean("leaderAnswerEnabled"),
            maxPlayerNum = json.getInt("maxPlayerNum")
        )
    }
}
