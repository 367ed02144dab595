/*
 * Holds a player's level, experience and rating after a game, along with how much experience and
 * rating changed. Instances are built from a server JSON object or from a Player plus the computed
 * changes.
 */
package com.ixnevel.quiz.common

import com.ixnevel.quiz.online.Player

import java.io.Serializable

import org.json.JSONObject

data class GameResultEntity(val level : Int, val exp: Int, val diffExp: Int, val rating: Int, val diffRating: Int) : Serializable {
    companion object {
        /**
         * level, exp and diffExp must be present, or getInt throws JSONException. rating and
         * diffRating default to 0 when absent.
         */
        fun from(json: JSONObject): GameResultEntity {
            val level = json.getInt("level")
            val exp = json.getInt("exp")
            val diffExp = json.getInt("diffExp")
            val rating = if (json.has("rating")) json.getInt("rating") else 0
            val diffRating = if (json.has("diffRating")) json.getInt("diffRating") else 0
            return GameResultEntity(level, exp, diffExp, rating, diffRating)
        }

        /**
         * Level and exp are read from the player as they are now, so pass a player that already
         * holds the post-game values.
         */
        fun from(player: Player, diffExp: Int, rating: Int, diffRating: Int): GameResultEntity {
            val level = player.level
            val exp = player.exp
            return GameResultEntity(level, exp, diffExp, rating, diffRating)
        }
    }
}
