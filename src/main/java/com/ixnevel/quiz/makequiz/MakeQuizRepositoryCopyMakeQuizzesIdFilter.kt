/*
 * Predicate that is true when the given Int id appears in the quizIds list captured at
 * construction.
 */
package com.ixnevel.quiz.makequiz

class MakeQuizRepositoryCopyMakeQuizzesIdFilter(private val quizIds: List<Int>) : (Int) -> Boolean {
    override fun invoke(p1: Int) = quizIds.contains(p1)
}
