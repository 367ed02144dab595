/*
 * API response wrapper that holds the list of archived quiz entities.
 */
package com.ixnevel.quiz.archive.quiz

import com.ixnevel.quiz.model.api.ApiResponse

data class ArchiveQuizResponse(
        val items: List<ArchiveQuizEntity>
) : ApiResponse()
