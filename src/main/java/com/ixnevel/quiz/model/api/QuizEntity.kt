/*
 * Holds a mutable, replaceable list of Quiz items.
 */
package com.ixnevel.quiz.model.api

data class QuizEntity(
    var items: MutableList<Quiz>
)
