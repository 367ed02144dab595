/*
 * Holds one quiz history row decoded by Moshi, with the snake_case JSON keys mapped to fields. The
 * like and favorite flags are stored as integers and exposed as booleans, and only the value 1
 * counts as set. The answer type chooses the result icon that the adapter shows.
 */
package com.ixnevel.quiz.archive.history

import com.squareup.moshi.Json
import com.ixnevel.quiz.R

data class QuizHistoryEntity(
    @Json(name = "quiz_id")
    val quizId: Int,
    @Json(name = "answer_type")
    private val answerType: Int,
    val question: String,
    val answer: String,
    @Json(name = "like_num")
    var likeNum: Int,
    private var is_like: Int,
    private var is_favorite: Int
) {
    companion object {
        const val ANSWER_TYPE_NONE = 0
        const val ANSWER_TYPE_CORRECT = 1
        const val ANSWER_TYPE_WRONG = 2
    }

    fun isFavorite(): Boolean {
        return is_favorite == 1
    }

    fun setFavorite(value: Boolean) {
        is_favorite = if (value) 1 else 0
    }

    fun isLike(): Boolean {
        return is_like == 1
    }

    fun setLike(value: Boolean) {
        is_like = if (value) 1 else 0
    }

    /**
     * Maps answer types 0, 1 and 2 to their icons, and any other value returns 0.
     */
    fun answerTypeImageId(): Int {
        when (answerType) {
            ANSWER_TYPE_NONE -> return R.drawable.dark_gray_line
            ANSWER_TYPE_CORRECT -> return R.drawable.good
            ANSWER_TYPE_WRONG -> return R.drawable.bad
        }
        return 0
    }
}
