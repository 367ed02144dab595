/*
 * An enum of two game modes, MATCH and FREE, made Serializable.
 */
package com.ixnevel.quiz.common

import java.io.Serializable

enum class GameMode : Serializable {
    MATCH,
    FREE
}
