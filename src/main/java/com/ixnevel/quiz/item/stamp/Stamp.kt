/*
 * Stamp drawable name and owned flag, Serializable for fragment arguments.
 */
package com.ixnevel.quiz.item.stamp

import com.squareup.moshi.Json
import java.io.Serializable

data class Stamp(
    @Json(name = "stamp_image") val name: String,
    @Json(name = "did_get") val didGet: Boolean
) : Serializable
