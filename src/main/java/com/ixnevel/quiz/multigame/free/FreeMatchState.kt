/*
 * Holds the two free-match modes, each mapped to the parameter string for the room request.
 */
package com.ixnevel.quiz.multigame.free

import java.io.Serializable

enum class FreeMatchState : Serializable {
    LOBBY,
    GAME;

    val param: String
        get() = when (this) {
            LOBBY -> "lobby"
            GAME -> "game"
        }
}
