/*
 * Reply to a link request, whose player may be null.
 */
package com.ixnevel.quiz.linkaccount.model

import com.ixnevel.quiz.model.api.ApiResponse

data class LinkAccountResponse(val player: LinkAccountPlayer?) : ApiResponse()
