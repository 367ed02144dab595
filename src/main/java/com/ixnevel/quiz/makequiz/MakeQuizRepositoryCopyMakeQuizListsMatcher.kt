/*
 * Predicate that matches a MakeQuizList whose makeQuizListId equals that of the list given to the
 * constructor.
 */
package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.makequiz.model.MakeQuizList

class MakeQuizRepositoryCopyMakeQuizListsMatcher(private val quizList: MakeQuizList) : (MakeQuizList) -> Boolean {
    override fun invoke(p1: MakeQuizList): Boolean = p1.makeQuizListId == quizList.makeQuizListId

}
