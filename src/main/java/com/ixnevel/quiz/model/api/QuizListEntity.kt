/*
 * Holds a named quiz list with its quizzes and count. validate checks only the name, not the
 * quizzes, and stores distinct errors for hasValidationError.
 */
package com.ixnevel.quiz.model.api

import com.ixnevel.quiz.makequiz.model.MakeQuizValidationError

data class QuizListEntity(
    var name: String,
    val quizzes: MutableList<Quiz>,
    val quizNum: Int,
    @Transient var errors: List<MakeQuizValidationError> =listOf()
) {

    fun validate() {
        val errors = mutableListOf<MakeQuizValidationError>()
        if (name.isEmpty()) {
            errors.add(MakeQuizValidationError.QuizListNameEmpty)
        }
        // A 101-character name fails; an empty name adds only QuizListNameEmpty.
        if (name.length > 100) {
            errors.add(MakeQuizValidationError.QuizListNameLength)
        }
        this.errors = errors.distinct()
    }

    fun hasValidationError(): Boolean = errors.isNotEmpty()


}
