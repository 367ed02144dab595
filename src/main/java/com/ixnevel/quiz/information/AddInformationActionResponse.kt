package com.ixnevel.quiz.information

import com.squareup.moshi.Json
import com.ixnevel.quiz.model.api.ApiResponse

/**
 * An API response that carries an optional diamond count read from the diamond_num JSON key.
 */
data class AddInformationActionResponse(
    @Json(name = "diamond_num") val diamondNum: Int? = null
) : ApiResponse()
