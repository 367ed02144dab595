/*
 * Holds one reading question's correct character and three wrong choices, and checks them.
 * validate() fills the four transient error fields, first with per-slot checks and then with a
 * cross-slot duplicate check. hasValidationError() and errors() only read those fields, so they
 * reflect the latest validate() call. Java serialization skips transient fields, so a deserialized
 * instance shows no errors until it is validated again.
 */
package com.ixnevel.quiz.makequiz.model

import com.ixnevel.quiz.model.api.QuizReadingEntity
import com.ixnevel.quiz.utils.isAlphabet
import com.ixnevel.quiz.utils.isHiragana
import com.ixnevel.quiz.utils.isKatakana
import com.ixnevel.quiz.utils.isNumeric

import java.io.Serializable

data class MakeQuizReading(
    var orderNum: Int = 0,
    var correctChar: String = "",
    var wrongChar1: String = "",
    var wrongChar2: String = "",
    var wrongChar3: String = "",
    @Transient var correctCharError: MakeQuizValidationError? = null,
    @Transient var wrongChar1Error: MakeQuizValidationError? = null,
    @Transient var wrongChar2Error: MakeQuizValidationError? = null,
    @Transient var wrongChar3Error: MakeQuizValidationError? = null
) : Serializable {

    /**
     * Builds an editable copy of a stored reading; orderNum comes from the caller, and every error
     * field starts as null.
     */
    constructor(reading: QuizReadingEntity, orderNum: Int) : this(
        orderNum = orderNum,
        correctChar = reading.correctChar,
        wrongChar1 = reading.wrongChar1,
        wrongChar2 = reading.wrongChar2,
        wrongChar3 = reading.wrongChar3,
    )

    fun validate() {
        correctCharError = validate(correctChar)
        wrongChar1Error = validate(wrongChar1)
        wrongChar2Error = validate(wrongChar2)
        wrongChar3Error = validate(wrongChar3)

        // A character that passed the basic checks is still rejected when another slot holds the same one
        if (correctCharError == null) {
            // The other slots are compared as they are, even if they failed their own checks. If
            // correctChar and wrongChar1 hold the same character and both passed the basic checks,
            // both get ReadingCharDuplicated.
            if (listOf(wrongChar1, wrongChar2, wrongChar3).contains(correctChar)) {
                correctCharError = MakeQuizValidationError.ReadingCharDuplicated
            }
        }
        if (wrongChar1Error == null) {
            if (listOf(correctChar, wrongChar2, wrongChar3).contains(wrongChar1)) {
                wrongChar1Error = MakeQuizValidationError.ReadingCharDuplicated
            }
        }
        if (wrongChar2Error == null) {
            if (listOf(correctChar, wrongChar1, wrongChar3).contains(wrongChar2)) {
                wrongChar2Error = MakeQuizValidationError.ReadingCharDuplicated
            }
        }
        if (wrongChar3Error == null) {
            if (listOf(correctChar, wrongChar1, wrongChar2).contains(wrongChar3)) {
                wrongChar3Error = MakeQuizValidationError.ReadingCharDuplicated
            }
        }
    }

    fun hasValidationError(): Boolean {
        return correctCharError != null ||
                wrongChar1Error != null ||
                wrongChar2Error != null ||
                wrongChar3Error != null
    }

    /**
     * Gathers the errors that are set, in slot order. distinct() collapses repeats of the same
     * singleton, so three duplicated slots yield one ReadingCharDuplicated.
     */
    fun errors(): List<MakeQuizValidationError> {
        val errors = mutableListOf<MakeQuizValidationError>()
        this.correctCharError?.let {
            errors.add(it)
        }
        this.wrongChar1Error?.let {
            errors.add(it)
        }
        this.wrongChar2Error?.let {
            errors.add(it)
        }
        this.wrongChar3Error?.let {
            errors.add(it)
        }
        return errors.distinct()
    }

    /**
     * Stops at the first failing check, in this order: empty, allowed character kinds, then a
     * length of exactly one. A multi-character value that fails isValid reports
     * ReadingCharInvalid, not ReadingCharLength.
     */
    private fun validate(value: String): MakeQuizValidationError? {
        if (value.isEmpty()) {
            return MakeQuizValidationError.ReadingCharEmpty
        } else if (!isValid(value)) {
            return MakeQuizValidationError.ReadingCharInvalid
        } else if (value.length != 1) {
            return MakeQuizValidationError.ReadingCharLength
        }
        return null
    }

    private fun isValid(value: String): Boolean {
        // A value passes if any one of the four kind checks accepts it.
        return value.isHiragana() || value.isKatakana() || value.isAlphabet() || value.isNumeric()
    }
}
