/*
 * Forwards the view model's current quiz downstream for every upstream signal, without copying any
 * field into it first.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.makequiz.model.MakeQuiz
import kotlinx.coroutines.flow.FlowCollector

class QuizCollector(
    private val collector: FlowCollector<MakeQuiz>,
    private val flow: QuizFlow,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(flow.viewModel.quiz)
    }

}
