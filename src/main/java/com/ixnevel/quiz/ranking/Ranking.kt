/*
 * Holds a ranking reply: a list of players plus one Player that may be null.
 */
package com.ixnevel.quiz.ranking

import com.ixnevel.quiz.model.api.ApiResponse
import com.ixnevel.quiz.online.Player

data class Ranking(val items: List<Player>,
                   val player: Player?) : ApiResponse()
