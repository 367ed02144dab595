/*
 * Two game modes, each with a lowercase string form and a drawable, plus a toggle between them.
 * from reverses toString, and any unknown string maps to SINGLE.
 */
package com.ixnevel.quiz.player

import com.ixnevel.quiz.R

import java.io.Serializable

enum class PlayerMode : Serializable {
    SINGLE,
    MULTI;

    fun toggled(): PlayerMode {
        return when (this) {
            SINGLE -> MULTI
            MULTI -> SINGLE
        }
    }

    override fun toString(): String = when (this) {
        SINGLE -> "single"
        MULTI -> "multi"
    }

    fun getImageId(): Int = when (this) {
        SINGLE -> R.drawable.single_game
        MULTI -> R.drawable.multi_game
    }

    companion object {
        fun from(mode: String): PlayerMode =
            when (mode) {
                "single" -> SINGLE
                "multi" -> MULTI
                else -> SINGLE
            }
    }
}
