/*
 * Turns each answer string from the source into the view model's validation result, one
 * possibly-null value per input.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.makequiz.model.MakeQuizValidationError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class AnswerValidationFlow(
    private val source: Flow<String>, private val viewModel: AddMakeQuizViewModel
) : Flow<MakeQuizValidationError?> {
    override suspend fun collect(collector: FlowCollector<MakeQuizValidationError?>) {
        // Each collect starts a fresh collection of the source, and results come out in input
        // order.
        source.collect {
            collector.emit(viewModel.validateAnswer(it))
        }
    }
}
