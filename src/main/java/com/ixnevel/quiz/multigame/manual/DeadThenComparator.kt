/*
 * Wraps another comparator and breaks its ties by isDead, placing false before true so living
 * players sort ahead.
 */
package com.ixnevel.quiz.multigame.manual

import com.ixnevel.quiz.online.Player
import java.util.Comparator

class DeadThenComparator<T>(private val previous: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val result = previous.compare(o1, o2)
        return if (result == 0) {
            // Both operands are cast to Player, so T must be Player at runtime.
            compareValues((o1 as Player).isDead, (o2 as Player).isDead)
        } else {
            result
        }
    }
}
