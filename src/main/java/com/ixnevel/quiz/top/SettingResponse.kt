/*
 * Settings payload read with Moshi, mapping the min_version_android JSON field to minVersion,
 * which may be null.
 */
package com.ixnevel.quiz.top

import com.squareup.moshi.Json

data class SettingResponse(
    @Json(name = "min_version_android") val minVersion: String?,
)
