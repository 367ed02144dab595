/*
 * On each upstream signal, writes the view model's question, answer and readings into its quiz and
 * emits that quiz downstream.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.makequiz.model.MakeQuiz
import kotlinx.coroutines.flow.FlowCollector

class FilledQuizCollector(
    private val collector: FlowCollector<MakeQuiz>,
    private val flow: FilledQuizFlow,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // The !! throws if question or answer still has no value.
        flow.viewModel.quiz.question = flow.viewModel.question.value!!
        flow.viewModel.quiz.answer = flow.viewModel.answer.value!!
        flow.viewModel.quiz.readings = flow.viewModel.readings

        collector.emit(flow.viewModel.quiz)
    }
}
