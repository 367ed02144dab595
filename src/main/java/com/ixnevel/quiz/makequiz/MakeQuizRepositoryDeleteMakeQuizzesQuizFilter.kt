/*
 * Predicate that matches a MakeQuiz when its makeQuizId appears in the captured quizIds list.
 */
package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.makequiz.model.MakeQuiz

class MakeQuizRepositoryDeleteMakeQuizzesQuizFilter(private val quizIds: List<Int>) : (MakeQuiz) -> Boolean {
    override fun invoke(p1: MakeQuiz) = quizIds.contains(p1.makeQuizId)
}
