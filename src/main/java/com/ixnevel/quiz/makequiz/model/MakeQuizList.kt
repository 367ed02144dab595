/*
 * Describes one quiz list by id, name, ordering and quiz count.
 */
package com.ixnevel.quiz.makequiz.model

import java.io.Serializable

data class MakeQuizList(
    val makeQuizListId: Int,
    var name: String,
    val orderPriority: Int,
    var quizNum: Int,
    var isSelected: Boolean = false
): Serializable {
    companion object {
        fun newInstance(quiz: MakeQuiz): MakeQuizList {
            // Throws if the quiz has no list id or list name; priority and count start at zero.
            return MakeQuizList(quiz.makeQuizListId!!, quiz.quizListName!!, 0, 0)
        }
    }
}
