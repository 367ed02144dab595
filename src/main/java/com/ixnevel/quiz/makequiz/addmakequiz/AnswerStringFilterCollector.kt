/*
 * Forwards a string downstream only when the view model's answer validator returns null for it.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import kotlinx.coroutines.flow.FlowCollector

class AnswerStringFilterCollector(
    private val collector: FlowCollector<String>,
    private val viewModel: AddMakeQuizViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The emitted string itself is validated, not the view model's stored answer.
        if (viewModel.validateAnswer(value) == null) {
            collector.emit(value)
        }
    }
}
