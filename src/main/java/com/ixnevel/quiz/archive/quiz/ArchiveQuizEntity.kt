/*
 * Quiz record read from the API through Moshi, with JSON names mapped by @Json. It is Serializable
 * so it can be passed between components. Its like and favorite flags are stored as integers and
 * exposed as booleans.
 */
package com.ixnevel.quiz.archive.quiz

import com.squareup.moshi.Json
import com.ixnevel.quiz.model.api.QuizReadingEntity
import java.io.Serializable

data class ArchiveQuizEntity(
        @Json(name = "quiz_id") val quizId: Int,
        val question: String,
        val answer: String,
        var reading: String,
        var readings: List<QuizReadingEntity>,
        @Json(name = "corrected_num") var correctedNum: Int,
        @Json(name = "wronged_num") var wrongedNum: Int,
        @Json(name = "answered_num") var answeredNum: Int,
        @Json(name = "like_num") var likeNum: Int,
        private var is_like: Int,
        private var is_favorite: Int
) : Serializable {

    /**
     * Only 1 reads as true, so a stored value of 2 reads as false; the setter writes back only 1
     * or 0.
     */
    var isFavorite: Boolean
        get() = is_favorite == 1
        set(value) {
            is_favorite = if (value) 1 else 0
        }

    var isLike: Boolean
        get() = is_like == 1
        set(value) {
            is_like = if (value) 1 else 0
        }

}
