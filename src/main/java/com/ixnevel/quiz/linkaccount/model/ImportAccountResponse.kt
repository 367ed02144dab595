/*
 * Holds the player id and both tokens an account import returns.
 */
package com.ixnevel.quiz.linkaccount.model

import com.ixnevel.quiz.model.api.ApiResponse

data class ImportAccountResponse(val playerId: Int, val accessToken: String, val refreshToken: String) : ApiResponse()
