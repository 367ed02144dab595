/*
 * Wraps a list of Product items as an ApiResponse subtype.
 */
package com.ixnevel.quiz.billing

import com.ixnevel.quiz.model.api.ApiResponse

data class ProductResponse(val items: List<Product>) : ApiResponse()
