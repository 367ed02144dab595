/*
 * Comparator that casts each element to Player and orders by point, highest first.
 */
package com.ixnevel.quiz.multigame.game

import com.ixnevel.quiz.online.Player

class SuddenDeathDescendingByPoint<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as Player).point, (a as Player).point)
}
