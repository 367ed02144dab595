/*
 * Wraps a SearchAnswerWeb flow so that each value is gated by SearchAnswerFilterCollector before
 * reaching the downstream collector.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchAnswerFilter(
    private val source: Flow<SearchAnswerWeb>,
    private val viewModel: AddMakeQuizViewModel,
) : Flow<SearchAnswerWeb> {
    override suspend fun collect(collector: FlowCollector<SearchAnswerWeb>) {
        // A fresh collector is created for each collect call.
        source.collect(SearchAnswerFilterCollector(collector, viewModel))
    }
}
