/*
 * Wraps a Unit flow so that each collection runs it through a new FilledQuizCollector, turning
 * every signal into the view model's filled quiz.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.makequiz.model.MakeQuiz
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilledQuizFlow(
    private val flow: Flow<Unit>,
    val viewModel: AddMakeQuizViewModel,
) : Flow<MakeQuiz> {
    override suspend fun collect(collector: FlowCollector<MakeQuiz>) {
        flow.collect(FilledQuizCollector(collector, this))
    }
}
