/*
 * Holds a maintenance notice: a message, an end time read from JSON key end_at, and a renewal
 * value; it is Serializable so it can travel in an Intent extra.
 */
package com.ixnevel.quiz.maintenance

import com.squareup.moshi.Json
import java.io.Serializable
import java.util.Date

data class Maintenance(
    val message: String,
    @Json(name = "end_at") val endAt: Date,
    val renewal: Int
) : Serializable
