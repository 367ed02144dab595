/*
 * Filters an upstream Unit flow so signals pass only while the view model's quiz has both
 * makeQuizListId and makeQuizId.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredQuizFlow(
    private val upstream: Flow<Unit>,
    val viewModel: AddMakeQuizViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) =
        upstream.collect(FilteredQuizCollector(collector, this))
}
