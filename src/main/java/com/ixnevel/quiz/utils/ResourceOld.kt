/*
 * Pairs a Status with optional data and message. Only error carries a message, and success and
 * loading leave it null.
 */
package com.ixnevel.quiz.utils

data class ResourceOld<T>(val status: Status, val data: T?, val message: String?) {

    companion object {
        fun <T> success(data: T?): ResourceOld<T> {
            return ResourceOld(Status.SUCCESS, data, null)
        }

        fun <T> error(msg: String? = null, data: T? = null): ResourceOld<T> {
            return ResourceOld(Status.ERROR, data, msg)
        }

        fun <T> loading(data: T? = null): ResourceOld<T> {
            return ResourceOld(Status.LOADING, data, null)
        }
    }
}
