/*
 * Holds one lobby chat message and builds it from JSON; org.json throws JSONException when any of
 * the five keys is missing or has the wrong type.
 */
package com.ixnevel.quiz.multigame.lobby

import java.io.Serializable
import java.util.Date

import org.json.JSONObject

data class MultiGameMessageEntity(
    val messageId: String,
    val playerId: Int,
    val playerName: String,
    val playerImage: String,
    val message: String,
    val createdAt: Date
) : Serializable {
    companion object {
        /**
         * createdAt is not read from the JSON and is always set to the current time at parsing.
         */
        fun from(json: JSONObject): MultiGameMessageEntity  = MultiGameMessageEntity(
            messageId = json.getString("messageId"),
            playerId = json.getInt("playerId"),
            playerName = json.getString("playerName"),
            playerImage = json.getString("playerImage"),
            message = json.getString("message"),
            createdAt = Date()
        )
    }
}
