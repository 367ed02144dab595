/*
 * API reply to adding a quiz, with an order priority scale value.
 */
package com.ixnevel.quiz.makequiz.model

import com.ixnevel.quiz.model.api.ApiResponse

data class AddMakeQuizResponse(
    val item: MakeQuiz,
    val orderPriorityScale: Int
) : ApiResponse()
