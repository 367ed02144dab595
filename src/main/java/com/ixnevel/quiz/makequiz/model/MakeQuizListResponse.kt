/*
 * Carries quiz lists with a total count as an ApiResponse.
 */
package com.ixnevel.quiz.makequiz.model

import com.ixnevel.quiz.model.api.ApiResponse

data class MakeQuizListResponse(
    val items: List<MakeQuizList>,
    val total: Int,
): ApiResponse()
