/*
 * One page of favorites, plus the server total that ends paging.
 */
package com.ixnevel.quiz.archive.favorite

import com.ixnevel.quiz.model.api.ApiResponse

data class QuizFavoriteResponse(
    val total: Int,
    val items: List<QuizFavoriteEntity>
) : ApiResponse()
