/*
 * Shared completion callback that does nothing, for callers that require one.
 */
package com.ixnevel.quiz.multigame.manual

object NoOpCompletion : () -> Unit {
    override fun invoke() = Unit
}
