/*
 * Mirrors the nested JSON reply to a player update (response, then result), whose status string
 * comes with the is_safe_name and is_safe_description flags.
 */
package com.ixnevel.quiz.profile

import com.squareup.moshi.Json
import com.ixnevel.quiz.model.api.ApiResponse

data class UpdatePlayerResponse(var response: Response) : ApiResponse() {

    data class Response(var result: Result) {

        data class Result(var status: String,
                          @Json(name = "is_safe_name") var isSafeName: Boolean,
                          @Json(name = "is_safe_description") var isSafeDescription: Boolean)
    }


}
