/*
 * Wraps a Unit flow so that each collection passes every signal through a new QuizCollector, which
 * emits the view model's quiz as it stands.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.makequiz.model.MakeQuiz
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QuizFlow(
    private val flow: Flow<Unit>,
    val viewModel: AddMakeQuizViewModel,
) : Flow<MakeQuiz> {
    override suspend fun collect(collector: FlowCollector<MakeQuiz>) {
        flow.collect(QuizCollector(collector, this))
    }
}
