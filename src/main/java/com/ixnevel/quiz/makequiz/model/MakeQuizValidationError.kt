/*
 * Lists the validation failures for quiz list names, questions, answers and readings, and turns
 * each into a user-facing message. Each case is a singleton object that carries no data, so cases
 * compare by identity. MakeQuizReading.errors() relies on this to drop repeats with distinct().
 * description() maps a case to a string resource through a Context.
 */
package com.ixnevel.quiz.makequiz.model

import android.content.Context

import com.ixnevel.quiz.R

import java.io.Serializable

sealed class MakeQuizValidationError : Serializable {

    object QuizListNameEmpty : MakeQuizValidationError()
    object QuizListNameLength : MakeQuizValidationError()
    object QuestionEmpty : MakeQuizValidationError()
    object AnswerEmpty : MakeQuizValidationError()
    object AnswerLength : MakeQuizValidationError()
    object ReadingsEmpty : MakeQuizValidationError()
    object ReadingCharEmpty : MakeQuizValidationError()
    object ReadingCharInvalid : MakeQuizValidationError()
    object ReadingCharLength : MakeQuizValidationError()
    object ReadingCharDuplicated : MakeQuizValidationError()

    /**
     * The when has no else branch, so it must cover every subclass, and a new case fails to
     * compile until it gets a branch here. For the two length cases, the resource text goes
     * through String.format with a fixed figure, 100 or 150, in the default locale. The other
     * cases return the resource text unchanged.
     */
    fun description(context: Context): String {
        return when (this) {
            is QuizListNameEmpty -> context.getString(R.string.make_quiz_validation_error_quiz_list_name_empty)
            is QuizListNameLength -> String.format(
                context.getString(R.string.make_quiz_validation_error_quiz_list_name_length),
                100
            )
            is QuestionEmpty -> context.getString(R.string.make_quiz_validation_error_question_empty)
            is AnswerEmpty -> context.getString(R.string.make_quiz_validation_error_answer_empty)
            is AnswerLength -> String.format(
                context.getString(R.string.make_quiz_validation_error_answer_length),
                150
            )
            is ReadingsEmpty -> context.getString(R.string.make_quiz_validation_error_readings_empty)
            is ReadingCharEmpty -> context.getString(R.string.make_quiz_validation_error_reading_char_empty)
            is ReadingCharInvalid -> context.getString(R.string.make_quiz_validation_error_reading_char_invalid)
            is ReadingCharLength -> context.getString(R.string.make_quiz_validation_error_reading_char_length)
            is ReadingCharDuplicated -> context.getString(R.string.make_quiz_validation_error_reading_char_duplicated)
        }
    }
}
