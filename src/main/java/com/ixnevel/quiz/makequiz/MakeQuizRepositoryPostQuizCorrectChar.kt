/*
 * Function object that maps a MakeQuizReading to its correctChar as a CharSequence.
 */
package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.makequiz.model.MakeQuizReading

object MakeQuizRepositoryPostQuizCorrectChar :  (MakeQuizReading) -> CharSequence {
    override fun invoke(p1: MakeQuizReading): CharSequence = p1.correctChar
}
