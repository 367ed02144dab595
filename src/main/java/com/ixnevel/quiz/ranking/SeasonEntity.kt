/*
 * Holds the season request's reply, with its items kept in the order received.
 */
package com.ixnevel.quiz.ranking

import com.ixnevel.quiz.model.api.ApiResponse

data class SeasonEntity(
        val items: List<Season>
) : ApiResponse()
