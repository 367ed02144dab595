/*
 * Defines the serializable online match mode and converts it to and from its request string.
 */
package com.ixnevel.quiz.multigame

import java.io.Serializable

// オンライン対戦のモード
enum class MultiGameMode : Serializable {
    AUTO,
    MANUAL;

    val param
        get() = when (this) {
            AUTO -> "auto"
            MANUAL -> "manual"
        }

    companion object {

        /**
         * Compares against each value's param, so an unrecognised string yields AUTO, the same as
         * "auto".
         */
        fun from(param: String): MultiGameMode {
            return if (param == MultiGameMode.AUTO.param) {
                AUTO
            } else if (param == MultiGameMode.MANUAL.param) {
                MANUAL
            } else {
                AUTO
            }
        }
    }
}
