/*
 * Maps a quiz reading to its correctChar for use as answer-button text.
 */
package com.ixnevel.quiz.online

import com.ixnevel.quiz.model.api.QuizReadingEntity

object OnClickAnswerButtonCorrectChar: Function1<QuizReadingEntity, CharSequence> {
    override fun invoke(reading: QuizReadingEntity): CharSequence = reading.correctChar
}
