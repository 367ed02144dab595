/*
 * Function object that maps a MakeQuizReading to its correctChar, for callers that take a mapping
 * function.
 */
package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.makequiz.model.MakeQuizReading

object MakeQuizRepositoryAmendQuizCorrectChar :  (MakeQuizReading) -> CharSequence {
    override fun invoke(p1: MakeQuizReading): CharSequence =  p1.correctChar
}
