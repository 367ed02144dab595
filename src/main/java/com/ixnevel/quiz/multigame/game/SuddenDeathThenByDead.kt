/*
 * Comparator that keeps the previous comparator's result; only on a tie does it put living players
 * (isDead false) before dead ones.
 */
package com.ixnevel.quiz.multigame.game

import com.ixnevel.quiz.online.Player

class SuddenDeathThenByDead<T>(private val previous: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val previousCompare = previous.compare(a, b)
        return if (previousCompare != 0) previousCompare else compareValues((a as Player).isDead, (b as Player).isDead)
    }
}
