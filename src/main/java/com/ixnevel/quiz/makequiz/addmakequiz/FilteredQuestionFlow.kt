/*
 * Filters an upstream Unit flow, letting a signal through only while the view model's question,
 * answer and readings validate.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredQuestionFlow(
    private val upstream: Flow<Unit>,
    val viewModel: AddMakeQuizViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) =
        upstream.collect(FilteredQuestionCollector(collector, this))
}
