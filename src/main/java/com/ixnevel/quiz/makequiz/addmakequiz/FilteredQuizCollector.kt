package com.ixnevel.quiz.makequiz.addmakequiz

import kotlinx.coroutines.flow.FlowCollector

/**
 * The ids are read again on every emission, so values are dropped until both ids are set.
 */
internal class FilteredQuizCollector(
    private val collector: FlowCollector<Unit>,
    private val owner: FilteredQuizFlow
) : FlowCollector<Unit> {
    // Forwards the value only once the quiz has both its list id and its own id.
    override suspend fun emit(value: Unit) {
        if (owner.viewModel.quiz.makeQuizListId != null &&
            owner.viewModel.quiz.makeQuizId != null
        ) collector.emit(value)
    }
}
