/*
 * One page of quizzes together with the total number available.
 */
package com.ixnevel.quiz.archive.approved

import com.ixnevel.quiz.model.api.ApiResponse

data class QuizApprovedResponse(
    var total: Int,
    var items: List<QuizApprovedEntity>
) : ApiResponse()
