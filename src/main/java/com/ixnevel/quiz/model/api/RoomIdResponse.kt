/*
 * Response carrying the room ID, mapped by Moshi from the JSON key room_id.
 */
package com.ixnevel.quiz.model.api

import com.squareup.moshi.Json

data class RoomIdResponse(
    @Json(name = "room_id")
    val roomId: String
) : ApiResponse()
