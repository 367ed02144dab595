/*
 * Collector that, on each Unit signal, copies the view model's current question, answer and
 * readings into its quiz and emits that quiz downstream.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.makequiz.model.MakeQuiz
import kotlinx.coroutines.flow.FlowCollector

class QuizBuilderCollector(
    private val collector: FlowCollector<MakeQuiz>, private val viewModel: AddMakeQuizViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.quiz.apply {
            // Both question and answer must hold values when a signal arrives, or !! throws.
            this.question = viewModel.question.value!!
            this.answer = viewModel.answer.value!!
            this.readings = viewModel.readings
        }
        // Emitted only after the fields are assigned, so downstream receives the current inputs.
        collector.emit(viewModel.quiz)
    }
}
