/*
 * API reply to adding a quiz list, carrying the created list.
 */
package com.ixnevel.quiz.makequiz.model

import com.ixnevel.quiz.model.api.ApiResponse

data class AddMakeQuizListResponse(
    val item: MakeQuizList
) : ApiResponse()
