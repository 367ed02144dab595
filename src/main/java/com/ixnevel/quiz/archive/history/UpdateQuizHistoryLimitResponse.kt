/*
 * Carries the diamond count and the new history cap that the server returns after raising the
 * limit.
 */
package com.ixnevel.quiz.archive.history

import com.squareup.moshi.Json
import com.ixnevel.quiz.model.api.ApiResponse

data class UpdateQuizHistoryLimitResponse(
    @Json(name = "diamond_num")
    val diamondNum: Int,
    @Json(name = "max_quiz_history_num")
    val maxQuizHistoryNum: Int
) : ApiResponse() {
}
