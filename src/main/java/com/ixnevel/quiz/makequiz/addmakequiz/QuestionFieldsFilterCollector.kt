/*
 * Forwards a Unit emission only when the current question, answer and readings all validate; quiz
 * ids are not checked.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import kotlinx.coroutines.flow.FlowCollector

class QuestionFieldsFilterCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: AddMakeQuizViewModel,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Both validators must return null and the readings check must return an empty collection;
        // any failure drops the emission.
        if (viewModel.validateQuestion(viewModel.question.value) == null &&
            viewModel.validateAnswer(viewModel.answer.value) == null &&
            viewModel.validateReadings(viewModel.readings).isEmpty()) {
            collector.emit(value)
        }
    }
}
