/*
 * Holds one page of players plus the server's total for paging.
 */
package com.ixnevel.quiz.block

import com.ixnevel.quiz.model.api.ApiResponse
import com.ixnevel.quiz.online.Player

data class BlockResponse(val items: List<Player>, val total: Int) : ApiResponse()
