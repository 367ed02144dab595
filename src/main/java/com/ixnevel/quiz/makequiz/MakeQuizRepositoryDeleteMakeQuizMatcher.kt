/*
 * Predicate that matches a MakeQuiz with the captured quiz's makeQuizId, which deleteMakeQuizFlow
 * uses to drop it from quizzes.
 */
package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.makequiz.model.MakeQuiz

class MakeQuizRepositoryDeleteMakeQuizMatcher(private val quiz: MakeQuiz) : (MakeQuiz) -> Boolean {
    override fun invoke(p1: MakeQuiz): Boolean = p1.makeQuizId == quiz.makeQuizId

}
