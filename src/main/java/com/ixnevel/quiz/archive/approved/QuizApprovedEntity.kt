/*
 * Holds one quiz as read from JSON, with the like and favorite flags stored as integers and
 * exposed as Booleans.
 */
package com.ixnevel.quiz.archive.approved

import com.squareup.moshi.Json

data class QuizApprovedEntity(
    @Json(name = "quiz_id") val quizId: Int,
    val question: String,
    val answer: String,
    @Json(name = "like_num") var likeNum: Int,
    private var is_like: Int,
    private var is_favorite: Int
) {
    /**
     * Only 1 reads as true, so a value such as 2 or -1 reads as false; setting writes back 1 or 0.
     */
    var isLike: Boolean
        get() = is_like == 1

        set(value) {
            this.is_like = if (value) 1 else 0
        }

    var isFavorite: Boolean
        get() = is_favorite == 1

        set(value) {
            this.is_favorite = if (value) 1 else 0
        }
}
