/*
 * The load kinds: a full refresh, an append of the next page, or an error.
 */
package com.ixnevel.quiz.common

sealed class LoadStateType {
    object Refresh : LoadStateType()
    object Append : LoadStateType()
    object Error : LoadStateType()
}
