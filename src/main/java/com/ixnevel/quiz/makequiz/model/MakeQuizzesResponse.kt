/*
 * API response carrying a list of MakeQuiz items plus an integer total.
 */
package com.ixnevel.quiz.makequiz.model

import com.ixnevel.quiz.model.api.ApiResponse

data class MakeQuizzesResponse(
    val items: List<MakeQuiz>,
    val total: Int
) : ApiResponse()
