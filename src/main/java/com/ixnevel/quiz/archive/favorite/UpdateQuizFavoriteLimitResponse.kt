/*
 * Result of raising the favorite cap: the remaining diamonds and the new maximum.
 */
package com.ixnevel.quiz.archive.favorite

import com.squareup.moshi.Json
import com.ixnevel.quiz.model.api.ApiResponse

data class UpdateQuizFavoriteLimitResponse(
    @Json(name = "diamond_num")
    val diamondNum: Int,
    @Json(name = "max_quiz_favorite_num")
    val maxQuizFavoriteNum: Int
) : ApiResponse()
