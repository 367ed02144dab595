package com.ixnevel.quiz.config

object Config {
    /**
     * Stamp drawable names, in slot order, used while no "selectedStamps" has been saved.
     */
    val DEFAULT_STAMPS: List<String> = listOf(
        "stamp1", "stamp2", "stamp3", "stamp4", "stamp5", "stamp6", "stamp7", "stamp8", "stamp9"
    )
}
