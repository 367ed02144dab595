/*
 * Builds a Google or Japanese Wikipedia search URL for a quiz answer after trimming it, removing
 * one leading and one trailing Japanese quote bracket and turning full-width ！ and ？ into ASCII.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.utils.replace
import com.ixnevel.quiz.utils.trimmed
import java.net.URLEncoder

sealed class SearchAnswerWeb {

    object Google : SearchAnswerWeb()

    object Wiki : SearchAnswerWeb()

    fun url(answer: String): String {
        val searchAnswer = answer.trimmed()
            .replace(Regex("^[「『]"), "")
            .replace(Regex("[」』]$"), "")
            .replace(listOf("！" to "!", "？" to "?"))
        return when (this) {
            Google -> "https://www.google.co.jp/search?q=${
                URLEncoder.encode(
                    searchAnswer,
                    "UTF-8"
                )
            }"
            Wiki -> "https://ja.wikipedia.org/wiki/$searchAnswer"
        }
    }

}
