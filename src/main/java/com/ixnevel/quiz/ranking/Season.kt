/*
 * Holds one season as parsed from JSON; it is Serializable so it can be passed as an intent extra.
 */
package com.ixnevel.quiz.ranking

import com.squareup.moshi.Json
import java.io.Serializable

data class Season(
        @Json(name = "season_id") val seasonId: Int,
        val name: String?,
        val is_multi_available: Int
) : Serializable {
    fun isMultiAvailable(): Boolean {
        // Only the value 1 counts as true.
        return is_multi_available == 1
    }
}
