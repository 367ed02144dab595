/*
 * Holds one editable quiz with its question, answer and readings, built either empty for a given
 * list id or copied from an archived quiz. validate() rebuilds errors from the quiz's own fields
 * and from every reading, and hasValidationError() only reads that list, so validate must run
 * after edits. errors is transient and is not carried through Java serialization.
 */
package com.ixnevel.quiz.makequiz.model

import com.ixnevel.quiz.archive.quiz.ArchiveQuizEntity
import java.io.Serializable

data class MakeQuiz(
    var makeQuizListId: Int?,
    val makeQuizId: Int?,
    val orderPriority: Int,
    val correctedNum: Int = 0,
    val wrongedNum: Int = 0,

    var question: String = "",
    var answer: String = "",

    var readings: List<MakeQuizReading> = listOf(),

    var quizListName: String? = null,

    @Transient var errors: List<MakeQuizValidationError> = listOf(),

    var isSelected: Boolean = false
): Serializable {
    constructor(quizListId: Int): this(
        makeQuizListId = quizListId,
        makeQuizId = null,
        orderPriority = 0,
        correctedNum = 0,
        wrongedNum = 0,
    )

    constructor(quiz: ArchiveQuizEntity): this(
        makeQuizListId = null,
        makeQuizId = null,
        orderPriority = 0,
        correctedNum = quiz.correctedNum,
        wrongedNum = quiz.wrongedNum
    ) {
        this.question = quiz.question
        this.answer = quiz.answer
        // Each reading is paired with its index, so the first becomes MakeQuizReading(q, 0).
        this.readings = quiz.readings.mapIndexed { i, q -> MakeQuizReading(q, i) }
    }

    fun validate() {
        val errors = mutableListOf<MakeQuizValidationError>()
        with(question) {
            if (isEmpty()) errors.add(MakeQuizValidationError.QuestionEmpty)
        }
        with(answer) {
            if (isEmpty()) errors.add(MakeQuizValidationError.AnswerEmpty)
            // A 150-character answer passes and a 151-character answer fails.
            if (length > 150) errors.add(MakeQuizValidationError.AnswerLength)
        }
        if (readings.isEmpty()) {
            errors.add(MakeQuizValidationError.ReadingsEmpty)
        }

        // Each reading validates itself first, so the errors() gathered next reflect its current
        // content.
        readings.forEach { it.validate() }
        errors += readings.flatMap { it.errors() }

        // Duplicate errors from several readings collapse into one entry, and the result replaces
        // any earlier list.
        this.errors = errors.distinct()
    }

    fun hasValidationError(): Boolean {
        return errors.isNotEmpty()
    }
}
