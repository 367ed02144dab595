/*
 * Response holding a single reading string that can be reassigned after creation.
 */
package com.ixnevel.quiz.model.api

data class ReadingEntity(
    var reading: String,
) : ApiResponse()
