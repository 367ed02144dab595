/*
 * The three states a ResourceOld reports: success, error or loading.
 */
package com.ixnevel.quiz.utils

enum class Status {
    SUCCESS, ERROR, LOADING
}
