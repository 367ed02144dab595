/*
 * Forwards each SearchAnswerWeb value unchanged, but only while the view model's current answer
 * passes validation.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import kotlinx.coroutines.flow.FlowCollector

class SearchAnswerFilterCollector(
    private val collector: FlowCollector<SearchAnswerWeb>,
    private val viewModel: AddMakeQuizViewModel,
) : FlowCollector<SearchAnswerWeb> {
    override suspend fun emit(value: SearchAnswerWeb) {
        // The emitted value's contents are not inspected; only the view model's answer field
        // decides.
        if (viewModel.validateAnswer(viewModel.answer.value) == null) {
            collector.emit(value)
        }
    }
}
