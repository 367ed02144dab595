/*
 * Orders MakeQuiz items by orderPriority in ascending order, using compareValues.
 */
package com.ixnevel.quiz.makequiz.makequiz

import com.ixnevel.quiz.makequiz.model.MakeQuiz

class OrderPriorityComparator<T : Any> : Comparator<T> {
    override fun compare(o: T, o1: T) = compareValues(
        (o as MakeQuiz).orderPriority,
        (o1 as MakeQuiz).orderPriority
    )
}
