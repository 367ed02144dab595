/*
 * One button entry read from JSON, with isCurrent mutable so the selection can change locally.
 */
package com.ixnevel.quiz.item.button

import com.squareup.moshi.Json

data class Button(
    @Json(name = "button_image") val name: String,
    @Json(name = "did_get") val didGet: Boolean,
    @Json(name = "is_current") var isCurrent: Boolean
)
