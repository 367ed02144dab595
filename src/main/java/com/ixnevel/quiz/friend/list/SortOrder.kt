/*
 * A three-state sort direction: next() cycles NONE to DESC to ASC and back to NONE.
 */
package com.ixnevel.quiz.friend.list

enum class SortOrder {
    ASC,
    DESC,
    NONE;

    fun next(): SortOrder {
        return when (this) {
            ASC -> NONE
            DESC -> ASC
            NONE -> DESC
        }
    }

    fun getParam(): String {
        return when (this) {
            ASC -> "asc"
            // NONE is sent and shown exactly like DESC.
            DESC, NONE -> "desc"
        }
    }

    fun getText(): String {
        return when (this) {
            ASC -> "▲"
            DESC, NONE -> "▼"
        }
    }
}
