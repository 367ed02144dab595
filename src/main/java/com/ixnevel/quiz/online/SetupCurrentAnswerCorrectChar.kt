package com.ixnevel.quiz.online

import com.ixnevel.quiz.model.api.QuizReadingEntity

/**
 * Same mapping as OnClickAnswerButtonCorrectChar: each reading to its correctChar.
 */
object SetupCurrentAnswerCorrectChar: Function1<QuizReadingEntity, CharSequence> {
    override fun invoke(reading: QuizReadingEntity): CharSequence = reading.correctChar
}
