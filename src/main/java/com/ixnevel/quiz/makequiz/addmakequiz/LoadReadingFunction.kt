/*
 * Loads a reading for the given String from the repository and relays each Resource to the
 * collector.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.model.MakeQuizReading

import kotlinx.coroutines.flow.FlowCollector

internal class LoadReadingFunction(private val viewModel: AddMakeQuizViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<MakeQuizReading>>,
        value: Any
    ) {
        // Non-String values throw ClassCastException.
        viewModel.repository
            .loadReading(value as String)
            .collect(collector)
    }
}
