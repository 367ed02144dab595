/*
 * Attestation result read from JSON, with validity taken from the is_valid key and a retry flag.
 */
package com.ixnevel.quiz.top

import com.squareup.moshi.Json
import com.ixnevel.quiz.model.api.ApiResponse

data class AttestResponse(
    @Json(name = "is_valid") val isValid: Boolean,
    val retry: Boolean
) : ApiResponse()
