/*
 * Comparator that keeps the previous comparator's result; only on a tie does it order players by
 * lifeNum, most lives first.
 */
package com.ixnevel.quiz.multigame.game

import com.ixnevel.quiz.online.Player

class SuddenDeathThenByDescendingLifeNum<T>(private val previous: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val previousCompare = previous.compare(a, b)
        return if (previousCompare != 0) previousCompare else compareValues((b as Player).lifeNum, (a as Player).lifeNum)
    }
}
