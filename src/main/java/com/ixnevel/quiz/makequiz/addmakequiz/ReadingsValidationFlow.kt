/*
 * Produces a list of reading validation errors on each Unit signal, validating whatever readings
 * the view model holds at that moment.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.makequiz.model.MakeQuizValidationError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class ReadingsValidationFlow(
    val source: Flow<Unit>, private val viewModel: AddMakeQuizViewModel
) : Flow<List<MakeQuizValidationError>> {
    override suspend fun collect(collector: FlowCollector<List<MakeQuizValidationError>>) {
        source.collect {
            // The signal's value is ignored, and readings are read again on every signal rather
            // than captured once.
            collector.emit(viewModel.validateReadings(viewModel.readings))
        }
    }
}
