package com.ixnevel.quiz.online

/**
 * A no-op Function0 for callers that need a callback but no follow-up.
 */
object JudgementViewCallback: Function0<Unit> {
    override fun invoke() {
        // Nothing to do once the judgement view is shown
    }
}
