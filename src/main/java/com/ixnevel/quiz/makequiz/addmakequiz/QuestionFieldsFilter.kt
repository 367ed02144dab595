/*
 * Wraps a Unit flow so that emissions pass through QuestionFieldsFilterCollector's field
 * validation before reaching the downstream collector.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QuestionFieldsFilter(
    private val source: Flow<Unit>,
    private val viewModel: AddMakeQuizViewModel,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collect call gets its own collector.
        source.collect(QuestionFieldsFilterCollector(collector, viewModel))
    }
}
