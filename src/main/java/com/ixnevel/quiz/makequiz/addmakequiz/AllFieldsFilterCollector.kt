/*
 * Passes a Unit emission downstream only if the view model's question, answer and readings all
 * pass validation and the quiz has a list id.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import kotlinx.coroutines.flow.FlowCollector

class AllFieldsFilterCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: AddMakeQuizViewModel,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // The checks read the view model's state at emit time, so the same emission can pass or be
        // dropped depending on current field values.
        if (
            viewModel.validateQuestion(viewModel.question.value) == null &&
            viewModel.validateAnswer(viewModel.answer.value) == null &&
            viewModel.validateReadings(viewModel.readings).isEmpty() &&
            viewModel.quiz.makeQuizListId != null
        ) {
            collector.emit(value)
        }
    }
}
