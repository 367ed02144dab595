/*
 * Orders players by point, highest first, by comparing o2's point against o1's.
 */
package com.ixnevel.quiz.multigame.manual

import com.ixnevel.quiz.online.Player
import java.util.Comparator

class PointDescendingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as Player).point, (o1 as Player).point)
    }
}
