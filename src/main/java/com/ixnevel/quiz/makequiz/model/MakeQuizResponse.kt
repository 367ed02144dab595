/*
 * API response type that carries exactly one MakeQuiz item.
 */
package com.ixnevel.quiz.makequiz.model

import com.ixnevel.quiz.model.api.ApiResponse

data class MakeQuizResponse(
    val item: MakeQuiz
) : ApiResponse()
