/*
 * Mirrors a nested upload reply (response, then result), whose status string comes with the
 * boolean under the is_safe key.
 */
package com.ixnevel.quiz.profile

import com.squareup.moshi.Json
import com.ixnevel.quiz.model.api.ApiResponse

data class UploadS3Response(var response: Response) : ApiResponse() {

    data class Response(var result: Result) {

        data class Result(var status: String,
                          @Json(name = "is_safe") var isSafe: Boolean)
    }


}
