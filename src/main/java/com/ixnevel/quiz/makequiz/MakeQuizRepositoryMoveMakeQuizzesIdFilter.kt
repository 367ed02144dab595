/*
 * Predicate that is true when the given Int id appears in the captured quizIds list.
 */
package com.ixnevel.quiz.makequiz

class MakeQuizRepositoryMoveMakeQuizzesIdFilter(private val quizIds: List<Int>) : (Int) -> Boolean {
    override fun invoke(p1: Int) = quizIds.contains(p1)

}
