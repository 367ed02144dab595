/*
 * Drops each Unit emission unless the view model's quiz has both a list id and a quiz id.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import kotlinx.coroutines.flow.FlowCollector

class MakeQuizIdsFilterCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: AddMakeQuizViewModel,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // If either id is null, the value is silently skipped and nothing is thrown.
        if (viewModel.quiz.makeQuizListId == null || viewModel.quiz.makeQuizId == null) {
            return
        }
        collector.emit(value)
    }
}
