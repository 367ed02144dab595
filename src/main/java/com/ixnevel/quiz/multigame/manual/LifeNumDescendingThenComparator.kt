/*
 * Wraps another comparator and breaks its ties by lifeNum, with the most lives first.
 */
package com.ixnevel.quiz.multigame.manual

import com.ixnevel.quiz.online.Player
import java.util.Comparator

class LifeNumDescendingThenComparator<T>(private val previous: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val result = previous.compare(o1, o2)
        return if (result == 0) {
            // Operands are swapped for descending order: o1 with 3 lives against o2 with 1
            // compares 1 to 3, which is negative, so o1 comes first.
            compareValues((o2 as Player).lifeNum, (o1 as Player).lifeNum)
        } else {
            result
        }
    }
}
