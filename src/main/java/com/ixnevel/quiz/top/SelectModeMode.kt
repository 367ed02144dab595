/*
 * Lists the three layouts of the mode-selection screen, Serializable so they fit in Bundle
 * arguments.
 */
package com.ixnevel.quiz.top

import java.io.Serializable

enum class SelectModeMode: Serializable {
    RANDOM,
    CREATE_ROOM,
    ROOM_ID,
}
