/*
 * Holds one favorite quiz as Moshi decodes it; the like flag is an Int, and only 1 means liked.
 */
package com.ixnevel.quiz.archive.favorite

import com.squareup.moshi.Json

data class QuizFavoriteEntity(

    @Json(name = "quiz_id")
    val quizId: Int,

    val question: String,

    val answer: String,

    @Json(name = "like_num")
    var likeNum: Int,

    private var is_like: Int

) {

    fun isLike(): Boolean = is_like == 1
    fun setLike(value: Boolean) {
        this.is_like = if (value) 1 else 0
    }

}
