/*
 * Holds the stamp list returned by the stamp API call.
 */
package com.ixnevel.quiz.item.stamp

import com.ixnevel.quiz.model.api.ApiResponse

data class StampResponse(val items: List<Stamp>): ApiResponse()
