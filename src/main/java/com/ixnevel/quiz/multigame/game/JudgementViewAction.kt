/*
 * A no-argument action whose invoke does nothing when called.
 */
package com.ixnevel.quiz.multigame.game

internal object JudgementViewAction : () -> Unit {
    override fun invoke() {}
}
