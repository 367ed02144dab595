/*
 * Carries the button list that ButtonModel.load copies into items.
 */
package com.ixnevel.quiz.item.button

import com.ixnevel.quiz.model.api.ApiResponse

data class ButtonResponse(val items: List<Button>) : ApiResponse()
