/*
 * Emits the view model's current answer, trimmed, on each Unit signal from the source.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.utils.trimmed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class TrimmedAnswerFlow(
    private val source: Flow<Unit>, private val viewModel: AddMakeQuizViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect {
            // A null answer becomes an empty string before trimming, so this flow never emits
            // null.
            collector.emit(viewModel.answer.value.orEmpty().trimmed())
        }
    }
}
