/*
 * Models one quiz question with its answer, readings and id, and can be built from an org.json
 * object through newInstance. validate fills the transient errors list from the quiz's own checks
 * plus each reading's errors. hasValidationError only reflects the last validate call, so validate
 * must run first.
 */
package com.ixnevel.quiz.model.api

import com.squareup.moshi.Json
import com.ixnevel.quiz.makequiz.model.MakeQuizValidationError
import java.io.Serializable
import org.json.JSONObject

data class Quiz(
    val question: String,
    val answer: String,
    val readings: MutableList<QuizReadingEntity> = mutableListOf(),
    @Json(name = "quiz_id")val quizId: Int = 0,
    @Transient var errors: List<MakeQuizValidationError> =listOf()
) : Serializable {
    companion object {
        /**
         * Question, answer and readings are required keys, so a missing one throws JSONException;
         * errors starts empty.
         */
        fun newInstance(json: JSONObject): Quiz {
            val question = json.getString("question")
            val answer = json.getString("answer")
            val readings = mutableListOf<QuizReadingEntity>()
            val jsonArrayReading = json.getJSONArray("readings")
            for (i in 0 until jsonArrayReading.length()) {
                readings.add(
                    QuizReadingEntity(
                        jsonArrayReading.getJSONObject(i)
                    )
                )
            }
            // A missing quiz_id gives 0.
            val quizId = if (json.has("quiz_id")) json.getInt("quiz_id") else 0

            return Quiz(
                question, answer, readings, quizId
            )
        }
    }

    fun validate() {
        val errors = mutableListOf<MakeQuizValidationError>()
        if (question.isEmpty()) {
            errors.add(MakeQuizValidationError.QuestionEmpty)
        }
        if (answer.isEmpty()) {
            errors.add(MakeQuizValidationError.AnswerEmpty)
        }
        if (answer.length > 150) {
            errors.add(MakeQuizValidationError.AnswerLength)
        }
        if (readings.isEmpty()) {
            errors.add(MakeQuizValidationError.ReadingsEmpty)
        }
        // Each reading is validated before its errors() are gathered below, so they match its
        // current contents.
        readings.forEach {
            it.validate()
        }
        errors.addAll(readings.flatMap { it.errors() })
        this.errors = errors.distinct()
    }

    fun hasValidationError(): Boolean = errors.isNotEmpty()
}
