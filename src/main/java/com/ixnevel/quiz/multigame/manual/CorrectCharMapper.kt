/*
 * Function object that maps a reading quiz entity to its correctChar text.
 */
package com.ixnevel.quiz.multigame.manual

import com.ixnevel.quiz.model.api.QuizReadingEntity

object CorrectCharMapper : (QuizReadingEntity)->CharSequence {
    override fun invoke(it: QuizReadingEntity): CharSequence {
        return it.correctChar
    }
}
