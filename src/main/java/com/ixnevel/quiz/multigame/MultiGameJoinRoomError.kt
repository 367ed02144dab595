/*
 * Converts room-join error strings into enum values and each value into a string resource id for
 * showing to the user; from is the entry point for error text received from elsewhere.
 */
package com.ixnevel.quiz.multigame

import com.ixnevel.quiz.R

enum class MultiGameJoinRoomError {
    NOT_FOUND,
    FULL,
    KICKED_OUT,
    LEADER_LEAVE,
    BLOCKED;

    val descriptionId
        get() = when (this) {
            NOT_FOUND -> R.string.join_room_error_not_found
            FULL -> R.string.join_room_error_full
            KICKED_OUT -> R.string.join_room_error_kicked_out
            LEADER_LEAVE -> R.string.join_room_error_leader_leave
            BLOCKED -> R.string.join_room_error_blocked
        }

    companion object {

        /**
         * Matching is exact and case-sensitive, and any unrecognised string falls back to
         * NOT_FOUND, so the result is never null.
         */
        fun from(error: String): MultiGameJoinRoomError =
            when (error) {
                "notFound" -> NOT_FOUND
                "full" -> FULL
                "kickedOut" -> KICKED_OUT
                "leaderLeave" -> LEADER_LEAVE
                "blocked" -> BLOCKED
                else -> NOT_FOUND
            }
    }
}
