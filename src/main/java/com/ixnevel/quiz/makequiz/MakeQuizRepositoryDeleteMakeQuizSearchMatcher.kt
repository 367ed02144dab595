/*
 * Predicate that matches a MakeQuiz by makeQuizId, which deleteMakeQuizFlow uses to remove the
 * deleted quiz from searchResults.
 */
package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.makequiz.model.MakeQuiz

class MakeQuizRepositoryDeleteMakeQuizSearchMatcher(private val quiz: MakeQuiz) : (MakeQuiz) -> Boolean {
    override fun invoke(p1: MakeQuiz): Boolean = p1.makeQuizId == quiz.makeQuizId

}
