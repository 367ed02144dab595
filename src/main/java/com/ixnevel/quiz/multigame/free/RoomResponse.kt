package com.ixnevel.quiz.multigame.free

import com.ixnevel.quiz.model.api.ApiResponse

// JSON (Response)
data class RoomResponse(
    val items: List<RoomEntity>
) : ApiResponse()
