/*
 * An API response that wraps a list of Information records.
 */
package com.ixnevel.quiz.information

import com.ixnevel.quiz.model.api.ApiResponse

data class InformationEntity(
    val items: List<Information>
) : ApiResponse()
