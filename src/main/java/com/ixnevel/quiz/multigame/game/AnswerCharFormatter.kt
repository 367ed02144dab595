/*
 * Function object turning a quiz reading into its correctChar for display.
 */
package com.ixnevel.quiz.multigame.game

import com.ixnevel.quiz.model.api.QuizReadingEntity

internal object AnswerCharFormatter : (QuizReadingEntity) -> CharSequence {
    override fun invoke(reading: QuizReadingEntity): CharSequence = reading.correctChar
}
