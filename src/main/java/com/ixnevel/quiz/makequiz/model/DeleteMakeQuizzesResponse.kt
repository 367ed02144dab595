/*
 * API reply to deleting quizzes, holding only a total that may be null.
 */
package com.ixnevel.quiz.makequiz.model

import com.ixnevel.quiz.model.api.ApiResponse

data class DeleteMakeQuizzesResponse(
    val total: Int?,
): ApiResponse()
