/*
 * Names the two mission kinds, daily and season.
 */
package com.ixnevel.quiz.mission

enum class Mode {
    DAILY,
    SEASON
}
