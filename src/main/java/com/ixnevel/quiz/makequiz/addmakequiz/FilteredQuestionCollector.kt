/*
 * FilteredQuestionFlow wraps its downstream collector in this gate, which rereads the view model's
 * question, answer and readings on each emit.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredQuestionCollector(
    private val collector: FlowCollector<Unit>,
    private val owner: FilteredQuestionFlow
) : FlowCollector<Unit> {
    // Forwards the value only when question, answer and readings all validate.
    override suspend fun emit(value: Unit) {
        // Null and an empty result mean valid; && stops at the first failure.
        if (owner.viewModel.validateQuestion(owner.viewModel.question.value) == null &&
            owner.viewModel.validateAnswer(owner.viewModel.answer.value) == null &&
            owner.viewModel.validateReadings(owner.viewModel.readings).isEmpty()
        ) collector.emit(value)
    }
}
