/*
 * Maps the win, lose and draw strings to constants; from returns null for unknown strings.
 */
package com.ixnevel.quiz.online

enum class GameResult(val value: String) {
    WIN("win"),
    LOSE("lose"),
    DRAW("draw");

    companion object {
        @JvmStatic
        fun from(s: String): GameResult? = GameResult.values().find { it.value == s }
    }
}
