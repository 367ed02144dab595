/*
 * Carries one history page: its status, the server-side total and the entries.
 */
package com.ixnevel.quiz.archive.history

import com.ixnevel.quiz.model.api.ApiResponse

data class QuizHistoryResponse(
    val status: String,
    val total: Int,
    val items: List<QuizHistoryEntity>
) : ApiResponse() {
}
