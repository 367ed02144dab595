/*
 * Swaps two list elements in place; an invalid index throws before anything is written.
 */
package com.ixnevel.quiz.utils

fun <T> MutableList<T>.swap(index1: Int, index2: Int) {
    val tmp = this[index1]
    this[index1] = this[index2]
    this[index2] = tmp
}
