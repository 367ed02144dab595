/*
 * Wraps a Unit flow so that each emission reaches the downstream collector only through
 * MakeQuizIdsFilterCollector's id checks.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MakeQuizIdsFilter(
    private val source: Flow<Unit>,
    private val viewModel: AddMakeQuizViewModel,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collect call builds a separate collector around its own downstream collector.
        source.collect(MakeQuizIdsFilterCollector(collector, viewModel))
    }
}
