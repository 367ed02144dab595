/*
 * API reply to copying quizzes, whose items and total may be null.
 */
package com.ixnevel.quiz.makequiz.model

import com.ixnevel.quiz.model.api.ApiResponse

data class CopyMakeQuizzesResponse(
    val items: List<MakeQuiz>?,
    val total: Int?
): ApiResponse()
