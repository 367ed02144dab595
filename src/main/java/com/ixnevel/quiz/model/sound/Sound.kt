/*
 * Lists the app's sound cues and maps each to a raw audio resource, marking which ones loop as
 * background music rather than playing as short effects.
 */
package com.ixnevel.quiz.model.sound

import com.ixnevel.quiz.R

enum class Sound {
    CORRECT, WRONG, ANSWER, NEXT, THINKING, OPENING, ACHIEVE, CRACK, GET, PO;

    /**
     * Only THINKING and OPENING count as background music; SoundManager plays these through
     * MediaPlayer and leaves them out of the effect preload.
     */
    val isBgm: Boolean
        get() {
            return when (this) {
                THINKING, OPENING -> true
                else -> false
            }
        }

    val resId: Int
        get() {
            return when (this) {
                CORRECT -> R.raw.correct
                WRONG -> R.raw.wrong
                ANSWER -> R.raw.answer
                NEXT -> R.raw.next
                THINKING -> R.raw.thinking
                OPENING -> R.raw.opening
                ACHIEVE -> R.raw.achieve
                CRACK -> R.raw.crack
                GET -> R.raw.get
                PO -> R.raw.po
            }
        }
}
