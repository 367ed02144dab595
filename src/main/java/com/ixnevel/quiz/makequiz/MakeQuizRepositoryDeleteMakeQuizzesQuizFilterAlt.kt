/*
 * Predicate that matches a MakeQuiz whenever its makeQuizId appears in the quizIds list captured
 * at construction.
 */
package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.makequiz.model.MakeQuiz

class MakeQuizRepositoryDeleteMakeQuizzesQuizFilterAlt(private val quizIds: List<Int>) : (MakeQuiz) -> Boolean {
    override fun invoke(p1: MakeQuiz): Boolean = quizIds.contains(p1.makeQuizId)
}
