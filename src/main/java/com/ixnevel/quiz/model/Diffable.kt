/*
 * By default, identity and contents are both compared with equals, and no change payload is given.
 */
package com.ixnevel.quiz.model

interface Diffable {

    fun isTheSame(other: Diffable): Boolean {
        return this == other
    }

    fun isContentsTheSame(other: Diffable): Boolean {
        return this == other
    }

    fun payloadChanged(other: Diffable): Any? {
        return null
    }
}
