/*
 * Sort keys, each mapped to the string resource used as its title and to the parameter string sent
 * with a SortOrder parameter.
 */
package com.ixnevel.quiz.friend.list

import androidx.annotation.StringRes
import com.ixnevel.quiz.R

enum class SortType {
    LOGGED_IN_AT,
    RATING,
    RATING_MULTI;

    @StringRes
    fun getTitleId(): Int {
        return when (this) {
            LOGGED_IN_AT -> R.string.sort_logged_in_at
            RATING -> R.string.sort_rating
            RATING_MULTI -> R.string.sort_rating_multi
        }
    }

    /**
     * These values are fixed strings, so renaming an enum constant does not change them.
     */
    fun getParam(): String {
        return when (this) {
            LOGGED_IN_AT -> "logged_in_at"
            RATING -> "rating"
            RATING_MULTI -> "rating_multi"
        }
    }
}
