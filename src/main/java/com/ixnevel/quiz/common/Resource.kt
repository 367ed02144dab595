/*
 * Wraps an async result as loading, success or error; with out T, Load and Error fit any
 * Resource<T>.
 */
package com.ixnevel.quiz.common

sealed class Resource<out T> {
    data class Load(val loadState: LoadState): Resource<Nothing>()
    data class Success<T>(val value: T): Resource<T>()
    data class Error(val error: Throwable): Resource<Nothing>()
}
