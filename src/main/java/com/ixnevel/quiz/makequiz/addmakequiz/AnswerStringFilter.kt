/*
 * Wraps a String flow so that each value is checked by AnswerStringFilterCollector before it
 * reaches the downstream collector.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AnswerStringFilter(
    private val source: Flow<String>,
    private val viewModel: AddMakeQuizViewModel,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // A new collector is created for each collect call and forwards to this call's collector.
        source.collect(AnswerStringFilterCollector(collector, viewModel))
    }
}
