/*
 * Response whose status string sits nested as response.result.status, matching the nested shape of
 * the returned JSON.
 */
package com.ixnevel.quiz.model.api

data class UpdateResponse(val response: Response) : ApiResponse() {
    data class Response(val result: Result) {
        class Result(val status: String)
    }
}
