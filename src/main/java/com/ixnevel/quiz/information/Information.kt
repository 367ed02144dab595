/*
 * A serializable notice record parsed from JSON, whose raw action_type integer is exposed as an
 * InformationActionType.
 */
package com.ixnevel.quiz.information

import com.squareup.moshi.Json
import java.io.Serializable
import java.util.Date

data class Information(
    @Json(name = "information_id") val informationId: Int,
    val message: String,
    val type: Int,
    private val action_type: Int,
    val point: Int,
    @Json(name = "actioned_at") val actionedAt: Date?,
    @Json(name = "created_at") val createdAt: Date
) : Serializable {
    /**
     * This searches the enum on every access, and an unknown code such as 7 falls back to NONE.
     */
    val actionType: InformationActionType
        get() {
            InformationActionType.values().forEach {
                if (it.value == action_type) {
                    return it
                }
            }
            return InformationActionType.NONE
        }
}
