/*
 * Wraps a Unit flow so that every collect call sends its values through a fresh
 * AllFieldsFilterCollector.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllFieldsFilter(
    private val source: Flow<Unit>,
    private val viewModel: AddMakeQuizViewModel,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collection gets its own collector, so nothing is shared between concurrent
        // collectors.
        source.collect(AllFieldsFilterCollector(collector, viewModel))
    }
}
