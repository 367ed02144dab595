/*
 * Two answer-count modes, each with a string parameter and a description resource; from parses the
 * parameter back into a mode.
 */
package com.ixnevel.quiz.multigame

import com.ixnevel.quiz.R

enum class MultiGameAnswerableType {
    NUM, RATE;

    val param: String
        get() {
            return when (this) {
                NUM -> "num"
                RATE -> "rate"
            }
        }

    val descriptionId: Int
        get() {
            return when (this) {
                NUM -> R.string.answerable_type_num
                RATE -> R.string.answerable_type_rate
            }
        }

    /**
     * Flips to the other mode, so calling it twice returns the original.
     */
    fun toggled(): MultiGameAnswerableType {
        return when (this) {
            NUM -> RATE
            RATE -> NUM
        }
    }

    companion object {
        /**
         * Any unknown or empty string falls back to RATE, so parsing never fails; from("num")
         * gives NUM.
         */
        fun from(param: String): MultiGameAnswerableType {
            return when (param) {
                NUM.param -> NUM
                RATE.param -> RATE
                else -> RATE
            }
        }
    }
}
