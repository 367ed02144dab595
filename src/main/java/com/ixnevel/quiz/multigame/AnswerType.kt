/*
 * Maps a correct or wrong answer to the text color and the two drawables that display it.
 */
package com.ixnevel.quiz.multigame

import com.ixnevel.quiz.R

enum class AnswerType {
    CORRECT, WRONG;

    val textColorResId: Int
        get() {
            return when (this) {
                CORRECT -> R.color.colorRed
                WRONG -> R.color.colorText
            }
        }
    val imageResId: Int
        get() = when (this) {
            CORRECT -> R.drawable.good
            WRONG -> R.drawable.bad
        }
    val judgementImageResId: Int
        get() = when (this) {
            CORRECT -> R.drawable.judgement_correct
            WRONG -> R.drawable.judgement_wrong
        }
}
